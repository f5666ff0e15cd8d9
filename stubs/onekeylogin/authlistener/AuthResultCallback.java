// Stand-in for the carrier one-key login SDK (see authsdk/AuthManager): the answer to a login-token
// request, a result code and its content.
package authlistener;

public interface AuthResultCallback {
    void onResult(int code, String content);
}
