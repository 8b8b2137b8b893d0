/*
 * Builds version lookup and the AES password clean-up on ConfigSvc and UserDmn. inspectErrorData
 * lists users still tagged AES, and batchConvertAESPwd converts each of them.
 */
package com.melnelor.dasc.misc.api;

import com.melnelor.dasc.account.api.UserDmn;
import com.melnelor.dasc.config.api.ConfigSvc;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MiscSvc {

    @Autowired
    ConfigSvc configSvc;
    @Autowired
    UserDmn userDmn;

    public String getVersion() {
        return configSvc.getStringValueByFullMark("dasc.version");
    }

    public List<String> inspectErrorData() {
        return userDmn.getLoginNamesByPwdAlg("AES");
    }

    /**
     * Returns null if security.pwdAlgorithm is unset, else {total, failed count, failed names
     * joined by <br>}. For example, two AES users with user3 failing give {"2", "1", "user3"}.
     */
    public String[] batchConvertAESPwd() {
        String algorithm = configSvc.getStringValueByFullMark("security.pwdAlgorithm");
        if (algorithm == null) {
            return null;
        }
        List<String> users = inspectErrorData();
        List<String> failed = new ArrayList<>();
        for (String loginName : users) {
            // Each call runs in its own transaction and rereads dasc.aes-key. A failure only
            // records the name, so the remaining users are still converted.
            try {
                userDmn.convertAESPwd(loginName, configSvc.getStringValueByFullMark("dasc.aes-key"), algorithm);
            } catch (Exception e) {
                failed.add(loginName);
            }
        }
        return new String[] { String.valueOf(users.size()), String.valueOf(failed.size()), String.join("<br>", failed) };
    }
}
