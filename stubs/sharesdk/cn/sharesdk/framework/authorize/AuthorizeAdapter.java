// Stand-in for MobTech ShareSDK (not served): no sign-in service can be reached here, so every sign-in reports
// failure to its listener; a share goes to the platform's client app when the phone has it (see Platform).
package cn.sharesdk.framework.authorize;

/** Customizes the sign-in page; no sign-in page is shown here. */
public class AuthorizeAdapter {
    public void onCreate() {
    }

    public void hideShareSDKLogo() {
    }
}
