/*
 * Handles following the current sku. intercept advances the chain with a state-10 message, then
 * loads the follow state for a logged-in user and sets the follow icon and its "yes"/"no" tag.
 * followSku sends a follow request and reports the result through FollowSkuIml. Both requests use
 * userID and skuID from LVDataTransfer, and the icon's tag records the follow state.
 */
package duia.living.sdk.living.play.chain.interceptor;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.living.sdk.R;
import duia.living.sdk.core.base.BaseViewBuilder;
import duia.living.sdk.core.helper.init.chain.DuiaInterceptor;
import duia.living.sdk.core.helper.init.chain.StateMessage;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.net.LivingRestApi;

import app.facade.UserInfoHelper;

/**
 * 关注
 */

public class FollowInterceptor implements DuiaInterceptor {

    /**
     * Provides the follow icon whose image and tag these requests update.
     */
    BaseViewBuilder viewBuilder;

    public FollowInterceptor(BaseViewBuilder viewBuilder) {
        this.viewBuilder = viewBuilder;
    }


    /**
     * 请求关注功能
     *
     * @param followSkuIml
     */
    public void followSku(final FollowSkuIml followSkuIml) {
        // No login check is made here, unlike getFollowState.
        ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), LivingRestApi.class)
                .userFollowSku(LVDataTransfer.getInstance().getLvData().userID, LVDataTransfer.getInstance().getLvData().skuID)
                .compose(RxSchedulers.<BaseModel<Boolean>>compose())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        // The callback gets the server's Boolean whether it is true or false.
                        if (followSkuIml != null) {
                            followSkuIml.followSuccess(aBoolean);
                        }
                        // Only true marks the tag "yes"; false leaves the tag as it was, and the
                        // icon image is not changed by this request.
                        if (aBoolean) {
                            viewBuilder.getIv_guanzhu().setTag("yes");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors go to followError, while a successful false result goes to
                        // followSuccess(false).
                        if (followSkuIml != null)
                            followSkuIml.followError();
                    }
                });
    }


    /**
     * 获取关注状态
     */
    public void getFollowState() {
        // For a user who is not logged in, the icon and tag are left untouched.
        if (!UserInfoHelper.isLogin2()) {
            return;
        }

        ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), LivingRestApi.class)
                .userFollowSkuIsFollow(LVDataTransfer.getInstance().getLvData().userID, LVDataTransfer.getInstance().getLvData().skuID)
                .compose(RxSchedulers.<BaseModel<Boolean>>compose())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        // True shows the followed icon with tag "yes"; false shows the follow icon
                        // with tag "no".
                        if (aBoolean) {
                            viewBuilder.getIv_guanzhu().setImageDrawable(AppContext.getApplication().getResources().getDrawable(R.drawable.lv_icon_living_gz, null));
                            viewBuilder.getIv_guanzhu().setTag("yes");
                        } else {
                            viewBuilder.getIv_guanzhu().setImageDrawable(AppContext.getApplication().getResources().getDrawable(R.drawable.lv_icon_living_menu_gogz, null));
                            viewBuilder.getIv_guanzhu().setTag("no");
                        }
                    }

                    // On error the icon and tag keep their current state.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 关注结果回调
     */
    public interface FollowSkuIml {
        /**
         * Receives the server's follow result.
         */
        void followSuccess(boolean aBoolean);

        void followError();
    }

    @Override
    public void intercept(DuiaChain chain, StateMessage message) {
        if (message == null)
            message = new StateMessage();
        if (chain != null) {
            message.setState(10);
            message.setMessage("proceed_直播获取礼物个数");
            chain.proceed(message);
        }
        // Runs after the chain has been advanced, so the next step does not wait for this request.
        getFollowState();
    }
}
