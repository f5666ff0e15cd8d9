// Stand-in for the XiaoNeng (Ntalker) customer-service SDK (not served): no XiaoNeng server can be reached here, so
// init, login and chat report failure.
// b_2 = the SDK's internal settings holder: a() is its instance, a(settings) takes the app's settings.
package cn.xiaoneng.m;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private Object settings;

    public static b_2 a() {
        return INSTANCE;
    }

    public void a(Object settings) {
        this.settings = settings;
    }
}
