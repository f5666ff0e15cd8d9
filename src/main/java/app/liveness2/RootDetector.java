/*
 * Provides one shared RootDetector that asks RootUtil whether the device is rooted, calling its
 * static isRoot method through reflection and returning false when the call cannot be made.
 */
package app.liveness2;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import security.RootUtil;

public class RootDetector {

    public static RootDetector instance;
    public Class<?> rootCheckClass;

    public RootDetector() {
        rootCheckClass = RootUtil.class;
        // Makes all of RootUtil's declared constructors accessible.
        AccessibleObject.setAccessible(RootUtil.class.getDeclaredConstructors(), true);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public synchronized static RootDetector getInstance() {
        if (instance == null) {
            instance = new RootDetector();
        }
        return instance;
    }

    public boolean isRooted() {
        boolean isRoot = false;
        if(rootCheckClass != null) {
            try {
                // getMethod finds only a public isRoot with no parameters. If it is missing, the
                // exception is logged and false is returned.
                Method method = rootCheckClass.getMethod("isRoot");
                // The null target works only because isRoot is static.
                Boolean r = (Boolean)method.invoke(null);
                isRoot = r;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return false;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                return false;
            }
        }
        return isRoot;
    }
}
