package com.evdanix.lorlevia.home.contract;

import android.support.annotation.Nullable;

import com.evdanix.mock.entity.SollezoEntity;
import com.evdanix.lorlevia.home.bean.RecommendCourseEntity;
import com.evdanix.lorlevia.home.sku.SkuCallback;
import com.evdanix.qbankbase.bean.PaperList;
import com.trello.rxlifecycle2.LifecycleProvider;

import duia.lorlevia.core.model.BannerEntity;
import duia.lorlevia.core.model.HomeThemeEntity;
import com.evdanix.tool_core.entity.SyteTroEntity;
import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.core.model.TKStateEntity;
import duia.lorlevia.core.model.TKSubjectEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface IHomeContract {
    @Retention(RetentionPolicy.SOURCE)
    public @interface TikuType {}

    /**
     * Screen side of the home page. The reset methods replace a section with fresh data, noNet
     * variants report a failed request for a section, and null variants report an empty result so
     * the section can show its empty state.
     */
    public interface HomeView{
        void resetTheme(HomeThemeEntity themeEntity);
        void resetHomeBanner(List<BannerEntity> bannerEntityList);
        /**
         * tikuType is one of the values marked by TikuType; singleSkuEntity is the sku whose
         * question bank state is being shown.
         */
        void changeTikuState(int tikuType,SingleSkuEntity singleSkuEntity);
        void resetTKNum(TKStateEntity tkStateEntity);
        void setTKSubjectList(List<TKSubjectEntity> tkSubjectEntityList);
        /**
         * paperListItem is null when there is no paper to continue, so the view must hide or reset
         * the continue entry rather than dereference it.
         */
        void resetTKContinue(@Nullable PaperList.PaperListItem paperListItem);
        void resetTodaySyteTro(List<SyteTroEntity> syteTroEntityList);
        void resetSollezoList(List<SollezoEntity> sollezoEntityList);
        void resetRecommendCourse(List<RecommendCourseEntity> recommendCourseEntityList);
        void noNet();
        void noNetTodaySyteTro();
        void noNetRecommendCourse();
        void nullHomeBanner();
        void nullTodaySyteTro();
        void nullSollezoList();
        void nullRecommendCourse();
        void resetRefresh();
        void viewScrollTop();
        void showZXTip();
        /**
         * Shows the open class reminder after delayMillis milliseconds.
         */
        void openClassTip(SyteTroEntity syteTroEntity, long delayMillis);
        /**
         * showWait and hideWait are expected to come in pairs around a blocking sku operation.
         */
        void showWait();
        void hideWait();
        /**=================================首页切换课程=================================*/
        void startIxneTroForMust();
        void postSkuFinish();
        void postSkuInfoFinish();
    }
    /**
     * Logic side of the home page. Sku checks and actions report back through SkuCallback, and the
     * methods taking LifecycleProvider use it as the lifecycle provider that bounds their requests. release must
     * be called when the view goes away.
     */
    public interface HomePresenter{
        /**
         * 是否正在加载中
         * @param callback
         */
        boolean isLoading(SkuCallback callback);
        /**
         * 刷新多个sku的首页数据
         * @param callback
         */
        void refreshAll(SkuCallback callback);
        /**
         * 检测sku状态变更
         * @param skuId 新选的skuId
         */
        void checkSkuStatus(long skuId, SkuCallback callback);

        /**
         * 是否可以进入sku
         *
         * @param skuEntity
         * @param scene
         * @param callback
         */
        boolean canEnterSku(SingleSkuEntity skuEntity, int scene, SkuCallback callback);

        /**
         * 是否可以切换sku
         *
         * @param singleSkuEntity
         * @param callback
         * @return
         */
        boolean canSwitchSku(SingleSkuEntity singleSkuEntity, SkuCallback callback);

        /**
         * 选择sku
         *
         * @param skuEntity
         * @param callback
         */
        void selectSku(SingleSkuEntity skuEntity, SkuCallback callback);

        /**
         * 加入sku
         *
         * @param skuEntity
         * @param callback
         */
        void joinSku(SingleSkuEntity skuEntity, SkuCallback callback);

        /**
         * 离开sku
         *
         * @param skuEntity
         * @param callback
         */
        void leaveSku(SingleSkuEntity skuEntity, SkuCallback callback);

        /**
         * 绑定这个sku
         *
         * @param skuEntity
         * @param callback
         */
        void bindSku(LifecycleProvider lifeProvider, SingleSkuEntity skuEntity, int scene,  SkuCallback callback);

        /**
         * 是否是sku是否已经过期
         *
         * @param skuEntity
         * @param callback
         * @return
         */
        boolean isSkuExpired(SingleSkuEntity skuEntity, SkuCallback callback);

        /**
         * 是否购买过这个sku
         *
         * @param skuEntity
         * @param callback
         * @return
         */
        boolean isSkuPurchased(SingleSkuEntity skuEntity, SkuCallback callback);

        /**
         * 切换SKU
         * @param isManualSwitch 是否是手动切换
         * @param skuEntity 选中的sku
         */
        void switchSku(boolean isManualSwitch, SingleSkuEntity skuEntity, SkuCallback skuCallback);
        /**
         * 进入SKU
         * @param lifeProvider
         * @param skuEntity
         * @param callback
         */
        void enterSku(LifecycleProvider lifeProvider, SingleSkuEntity skuEntity, SkuCallback callback);
        /**
         * 购买SKU
         *
         * @param lifeProvider
         * @param skuEntity 待购买的sku
         * @param callback
         */
        void buySku(LifecycleProvider lifeProvider, SingleSkuEntity skuEntity, int scene, SkuCallback callback);

        /**
         * 资源释放
         */
        void release();
    }

}
