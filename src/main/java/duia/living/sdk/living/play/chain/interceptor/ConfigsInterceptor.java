/*
 * Loads the live room's configuration and applies it to shared state and to the room's views.
 * intercept first advances the chain with a state-10 message. For lessons other than type 2 it
 * then fetches class forum info, which ends in requestPosts; for type 2 it calls requestPosts
 * directly. It also fetches the avatar when picUrl is empty. requestPosts picks a config type from
 * the actionConfig bits. configPost resolves the sku and, for type 1, first runs
 * GoodsInterceptor.getSensitive. configPostReal requests the config, rewrites the function list by
 * menu type and calls setAction, which shows or hides feature views. Results are shared through
 * the LVDataTransfer singleton, not through return values.
 */
package duia.living.sdk.living.play.chain.interceptor;

import android.text.TextUtils;
import android.view.View;

import com.evdanix.module_frame.integral.IntegralAExportHelper;
import com.evdanix.module_frame.integral.IntegralCheckTaskListener;
import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.living.sdk.core.constant.LivingConstant;
import com.evdanix.living_sdk.living.util.StringUtils;
import duia.living.sdk.core.helper.init.LivingCreater;
import duia.living.sdk.core.helper.init.chain.DuiaInterceptor;
import duia.living.sdk.core.helper.init.chain.StateMessage;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingVodHelper;
import duia.living.sdk.core.model.HeadIMGEntity;
import duia.living.sdk.core.model.LivingClassBbsEntity;
import duia.living.sdk.core.model.LivingConfigEntity;
import duia.living.sdk.core.net.LivingRestApi;
import duia.living.sdk.living.play.playerkit.DataBuilder;
import duia.living.sdk.living.play.playerkit.ViewBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.facade.UserInfoHelper;

/**
 * 直播配置拦截器
 */

public class ConfigsInterceptor extends BaseMvpModel<LivingRestApi> implements DuiaInterceptor {

    /**
     * Both builders are set to null once a successful config response has been handled.
     */
    ViewBuilder viewBuilder;
    DataBuilder mDataBuilder;

    /**
     * Created on the first configPost(1) call only; while it is non-null, later configPost(1)
     * calls send no config request.
     */
    GoodsInterceptor goodsPost;

    @Override
    protected LivingRestApi initApi() {
        return ServiceGenerator.getService(LivingRestApi.class);
    }

    public ConfigsInterceptor(ViewBuilder configPostView, DataBuilder configPostData) {
        this.viewBuilder = configPostView;
        this.mDataBuilder = configPostData;
    }

    /**
     * 请求直播配置
     *
     * @param livingAppliveConfig
     */
    private void configPost(int livingAppliveConfig) {
        // A positive virtualSkuID replaces skuID: skuID 10 with virtualSkuID 25 gives 25, while
        // virtualSkuID 0 keeps 10.
        int skuId = LVDataTransfer.getInstance().getLvData().skuID;
        if (LVDataTransfer.getInstance().getLvData().virtualSkuID > 0) {
            skuId = LVDataTransfer.getInstance().getLvData().virtualSkuID;
        }
        // For a logged-in user with action 1 or 16384, integral task 4 is checked (type 2 only
        // when ifHasIntgral is set); success clears ifShowJFGuide and error sets it, independently
        // of the config request.
        if (UserInfoHelper.isLogin2() && (LVDataTransfer.getInstance().getLvData().containAction(1) || LVDataTransfer.getInstance().getLvData().containAction(16384))) {
            //判断用户类型是否显示
            boolean disLaySigninTomoreow = false;
            if (LVDataTransfer.getInstance().getLvData().type == 2) {
                if (LivingCreater.getInstance().ifHasIntgral) {
                    disLaySigninTomoreow = true;
                }
            } else {
                disLaySigninTomoreow = true;
            }
            if (disLaySigninTomoreow) {
                IntegralAExportHelper.getInstance().checkCompleteTask(4, new IntegralCheckTaskListener() {
                    @Override
                    public void onSuccess() {
                        LVDataTransfer.getInstance().getDataBean().ifShowJFGuide = false;
                    }

                    @Override
                    public void onError() {
                        LVDataTransfer.getInstance().getDataBean().ifShowJFGuide = true;
                    }
                });
            }
        }
        // Final copies let the anonymous callbacks below pass the same sku and type to
        // configPostReal.
        final int finalSkuId1 = skuId;
        final int livingAppliveConfig1 = livingAppliveConfig;
        // For type 1 the config request waits until getSensitive reports back; success and error
        // both continue to configPostReal.
        if(livingAppliveConfig==1) {
            if (goodsPost==null){
                goodsPost = new GoodsInterceptor(viewBuilder);
                goodsPost.getSensitive(new GoodsInterceptor.OkGoodsPost() {
                    @Override
                    public void onError() {
                        configPostReal(finalSkuId1, livingAppliveConfig1);
                    }

                    @Override
                    public void onSuccess() {
                        configPostReal(finalSkuId1, livingAppliveConfig1);
                    }
                });
            }
        }else {
            configPostReal(finalSkuId1, livingAppliveConfig1);
        }
    }


