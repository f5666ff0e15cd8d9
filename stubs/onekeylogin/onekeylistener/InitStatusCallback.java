// Stand-in for the carrier one-key login SDK (see onekey/OnekeyLoginManager): the result of set-up.
package onekeylistener;

public interface InitStatusCallback {
    void getInitStatus(int code, String result);
}
