package com.evdanix.library.duia_utils;

import java.lang.reflect.Method;

/**
 * 反射工具
 *
 */

public class ReflectUtils {

    /**
     * 执行当前类的某个方法
     *
     * @param receiver       所处理的对象
     * @param methodName     调用方法名
     * @param parameterTypes 参数类列表
     * @param args           参数
     * @return 返回值
     */
    public static Object invokeMethod(Object receiver, String methodName, Class<?>[] parameterTypes, Object[] args) {
        return invokeDeclaredMethod(receiver, receiver.getClass(), methodName, parameterTypes, args);
    }


    /**
     * 执行某类的方法
     *
     * @param receiver       所处理的对象
     * @param forClass       方法所属的类
     * @param methodName     调用的方法名
     * @param parameterTypes 参数类列表
     * @param args           参数
     * @return 返回值
     */
    private static Object invokeDeclaredMethod(Object receiver, Class<?> forClass, String methodName, Class<?>[] parameterTypes, Object[] args) {
        try {
            Method method = forClass.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method.invoke(receiver, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 执行静态方法
     *
     * @param className      类名
     * @param methodName     调用方法名
     * @param parameterTypes 参数类列表
     * @param args           参数
     * @return 返回值
     */
    public static Object invokeStaticMethod(String className, String methodName, Class<?>[] parameterTypes, Object[] args) {
        Object result = null;
        try {
            Class<?> forClass = Class.forName(className);
            result = invokeDeclaredMethod(null, forClass, methodName, parameterTypes, args);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }


}