    private void configPostReal(int skuId, int livingAppliveConfig) {
        // Sends the app type, the resolved sku and the config type chosen by requestPosts.
        deploy(getApi().getLivingConfig(LivingCreater.getInstance().appType,
                skuId, livingAppliveConfig), new MVPModelCallbacks<LivingConfigEntity>() {
            @Override
            public void onSuccess(LivingConfigEntity vipEntity) {
                if (vipEntity != null) {
                    // Only the first consult config entry is used for the share and night timings.
                    if (vipEntity.getAppLiveConsultConfigs() != null && vipEntity.getAppLiveConsultConfigs().size() > 0) {
                        // 分享显示时间
                        LVDataTransfer.getInstance().getDataBean().shareTime = vipEntity.getAppLiveConsultConfigs().get(0).getShareTime();
                        //分享持续显示时间
                        LVDataTransfer.getInstance().getDataBean().shareContinueTime = vipEntity.getAppLiveConsultConfigs().get(0).getShareContinueTime();
                        //分享间隔时间
                        LVDataTransfer.getInstance().getDataBean().shareIntervalTime = vipEntity.getAppLiveConsultConfigs().get(0).getShareIntervalTime();
                        //夜间切换时间
                        LVDataTransfer.getInstance().getDataBean().nightTime = vipEntity.getAppLiveConsultConfigs().get(0).getNightTime();
                    }

                    if (vipEntity.getAppLiveConfigs() != null && vipEntity.getAppLiveConfigs().size() > 0) {
                        // Type 2 replaces the server's function text with a fixed
                        // "share,night,gift" before the menu filtering below.
                        if (LVDataTransfer.getInstance().getLvData().type == 2) {
                            vipEntity.getAppLiveConfigs().get(0).setFunction("share,night,gift");
                        }

                        String function = vipEntity.getAppLiveConfigs().get(0).getFunction();
                        if (!TextUtils.isEmpty(function)) {
                            //必须显示质询
                            if (LVDataTransfer.getInstance().getDataBean().menuComplexType == 2 || LVDataTransfer.getInstance().getDataBean().menuComplexType == 1) {
                                List<String> listFun = new ArrayList<>(Arrays.asList(function.split(",")));
                                function = String.join(",", listFun);
                                if (!function.contains("consult")) {
                                    function = function + ",consult";
                                }
                            } else if (LVDataTransfer.getInstance().getDataBean().menuComplexType == 0) {
                                //全部去除质询跟资料
                                List<String> listFun = new ArrayList<>(Arrays.asList(function.split(",")));
                                // Menu type 0 drops "consult" and "datum" when either is present.
                                // contains is a substring test, while remove matches whole items.
                                if (function.contains("consult") || function.contains("datum")) {
                                    // Example: "share,consult,datum" becomes "share".
                                    listFun.remove("consult");
                                    listFun.remove("datum");
                                    function = String.join(",", listFun);
                                }
                            }
                            vipEntity.getAppLiveConfigs().get(0).setFunction(function);
                        } else {
                            // An empty or null function is stored as "" so the contains checks in
                            // setAction run on a non-null string.
                            vipEntity.getAppLiveConfigs().get(0).setFunction("");
                        }


                    } else {
                        // With no configs from the server, type 2 gets a default entry. For other
                        // types the list stays empty or null, and setAction is then skipped.
                        if (LVDataTransfer.getInstance().getLvData().type == 2) {
                            // The list may be null rather than empty, so it is created before the
                            // default entry is added.
                            if (vipEntity.getAppLiveConfigs() == null) {
                                vipEntity.setAppLiveConfigs(new ArrayList<>());
                            }
                            LivingConfigEntity.AppLiveConfigsBean cfgBean = new LivingConfigEntity.AppLiveConfigsBean();
                            cfgBean.setFunction("share,night,gift");
                            vipEntity.getAppLiveConfigs().add(cfgBean);
                        }
                    }
                }
                // setAction runs only when a config entry is available.
                if (vipEntity != null && vipEntity.getAppLiveConfigs() != null && !vipEntity.getAppLiveConfigs().isEmpty()) {
                    setAction(vipEntity);
                }
                // consultationType is copied for any non-null response, even when no config entry
                // exists.
                if (vipEntity != null) {
                    LVDataTransfer.getInstance().getDataBean().consultationType = vipEntity.consultationType;
                }
                viewBuilder = null;
                mDataBuilder = null;
            }

            // Errors and exceptions change no state, and setAction is not called.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel baseModel) {
            }
        });
    }

    /**
     * 获取班级论坛信息
     */
    private void getClassBbs() {

        // The forum result only sets isShowQuiz and the close date; every outcome then calls
        // requestPosts, so config loading goes on even after a failure.
        ServiceGenerator.getCustomService(ApiUrls.getClassbbsUrl(), LivingRestApi.class)
                .getClassBbs(LVDataTransfer.getInstance().getLvData().classID, LVDataTransfer.getInstance().getLvData().userID, 0)
                .compose(RxSchedulers.<LivingClassBbsEntity>compose())
                .subscribe(new BaseObserver<LivingClassBbsEntity>() {
                    @Override
                    protected void onSuccess(LivingClassBbsEntity model) {
                        if (model != null) {
                            LVDataTransfer.getInstance().getDataBean().isShowQuiz = true;
                            LVDataTransfer.getInstance().getDataBean().bBsCloseTime = model.getCloseDate();
                        } else {
                            LVDataTransfer.getInstance().getDataBean().isShowQuiz = false;
                        }
                        requestPosts();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LVDataTransfer.getInstance().getDataBean().isShowQuiz = false;
                        requestPosts();
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        LVDataTransfer.getInstance().getDataBean().isShowQuiz = false;
                        requestPosts();
                    }

                });
    }


    /**
     * 获取头像
     */
    private void headImgPost() {
        // The avatar is looked up by the device's unique id; only a non-null success result
        // updates picUrl.
        ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), LivingRestApi.class)
                .getHeadIMG(CommonUtils2.getUniqueId(AppContext.getApplication()))
                .compose(RxSchedulers.<HeadIMGEntity>compose())
                .subscribe(new BaseObserver<HeadIMGEntity>() {
                    @Override
                    protected void onSuccess(HeadIMGEntity headIMGEntity) {
                        if (headIMGEntity != null) {
                            LVDataTransfer.getInstance().getLvData().picUrl = headIMGEntity.getHeadPic();
                        }
                    }
                });
    }

    /**
     * 请求接口，按 actionConfig 选择配置类型
     */
    private void requestPosts() {
        // Checked in order and the first match wins. 262144 gives type 7; otherwise 1 gives type
        // 1. Otherwise, with 2, 65536 gives 7, then 16384 gives 5, and anything else gives 3.
        // Example: bits 2 and 16384 give 5. With none of 262144, 1 or 2 set, no config is
        // requested.
        if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 262144)) {
            configPost(7);
            return;
        }
        if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 1)) {
            configPost(1);
            return;
        }
        if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 2)) {
            if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 16384)) {
                configPost(LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 65536) ? 7 : 5);
            } else {
                configPost(LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 65536) ? 7 : 3);
            }
        }
    }


    /**
     * 设置功能
     *
     * @param vipEntity
     */
    private void setAction(LivingConfigEntity vipEntity) {
        // Reads entry 0; the caller invokes this only when the config list is non-empty.
        LVDataTransfer.getInstance().getDataBean().peopleCountMultiple = vipEntity.getAppLiveConfigs().get(0).getMultiple();
        LVDataTransfer.getInstance().getDataBean().cardinal = vipEntity.getAppLiveConfigs().get(0).getCardinal();
        LVDataTransfer.getInstance().getDataBean().function = vipEntity.getAppLiveConfigs().get(0).getFunction();
        //获取功能类型，界面显示逻辑处理
        if (mDataBuilder != null && mDataBuilder.getIFuntionRequestSuccess() != null) {
            mDataBuilder.setLivingConfigEntity(vipEntity);
            mDataBuilder.getIFuntionRequestSuccess().onFuntionFequestSuccess(vipEntity.getAppLiveConfigs().get(0).getFunction());
        }


        //判断能否打分
        if ((vipEntity.getAppLiveConfigs().get(0).getFunction().toString()).contains("score")) {
            LivingConstant.isHasMarkFuntion = true;
        }


        if (viewBuilder.getView_chatinput() != null) {
            viewBuilder.getView_chatinput().getBmc_layout().setActionData(vipEntity.getAppLiveConfigs().get(0).getFunction());
        }

        if (viewBuilder.getContainerControl() != null) {
            // Consult shows only with action 2048 and without 512, and only for menu type 2 or -1;
            // menu type 1 gets "consult" added above but does not show it here.
            if (LVDataTransfer.getInstance().getLvData().containAction(2048)
                    && !LVDataTransfer.getInstance().getLvData().containAction(512))
            {
                if (vipEntity.getAppLiveConfigs().get(0).getFunction().contains("consult")) {
                    if (LVDataTransfer.getInstance().getDataBean().menuComplexType == 2 || LVDataTransfer.getInstance().getDataBean().menuComplexType == -1) {
                        LivingConstant.isHasConsult = true;
                        viewBuilder.getContainerControl().showFunctionConsultOrData("consult");
                    }
                }
            }

            // Data shows only for menu type -1 and without action 512.
            if (vipEntity.getAppLiveConfigs().get(0).getFunction().contains("datum") && !LVDataTransfer.getInstance().getLvData().containAction(512)) {
                if (LVDataTransfer.getInstance().getDataBean().menuComplexType == -1) {
                    viewBuilder.getContainerControl().showFunctionConsultOrData("datum");
                }
            }

            if (vipEntity.getAppLiveConfigs().get(0).getFunction().contains("communication")) {
                // Voice chat (mic) and quiz are not shown for type 2 lessons.
                if (LVDataTransfer.getInstance().getLvData().type != 2) {
                    viewBuilder.getContainerControl().showFunctionMIC();//显示用户连麦的功能
                }
            }

            // isShowQuiz comes from getClassBbs, which type 2 lessons skip, so for them it keeps
            // whatever value the data bean already held.
            if (LVDataTransfer.getInstance().getDataBean().isShowQuiz && vipEntity.getAppLiveConfigs().get(0).getFunction().contains("quiz")) {
                if (LVDataTransfer.getInstance().getLvData().type != 2) {
                    viewBuilder.getContainerControl().showFunctionQuiz();//显示用户质询的功能
                }
            }
            if (vipEntity.getAppLiveConfigs().get(0).getFunction().contains("gift")) {
                viewBuilder.getContainerControl().showFunctionGift();//显示礼物的功能
            }
            // Share views are hidden when "share" is absent, and also when action 131072 is
            // present even if "share" is listed.
            if (!vipEntity.getAppLiveConfigs().get(0).getFunction().contains("share")) {
                viewBuilder.getContainerControl().getShareView().setVisibility(View.GONE);//隐藏分享的功能
                viewBuilder.getContainerControl().getShareMoreView().setVisibility(View.GONE);//隐藏分享的功能
            } else if (LVDataTransfer.getInstance().getLvData().containAction(131072)) {
                viewBuilder.getContainerControl().getShareView().setVisibility(View.GONE);//隐藏分享的功能
                viewBuilder.getContainerControl().getShareMoreView().setVisibility(View.GONE);//隐藏分享的功能
            }
        }

        // Runs whether or not the container control exists; the tag repeats the visibility as a
        // string for other code to read.
        if (vipEntity.getAppLiveConfigs().get(0).getFunction().contains("gift")) {
            viewBuilder.getGiftFunction().setVisibility(View.VISIBLE);
            viewBuilder.getGiftFunction().setTag("View.VISIBLE");
        } else {
            viewBuilder.getGiftFunction().setVisibility(View.GONE);
            viewBuilder.getGiftFunction().setTag("View.GONE");
        }

    }


    @Override
    public void intercept(DuiaChain chain, StateMessage message) {
        if (message == null)
            message = new StateMessage();
        // The chain is advanced before any request here starts, so later interceptors do not wait
        // for the config results.
        if (chain != null) {
            message.setState(10);
            message.setMessage("proceed_获取配置");
            chain.proceed(message);
        }
        if (LVDataTransfer.getInstance().getLvData().type != 2) {
            getClassBbs();
        } else {
            requestPosts();
        }
        // The avatar is requested only when picUrl is empty by StringUtils.subStrNull.
        if ("".equals(StringUtils.subStrNull(LVDataTransfer.getInstance().getLvData().picUrl))) {
            headImgPost();
        }
    }
}
