// Stand-in for the carrier one-key login SDK (see onekey/OnekeyLoginManager): the result of the
// phone-number pre-fetch.
package onekeylistener;

public interface PhoneInfoCallback {
    void getPhoneInfoStatus(int code, String result);
}
