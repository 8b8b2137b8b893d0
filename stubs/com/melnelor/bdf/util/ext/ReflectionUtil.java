// Stand-in for the bdf framework library.
package com.melnelor.bdf.util.ext;

import javassist.NotFoundException;

import org.springframework.core.DefaultParameterNameDiscoverer;

public class ReflectionUtil {

    public static String[] getMethodParamNames(String className, String methodName, Class<?>[] parameterTypes)
            throws NotFoundException {
        try {
            return new DefaultParameterNameDiscoverer()
                    .getParameterNames(Class.forName(className).getMethod(methodName, parameterTypes));
        } catch (ReflectiveOperationException e) {
            throw new NotFoundException(e.toString());
        }
    }
}
