package duia.lorlevia.core.net;

import com.evdanix.tool_core.net.ServiceGenerator;

/**
 * The older core's service factory: tool_core's ServiceGenerator under the names the older
 * core calls (the class-room host, the resume, recruitment and pay hosts).
 */
public class RetrofitClient {

    public static <T> T getService(Class<T> serviceClass) {
        return ServiceGenerator.getService(serviceClass);
    }

    public static <T> T createApi(Class<T> serviceClass) {
        return ServiceGenerator.getService(serviceClass);
    }

    /** The server time comes from the class-room host, as tool_core's ReuseCoreApi asks it. */
    public static <T> T getTimeService(Class<T> serviceClass) {
        return ServiceGenerator.getOldService(serviceClass);
    }

    public static <T> T getResumeService(Class<T> serviceClass) {
        return ServiceGenerator.getResumeService(serviceClass);
    }

    public static <T> T getRecruitService(Class<T> serviceClass) {
        return ServiceGenerator.getRecruitService(serviceClass);
    }

    public static <T> T createPayApi(Class<T> serviceClass) {
        return ServiceGenerator.getPayService(serviceClass);
    }
}
