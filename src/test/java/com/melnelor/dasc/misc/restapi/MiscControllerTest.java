/*
 * Spring Boot integration tests of MiscController and the SystemSupplier bean. The @Sql block
 * reseeds the database before each test. They check the JSON success envelopes, that the mapping
 * list includes the error page handler, and that the AES-to-MD5 password conversion reports its
 * failures and leaves the expected table contents.
 */
package com.melnelor.dasc.misc.restapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melnelor.dcc.security.api.system.SystemSupplier;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.jdbc.Sql;

/**
 * The AES key is 16 ASCII bytes, a valid AES-128 key, and login.lock is left unset. user1 and
 * user3 are tagged AES, and user3's 'bad' password cannot be decrypted. user5's empty algorithm
 * keeps it out of the AES queries.
 */
@SpringBootTest(properties = { "dasc.aes-key=0123456789abcdef", "security.pwdAlgorithm=MD5", "login.maxRetry=5" })
@Sql(statements = { "delete from sys_user", "delete from sys_pwd_history", "insert into sys_user values"
        + " ('user1', 'iNo+4RE7nEnpk338CYGhcw==', 'AES'), ('user3', 'bad', 'AES'), ('user5', '', '')",
        "insert into sys_pwd_history values ('user1', '/Hl+p8G9ByfhMW5UBj4Vfg==')" })
class MiscControllerTest {

    @Autowired
    MiscController miscController;

    @Test
    void version() {
        assertEquals("{\"success\":true,\"data\":\"1.0.0\"}", miscController.getVersion());
    }

    @Test
    void mappings() throws Exception {
        assertTrue(miscController.getMapPaths().toString()
                .contains("errorHtml(HttpServletRequest request, HttpServletResponse response)"));
    }

    @Test
    void clearCache() {
        assertEquals("{\"success\":true,\"data\":null}", miscController.clearCache());
    }

    @Test
    void systemSupplier(@Autowired SystemSupplier systemSupplier) {
        assertEquals("5 MD5 null true", systemSupplier.getConfigIntegerValueByFullMark("login.maxRetry") + " "
                + systemSupplier.getConfigStringValueByFullMark("security.pwdAlgorithm") + " "
                + systemSupplier.getConfigBooleanValueByFullMark("login.lock") + " " + systemSupplier.isLicenseExpired());
    }

    @Test
    void dataInspection() {
        assertEquals("{\"success\":true,\"data\":[\"user1\",\"user3\"]}", miscController.inspectData());
    }

    // Two AES users and one failure. user3's rollback leaves 'badAES', and user5's empty
    // concatenation sorts first. Both of user1's rows now hold MD5 digests, its sys_user row
    // ending in MD5.
    @Test
    void batchConvertAESPwd(@Autowired JdbcTemplate jdbcTemplate) {
        assertEquals("转换密码用户总数为：2<br>转换异常数量为：1<br>转换异常用户如下：<br>user3", miscController.batchConvertAESPwd());
        assertEquals("[, FuGXEhwXUtT0LomZhjEEzg==, Xr4ilOzQ4PCOq3aQ0qbuaQ==MD5, badAES]", jdbcTemplate.queryForList(
                "select password || pwd_alg from sys_user union all select password from sys_pwd_history order by 1",
                String.class).toString());
    }
}
