/*
 * Authorization page adapter that hides the ShareSDK logo once created.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class MyAuthPageAdapter extends AuthorizeAdapter {
    @Override
    public void onCreate() {
        hideShareSDKLogo();
    }
}
