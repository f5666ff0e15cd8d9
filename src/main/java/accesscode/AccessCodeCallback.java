/*
 * Reports an access-code request's outcome: code and token, or failure.
 */
package accesscode;

public interface AccessCodeCallback {
    void onGetAccessCodeSucc(String accessCode, String token);

    void onGetAccessCodeFail();
}
