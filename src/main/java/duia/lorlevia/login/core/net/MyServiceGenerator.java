package duia.lorlevia.login.core.net;

import com.evdanix.tool_core.net.ServiceGenerator;

/**
 * The login module's name for the app's Retrofit service factory (tool_core ServiceGenerator).
 */
public class MyServiceGenerator {
    public static <T> T getService(Class<T> serviceClass) {
        return ServiceGenerator.getService(serviceClass);
    }
}
