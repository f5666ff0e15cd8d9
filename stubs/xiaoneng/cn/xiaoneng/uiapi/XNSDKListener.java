// Stand-in for the XiaoNeng (Ntalker) customer-service SDK (not served): no XiaoNeng server can be reached here, so
// init, login and chat report failure.
package cn.xiaoneng.uiapi;

public interface XNSDKListener {
}
