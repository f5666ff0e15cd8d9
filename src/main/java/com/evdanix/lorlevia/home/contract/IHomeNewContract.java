/*
 * Declares the home screen's contract: integer codes that tag each home section, a view interface
 * that renders those sections and the page's loading, empty, retry and guide states, and a data
 * source interface whose loaders fetch each section. Callback-style loaders report back through
 * HomeCallback together with one of these codes, so the receiver can tell which section a result
 * belongs to. loadSollezoListAll and loadUserSkuData report through MVPModelCallbacks instead, and
 * loadTopClasses returns an Observable.
 */
package com.evdanix.lorlevia.home.contract;

import androidx.annotation.Nullable;

import com.evdanix.lorlevia.entity.HomeThemeEntity;
import com.evdanix.lorlevia.entity.LuntanTopEntity;
import com.evdanix.lorlevia.entity.PubicClassBean;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.entity.TKStateEntity;
import com.evdanix.lorlevia.entity.TKSubjectEntity;
import com.evdanix.lorlevia.home.api.HomeCallback;
import com.evdanix.mock.entity.SollezoEntity;
import com.evdanix.lorlevia.home.bean.MockStateEntity;
import com.evdanix.lorlevia.home.bean.MockTipEntity;
import com.evdanix.lorlevia.home.bean.RecommendCourseEntity;
import com.evdanix.lorlevia.home.bean.TKContinueNewBean;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public interface IHomeNewContract {

    /**
     * With SOURCE retention the annotation is dropped at compile time and can't be read by
     * reflection; it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface TikuType{}

    /**
     * The codes are hexadecimal. 0xff01 is 65281, and 0xff09 (65289) is followed by TYPE_USER_INFO
     * at 0xff10 (65296), so 0xff0a to 0xff0f are free. Each value must stay distinct, because
     * HomeRepository hands one of them over with every result.
     */
    int TYPE_RECOMMEND_COURSE = 0xff01;
    int TYPE_OPEN_CLASSES = 0xff02;
    int TYPE_HOME_THEME = 0xff03;
    int TYPE_POSTER = 0xff04;
    int TYPE_LUNTAN_TOP = 0xff05;
    int TYPE_SUBJECT_LIST = 0xff06;
    int TYPE_TK_STATE = 0xff07;
    int TYPE_TK_CONTINUE = 0xff08;
    int TYPE_TK_NUM = 0xff09;
    /**
     * The mock codes continue at 0xff16 to 0xff18 and sollezo at 0xff19, above the 0xff10 to
     * 0xff14 group declared further down.
     */
    int TYPE_MOCK_TIP= 0xff16;
    int TYPE_MOCK_STATE= 0xff17;
    int TYPE_MOCK_EXAM= 0xff18;
    int TYPE_SOLLEZO_LIST= 0xff19;
    /**
     * Shares the 0xff1x range with the mock and sollezo codes; a new code must be checked against
     * all of them, not just its neighbours.
     */
    int TYPE_USER_INFO = 0xff10;
    int TYPE_SHARE = 0xff11;
    int TYPE_LIVING = 0xff12;
    int TYPE_GUIDE = 0xff13;
    int TYPE_OTHER = 0xff14;

    interface HomeView{
        void showSingleSku(SingleSkuEntity singleSkuEntity);
        void showSkuStatus(int skuState, SingleSkuEntity singleSkuEntity);
        void showRetry();
        void showRefresh();
        void hideRefresh();
        void showShareLoading();
        void hideShareLoading();
        void showWait();
        void hideWait();
        void showContent();
        void showEmpty();
        void hideEmpty();
        void noNet();
        boolean isWaiting();
        void showGuide();
        void hideGuide();
        void showRecommendCourses(@Nullable List<RecommendCourseEntity> data);
        void showSyteTro(@Nullable List<SyteTroEntity> data);
        void showPosters(@Nullable List<PosterBean> data);
        void showLuntanTop(@Nullable List<LuntanTopEntity> list);
        void showHomeTheme(HomeThemeEntity homeThemeEntity);
        void showSubjectList(List<TKSubjectEntity> list);
        void showTkState(TKStateEntity data);
        void showTkContinue(@Nullable TKContinueNewBean data);
        void showTkNum(int num);
        /**
         * An open class's new reservation count (dest) and its row (origin), from HomePresenter2.subscribeOpenClass.
         */
        void showTkProgress(int dest, int origin);
        void showMockTip(MockTipEntity data);
        void showMockState(@Nullable MockStateEntity data);
        void showSollezoList(@Nullable List<SollezoEntity> data);
        void showSollezoAll(List<SollezoEntity> data);
        void showLivingRedDialog(ArrayList<String> courseIds);
    }


    /**
     * Most loaders take the SKU whose data they fetch. In HomeRepository those loaders do nothing
     * when the SKU is null, so no callback fires at all.
     */
    interface HomeDataSource {
        void loadSyteTro(SingleSkuEntity singleSkuEntity, HomeCallback callback);
        void loadRecommendCourses(SingleSkuEntity singleSkuEntity, HomeCallback callback);
        void loadHomeTheme(HomeCallback callback);
        /**
         * Returns true only when a cached theme was found and passed to the callback
         * synchronously, with the local flag set. The network theme is fetched separately by
         * loadHomeTheme.
         */
        boolean loadHomeThemeLocal(HomeCallback callback);
        void loadTkState(com.trello.rxlifecycle2.LifecycleProvider rxFragment, SingleSkuEntity singleSkuEntity, int subjectId, HomeCallback homeCallback);
        void loadSubjectList(com.trello.rxlifecycle2.LifecycleProvider rxFragment, SingleSkuEntity singleSkuEntity, HomeCallback homeCallback);
        void loadTkContinue(com.trello.rxlifecycle2.LifecycleProvider rxFragment, SingleSkuEntity singleSkuEntity, int subjectId, HomeCallback homeCallback);
        void loadMockTip(SingleSkuEntity singleSkuEntity, HomeCallback homeCallback);
        void loadMockState(SingleSkuEntity singleSkuEntity, HomeCallback homeCallback);
        void loadSollezoList(SingleSkuEntity singleSkuEntity, HomeCallback homeCallback);
        void loadSollezoListAll(int skuId, MVPModelCallbacks<List<SollezoEntity>> callbacks);
        void loadUserSkuData( MVPModelCallbacks<String> callbacks);
        // 拉取最近与即将开始的直播课，合并排序后取前4条
        Observable<List<PubicClassBean>> loadTopClasses(int loginSkuId);
    }


}
