/*
 * Serves system maintenance endpoints: the application version, a text list of every registered
 * request mapping, a data inspection, a batch password conversion and a cache clear. Most handlers
 * pass work to MiscSvc and wrap its result with the base controller's success or fail. The
 * mappings listing instead reads the Spring handler mapping bean and builds its text by
 * reflection.
 */
package com.melnelor.dasc.misc.restapi;

import com.melnelor.bdf.framework.core.controller.BaseController;
import com.melnelor.bdf.framework.core.helper.SpringBeanHelper;
import com.melnelor.bdf.util.ext.ReflectionUtil;
import com.melnelor.dasc.account.api.UserDmn;
import com.melnelor.dasc.misc.api.MiscSvc;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import javassist.NotFoundException;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

@RestController
@Api(tags = "工具类接口", value = "系统级别的常规工具类接口")
public class MiscController extends BaseController {

    @Resource
    MiscSvc miscSvc;
    @Autowired
    UserDmn userDmn;

    @Autowired
    CacheManager cacheManager;

    @ApiOperation("获取应用版本号")
    @GetMapping(value = "/version")
    public String getVersion() {
        return success(miscSvc.getVersion());
    }

    @ApiOperation("获取版本号")
    @GetMapping(value = "/misc/mappings")
    public Object getMapPaths() throws NotFoundException {
        // Collects one line per mapping, ending in CRLF, with tab-separated fields: HTTP methods,
        // URL patterns, controller class name, then the handler's signature.
        StringBuffer result = new StringBuffer();

        // The handler mapping bean is looked up from the context at call time rather than injected
        // into a field.
        RequestMappingHandlerMapping rmhp = SpringBeanHelper.getBean(RequestMappingHandlerMapping.class);
        Map<RequestMappingInfo, HandlerMethod> map = rmhp.getHandlerMethods();
        for (RequestMappingInfo info : map.keySet()) {
            result.append(info.getMethodsCondition().toString()).append("\t");
            result.append(info.getPatternsCondition().toString()).append("\t");
            HandlerMethod hm = map.get(info);
            result.append(hm.getBeanType().getName()).append("\t");
            result.append(hm.getMethod().getReturnType().getSimpleName()).append(" ").append(hm.getMethod().getName())
                    .append("(");
            Class[] parameterTypes = hm.getMethod().getParameterTypes();
            // Parameter names are resolved from the class name, method name and parameter types;
            // the loop below indexes them by the same position as parameterTypes.
            String[] parameterNames = ReflectionUtil.getMethodParamNames(hm.getBeanType().getName(),
                    hm.getMethod().getName(), parameterTypes);
            for (int i = 0; i < parameterTypes.length; i++) {
                result.append(parameterTypes[i].getSimpleName()).append(" ").append(parameterNames[i]).append(", ");
            }
            // Cuts the trailing ", " after the last parameter, so "(String id, " becomes "(String
            // id". With no parameters nothing was appended, so the "(" must not be trimmed.
            if (parameterTypes.length > 0) {
                result.delete(result.length() - 2, result.length());
            }
            result.append(")");
            result.append("\r\n");
        }
        // Removes a bracket pair that ends right before a tab and keeps its contents, so
        // "[/version]\t" becomes "/version\t".
        return result.toString().replaceAll("\\[(.*?)]\t", "$1\t");
    }

    @ApiOperation("对已知能导致系统不能正常运行的数据进行检查")
    @RequestMapping("/misc/dataInspection")
    public String inspectData() {
        return success(miscSvc.inspectErrorData());
    }

    @ApiOperation("批量将用户及密码历史中登录密码的算法由AES转换系统策略设置的算法")
    @RequestMapping(value = "/misc/batchConvertAESPwd", method = RequestMethod.GET)
    public String batchConvertAESPwd() {
        String message = "密码转换出错，请管理员查看";
        // The array is read as total users converted at index 0, failure count at 1 and the
        // failing users at 2. A null result keeps the default error message.
        String[] result = miscSvc.batchConvertAESPwd();
        if (result != null) {
            message = new StringBuilder("转换密码用户总数为：").append(result[0]).append("<br>").append("转换异常数量为：").append(result[1]).append("<br>")
                    .append("转换异常用户如下：").append("<br>").append(result[2]).toString();
        }
        return message;
    }

    @GetMapping(value = "/misc/clearCache")
    public String clearCache() {
        if (cacheManager == null) {
            return fail("CacheManager为null，请检查是否启用");
        }
        // Each named cache is emptied, but the caches themselves stay registered with the manager.
        for (String name : cacheManager.getCacheNames()) {
            cacheManager.getCache(name).clear();
        }
        return success();
    }
}
