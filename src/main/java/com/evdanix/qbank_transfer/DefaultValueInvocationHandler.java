/*
 * Wraps one target object as a java.lang.reflect.Proxy handler. Each call is forwarded to the
 * target; if the reflective call throws, the handler prints the stack trace and returns a
 * zero-like default chosen from the method's declared return type.
 */
package com.evdanix.qbank_transfer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 代理调用目标对象，调用失败时按返回类型返回默认值
 */
public class DefaultValueInvocationHandler implements InvocationHandler {
    private Object target;

    public DefaultValueInvocationHandler(Object target) {
        super();
        this.target = target;
    }

    @Override
    public Object invoke(Object arg0, Method method, Object[] args) {
        Object result = null;
        try {
            // Any exception reaches the catch below, including the InvocationTargetException that
            // wraps one thrown by the target itself.
            result = method.invoke(target, args);
        } catch (Exception e) {
            e.printStackTrace();
            // Class.toString gives a bare name such as "int" for a primitive and "class
            // java.lang.String" for a class, so some checks use equals and others contains; any
            // unmatched type leaves result null.
            String returnType = method.getReturnType().toString();
            if (returnType.contains("double")) {
                result = 0d;
            } else if (returnType.equals("float")) {
                result = 0f;
            } else if (returnType.equals("long")) {
                result = 0L;
            } else if (returnType.equals("int")) {
                result = 0;
            } else if (returnType.contains("String")) {
                result = "";
            } else if (returnType.contains("byte")) {
                result = (byte) 0;
            } else if (returnType.contains("Byte")) {
                result = new Byte("0");
            } else if (returnType.contains("boolean")) {
                result = false;
            } else if (returnType.contains("short")) {
                result = (short) 0;
            } else if (returnType.contains("char")) {
                // '0' is the digit character, code 48, not the zero character.
                result = '0';
            }

        }
        return result;
    }

}
