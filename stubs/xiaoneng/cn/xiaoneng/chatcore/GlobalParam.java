// Stand-in for the XiaoNeng (Ntalker) customer-service SDK (not served): no XiaoNeng server can be reached here, so
// init, login and chat report failure.
package cn.xiaoneng.chatcore;

public class GlobalParam {
    private static final GlobalParam INSTANCE = new GlobalParam();
    public boolean _initSDK;

    public static GlobalParam getInstance() {
        return INSTANCE;
    }
}
