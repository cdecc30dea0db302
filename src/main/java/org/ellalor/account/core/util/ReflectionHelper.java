package org.ellalor.account.core.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Calls into SDKs that may be absent from the build.
 */
public class ReflectionHelper {

    public static Object invokeStatic(String className, String methodName, Class<?>[] types, Object[] args) throws Exception {
        Method method = Class.forName(className).getMethod(methodName, types);
        return method.invoke(null, args);
    }

    /**
     * Finds a public static method by name and argument count, for arguments whose declared types
     * are not known here.
     */
    public static Object invokeStaticByArgs(String className, String methodName, Object... args) throws Exception {
        for (Method method : Class.forName(className).getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(className + "." + methodName);
    }

    public static Object getStaticField(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getField(fieldName);
        return field.get(null);
    }

    public static Object invoke(Object target, String methodName) throws Exception {
        Method method = target.getClass().getMethod(methodName);
        return method.invoke(target);
    }
}
