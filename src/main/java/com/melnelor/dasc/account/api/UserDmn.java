/*
 * Converts users' stored AES-encrypted passwords into Base64 digests. getLoginNamesByPwdAlg finds
 * users tagged with a pwd_alg. convertAESPwd then decrypts every stored password of one user in
 * sys_user and sys_pwd_history, hashes each one and retags the user.
 */
package com.melnelor.dasc.account.api;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserDmn {

    @Autowired
    JdbcTemplate jdbcTemplate;

    public List<String> getLoginNamesByPwdAlg(String pwdAlg) {
        return jdbcTemplate.queryForList("select login_name from sys_user where pwd_alg = ?", String.class, pwdAlg);
    }

    /**
     * Any exception, checked or not, rolls back every update of the call, so a user is either
     * fully converted or stays tagged AES.
     */
    @Transactional(rollbackFor = Exception.class)
    public void convertAESPwd(String loginName, String aesKey, String algorithm) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        // Key bytes use the platform default charset and must total 16, 24 or 32, or init throws.
        // One cipher serves every row because doFinal resets it.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(), "AES"));
        for (String table : new String[] { "sys_user", "sys_pwd_history" }) {
            for (String password : jdbcTemplate.queryForList("select password from " + table
                    + " where login_name = ?", String.class, loginName)) {
                jdbcTemplate.update("update " + table + " set password = ? where login_name = ? and password = ?",
                        Base64.getEncoder().encodeToString(MessageDigest.getInstance(algorithm)
                                .digest(cipher.doFinal(Base64.getDecoder().decode(password)))), loginName, password);
            }
        }
        jdbcTemplate.update("update sys_user set pwd_alg = ? where login_name = ?", algorithm, loginName);
    }
}
