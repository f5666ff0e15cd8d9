/*
 * Login request for the authLoginUrl API. Its body carries an AES key and a system code under the
 * lower-case keys aeskey and syscode.
 */
package livesdk.request;

public class AuthLoginRequest extends BaseRequest2{
    public AuthLoginRequest() {
        super();
        getHeader().setApiName("authLoginUrl");
    }

    public void setAesKey(String aesKey){
        this.putField("aeskey",aesKey);
    }
    public void setSysCode(String sysCode){
        this.putField("syscode", sysCode);
    }

}
