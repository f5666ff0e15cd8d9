/*
 * Exposes the signed-in user to other modules through the LoginApi interface. Nearly every method
 * reads straight from the LoginUserInfoHelper singleton; getUserPic URL-encodes the picture
 * address, getMobileRsa RSA-encrypts the mobile number, and getCustomJson always returns null.
 */
package duia.lorlevia.login.core.helper;

import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.ImageUrlUtils;

import session.LoginApi;

public class LoginFrameHelper implements LoginApi {

    @Override
    public int getUserType() {
        // User type and admin id come from the user info object, while the other getters use
        // direct accessors on LoginUserInfoHelper.
        return LoginUserInfoHelper.getInstance().getUserInfo().getType();
    }

    @Override
    public long getLTUserId() {
        // Returns the same value as getUserId.
        return LoginUserInfoHelper.getInstance().getUserId();
    }

    @Override
    public long getAdminId() {
        return LoginUserInfoHelper.getInstance().getUserInfo().getAdminId();
    }

    @Override
    public long getUserId() {
        return LoginUserInfoHelper.getInstance().getUserId();
    }

    @Override
    public String getUserName() {
        return LoginUserInfoHelper.getInstance().getUserName();
    }

    @Override
    public String getUserPic() {
        // The stored picture address goes through ImageUrlUtils.encodeUrl before being returned.
        return ImageUrlUtils.encodeUrl(LoginUserInfoHelper.getInstance().getUserPic());
    }

    @Override
    public String getLoginToken() {
        return LoginUserInfoHelper.getInstance().getLoginToken();
    }

    @Override
    public String getSid() {
        return LoginUserInfoHelper.getInstance().getSid();
    }

    @Override
    public String getCustomJson() {
        return null;
    }

    @Override
    public String getMobile() {
        return LoginUserInfoHelper.getInstance().getUserMobile();
    }

    @Override
    public String getMobileRsa() {
        // A blank mobile number yields an empty string without encryption. Otherwise the number is
        // passed to CommonUtils2.rsaEncryptString with the inline key string.
        String phones =  getMobile();
        if(CommonUtils2.isNotBlank(phones)){
            phones = CommonUtils2.rsaEncryptString(phones,"MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ==");
        }else {
            phones = "";
        }
        return phones;
    }

    @Override
    public String getPassWord() {
        return LoginUserInfoHelper.getInstance().getUserPassWord();
    }

    @Override
    public long getStudentId() {
        return LoginUserInfoHelper.getInstance().getStudentId();
    }

    @Override
    public String getStudentName() {
        return LoginUserInfoHelper.getInstance().getStudentName();
    }

    @Override
    public boolean isLogin() {
        return LoginUserInfoHelper.getInstance().isLogin();
    }

    @Override
    public boolean isVip() {
        return LoginUserInfoHelper.getInstance().isVip();
    }

    @Override
    public boolean isSkuVip(long skuId) {
        // isSkuVip checks the question-bank VIP lookup isTikuVipSku, while isClassSkuVip below
        // uses isVipSku.
        return LoginUserInfoHelper.getInstance().isTikuVipSku(skuId);
    }

    @Override
    public boolean isClassSkuVip(long skuId) {
        return LoginUserInfoHelper.getInstance().isVipSku(skuId);
    }
}
