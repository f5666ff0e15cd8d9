/*
 * Runs the home screen's data flow. It asks HomeApi2 and a HomeRepository for the theme, the SKU's
 * sections (posters, open classes, recommended courses, subject list, exam state, tab list, tip
 * list, mock data) and live-class tips. Most results come back through successCallBack and
 * noNetCallBack with an integer code, and the presenter turns them into view calls. Seven loaded
 * flags are reset in handleSkuFunctions and set as each section answers, and isAllLoaded checks
 * them before showGuide. Theme images are fetched with Fresco, saved to a temporary directory,
 * copied over and then written to the database. Live-tip dialogs use appStartTime, liveId and
 * playTipsShown; every callback checks view, which detachView sets to null.
 */
package com.evdanix.lorlevia.home.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evdanix.lorlevia.api.ReuseCoreApi;
import com.evdanix.lorlevia.entity.HomeThemeEntity;
import com.evdanix.lorlevia.entity.PubicClassBean;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.entity.TKStateEntity;
import com.evdanix.lorlevia.entity.TKSubjectEntity;
import com.evdanix.lorlevia.entity.ZxSSXEntity;
import com.evdanix.lorlevia.home.SsxZxSecondActivity;
import com.evdanix.lorlevia.home.api.HomeApi2;
import com.evdanix.lorlevia.home.api.HomeCallback;
import com.evdanix.mock.entity.SollezoEntity;
import com.evdanix.lorlevia.home.bean.MockStateEntity;
import com.evdanix.lorlevia.home.bean.MockTipEntity;
import com.evdanix.lorlevia.home.bean.RecommendCourseEntity;
import com.evdanix.lorlevia.home.bean.TKContinueNewBean;
import com.evdanix.lorlevia.home.contract.IHomeNewContract;
import com.evdanix.lorlevia.home.model.HomeRepository;
import com.evdanix.lorlevia.home.model.SkuSortContract;
import com.evdanix.lorlevia.utils.AppInfoUtils;
import com.evdanix.lorlevia.utils.AppStartHelper;
import com.evdanix.lorlevia.utils.DBHelper;
import com.evdanix.lorlevia.utils.HomeParamsUtils;
import com.evdanix.lorlevia.utils.LiveTipsHelper;
import com.evdanix.lorlevia.utils.SPLGUtils;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.lorlevia.utils.TitleRightUtil;
import com.evdanix.lorlevia.utils.TkSubjectUtils;
import com.evdanix.lorlevia.view.TipsDialog;
import com.evdanix.library.duia_utils.PreferenceUtils;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.utils.PosterManager;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.helper.HttpCacheHelper2;
import com.evdanix.tool_core.helper.ImageStreamSubscriber;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.helper.TimerManager;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.helper.TopActivityHolder;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ketanghttp.HttpObserver;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.FileUtils3;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.evdanix.tool_core.utils.FileStreamUtils;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.tencent.mars.xlog.Log;
import com.trello.rxlifecycle2.LifecycleProvider;

import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.model.UserVipEntity;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import callback.ResultCallback;
import location.LocationInfo;

/**
 * 首页发起网络与判断的逻辑处理
 */
public class HomePresenter2 implements HomeCallback, SkuSortContract.SortCallback {
    /**
     * Holds only the theme-image pipeline's subscriptions, so clear() cancels the whole pipeline.
     * cacheThemeImages clears it at start, and every failure in that pipeline or in
     * downloadThemeImage clears it too.
     */
    private CompositeDisposable disposables;
    /**
     * Set to null by detachView, so every asynchronous callback below checks it before touching
     * the screen.
     */
    private IHomeNewContract.HomeView view;
    /**
     * The repository is created in the constructor; most of its loads report back to this
     * presenter as the HomeCallback.
     */
    private IHomeNewContract.HomeDataSource model;
    // 各接口是否完成，全部完成后再一起刷新
    private boolean openClassLoaded; //公开课该接口是否完成状态
    private boolean recommendLoaded; //推荐课程该接口是否完成状态
    private boolean posterLoaded; //海报该接口是否完成状态
    private boolean tkStateLoaded; //考卷信息该接口是否完成状态
    private boolean subjectListLoaded; //科目信息列表接口是否完成状态
    private boolean tipListLoaded;
    private boolean tabListLoaded;
    /**
     * Passed to the repository for the subject-list, exam-state and continue-info loads, and set
     * to null by detachView.
     */
    private LifecycleProvider lifecycleProvider;
    /**
     * Counts the theme entries processed in the current cacheThemeImages run. It is reset to 0 at
     * the start of each run and compared with the entry count to detect the end.
     */
    private volatile int loadedCount = 0; //已处理完成的主题图片数量，全部完成后保存主题数据
    /**
     * Filled by checkPreviewMode. When true, the theme branch of successCallBack shows the theme
     * at once and skips both the date check and the image caching.
     */
    private boolean isPreviewMode; // 是否是预览模式
    /**
     * Holds one of the codes 65296 to 65299 that the result branches pass to showSkuStatus. The
     * subject-list branch reads it to choose the next state and decide whether to reload the exam
     * state.
     */
    private int userState;
    /**
     * The first five flags are set by the view through the setters and cleared by resetState. In
     * noNetCallBack they stop a failed request from blanking a section that is already shown.
     * waitingMockSku marks that handleMockState is waiting for mock data.
     */
    private boolean studyTipShown, courseTipShown, recommendShown, orderTipShown, tkTipShown, waitingMockSku;
    /**
     * The SKU id current when loadPosters was called. Both poster callbacks compare it with the
     * selected SKU and drop results that belong to an earlier SKU.
     */
    private long posterSkuId;
    /**
     * Set by refreshHomeData. The next time isAllLoaded finds every section done, it calls
     * showRetry once and clears this flag.
     */
    private boolean shouldRefresh;
    /**
     * Last mock state received. Null means none yet; it is cleared by resetState and by a failed
     * mock request.
     */
    private MockStateEntity mockState;
    /**
     * The request code handleMockState was called with while mock data was missing; it is replayed
     * once the data arrives.
     */
    private int pendingMockType;
    /**
     * Created on the first launch-time tip dismissed without a click, and then reused to schedule
     * and cancel the delayed reminder.
     */
    private LiveTipsHelper liveTipsHelper;
    /**
     * Live id of the class last seen by showLiveTips. A different id resets playTipsShown so the
     * new class can be tipped again.
     */
    private String liveId = "";
    /**
     * Server time of the launch check, truncated to whole seconds. loadLiveData sets it to 0 for
     * event 1, and onLiveDataLoaded fills it in when that event's data arrives.
     */
    private long appStartTime = 0;
    /**
     * True once a tip dialog has been shown for the current liveId. It keeps the timer path from
     * showing a second start-time dialog.
     */
    private boolean playTipsShown;

    /**
     * Creates its own repository and disposable container. The view and lifecycle provider are
     * held until detachView releases them.
     */
    public HomePresenter2(IHomeNewContract.HomeView view, LifecycleProvider provider) {
        this.view = view;
        model = new HomeRepository();
        disposables = new CompositeDisposable();
        lifecycleProvider = provider;
    }

    /**
     * Caches every image of a new theme before showing it. Unchanged images keep their old files
     * and changed ones are downloaded and saved to a temporary directory. The directory is copied
     * into place and the entity is stored only after all entries are done. A single failure
     * cancels the run, and the previous theme stays in place.
     */
    private void cacheThemeImages(final HomeThemeEntity themeEntity) {
        // Cancels any earlier run still in flight, so two themes never write files at the same
        // time. Together with resetting loadedCount, this lets the count start again from zero.
        disposables.clear();
        loadedCount = 0;
        // Each entry is {file name, encoded URL}. An empty URL becomes null, and the first stage
        // then deletes that name's stored file instead of fetching anything. There are 20 entries,
        // so completion needs 20 emissions.
        final List<String[]> data = new ArrayList<>();
        data.add(new String[]{"home_shipin", TextUtils.isEmpty(themeEntity.getTopVideoPicUrl()) ? null : ImageUrlUtils.encodeUrl(themeEntity.getTopVideoPicUrl())});
        data.add(new String[]{"home_tiku", TextUtils.isEmpty(themeEntity.getTopTikuPicUrl()) ? null : ImageUrlUtils.encodeUrl(themeEntity.getTopTikuPicUrl())});
        data.add(new String[]{"home_dayi", TextUtils.isEmpty(themeEntity.getTopBbsPicUrl()) ? null : ImageUrlUtils.encodeUrl(themeEntity.getTopBbsPicUrl())});
        data.add(new String[]{"home_sollezo", TextUtils.isEmpty(themeEntity.getTopClassReportPicUrl())
                ? null : ImageUrlUtils.encodeUrl(themeEntity.getTopClassReportPicUrl())});
        data.add(new String[]{"home_gongkaike", TextUtils.isEmpty(themeEntity.getTopGktPicUrl())
                ? null : ImageUrlUtils.encodeUrl(themeEntity.getTopGktPicUrl())});
        data.add(new String[]{"home_mock", TextUtils.isEmpty(themeEntity.getTopMockPicUrl())
                ? null : ImageUrlUtils.encodeUrl(themeEntity.getTopMockPicUrl())});
        data.add(new String[]{"home_tiwen", TextUtils.isEmpty(themeEntity.getTopTwPicUrl())
                ? null : ImageUrlUtils.encodeUrl(themeEntity.getTopTwPicUrl())});
        data.add(new String[]{"home_jiaocai", TextUtils.isEmpty(themeEntity.getTopJcPicUrl())
                ? null : ImageUrlUtils.encodeUrl(themeEntity.getTopJcPicUrl())});
        data.add(new String[]{"home_ai", TextUtils.isEmpty(themeEntity.getTopHaiPicUrl())
                ? null : ImageUrlUtils.encodeUrl(themeEntity.getTopHaiPicUrl())});
        data.add(new String[]{"home_bottom", TextUtils.isEmpty(themeEntity.getBottomNavBackground())
                ? null : ImageUrlUtils.encodeUrl(themeEntity.getBottomNavBackground())});
        //新增自定义tab按钮图标
        data.add(new String[]{"home_tab", TextUtils.isEmpty(themeEntity.getBottomSelectedHomePagePicUrl())
                ? null : ImageUrlUtils.encodeUrl(themeEntity.getBottomSelectedHomePagePicUrl())});
        data.add(new String[]{"home_tab_un", TextUtils.isEmpty(themeEntity.getBottomUnselectedHomePagePicUrl())
                ? null : ImageUrlUtils.encodeUrl(themeEntity.getBottomUnselectedHomePagePicUrl())});
        data.add(new String[]{"class_tab", TextUtils.isEmpty(themeEntity.getBottomSelectedClassPicUrl())
                ? null : ImageUrlUtils.encodeUrl(themeEntity.getBottomSelectedClassPicUrl())});
        data.add(new String[]{"class_tab_un", TextUtils.isEmpty(themeEntity.getBottomUnselectedClassPicUrl())
                ? null : ImageUrlUtils.encodeUrl(themeEntity.getBottomUnselectedClassPicUrl())});
        data.add(new String[]{"recruit_tab", TextUtils.isEmpty(themeEntity.getBottomSelectedResume())
                ? null : ImageUrlUtils.encodeUrl(themeEntity.getBottomSelectedResume())});
        data.add(new String[]{"recruit_tab_un", TextUtils.isEmpty(themeEntity.getBottomUnselectedResume())
                ? null : ImageUrlUtils.encodeUrl(themeEntity.getBottomUnselectedResume())});
        data.add(new String[]{"tiktok_tab", TextUtils.isEmpty(themeEntity.getBottomSelectedSmallVideo())
                ? null : ImageUrlUtils.encodeUrl(themeEntity.getBottomSelectedSmallVideo())});
        data.add(new String[]{"tiktok_tab_un", TextUtils.isEmpty(themeEntity.getBottomUnselectedSmallVideo())
                ? null : ImageUrlUtils.encodeUrl(themeEntity.getBottomUnselectedSmallVideo())});
        data.add(new String[]{"me_tab", TextUtils.isEmpty(themeEntity.getBottomSelectedMyPicUrl())
                ? null : ImageUrlUtils.encodeUrl(themeEntity.getBottomSelectedMyPicUrl())});
        data.add(new String[]{"me_tab_un", TextUtils.isEmpty(themeEntity.getBottomUnselectedMyPicUrl())
                ? null : ImageUrlUtils.encodeUrl(themeEntity.getBottomUnselectedMyPicUrl())});

        //从数据库取出数据，没有则下载，有则对比
        Observable.fromIterable(data).flatMap(new Function<String[], ObservableSource<ThemeImage>>() {
            // First stage, one inner Observable per entry. Each one emits exactly one ThemeImage,
            // and only if no download fails. It never calls onComplete, so the end of the run is
            // detected by counting below.
            @Override
            public ObservableSource<ThemeImage> apply(@NonNull final String[] strings) throws Exception {
                return Observable.create(new ObservableOnSubscribe<ThemeImage>() {
                    @Override
                    public void subscribe(ObservableEmitter<ThemeImage> emitter) throws Exception {
                        // The stored file for a removed image is deleted under the same false flag
                        // that names the final copy target. An empty ThemeImage is still emitted
                        // so this entry counts toward completion.
                        if (TextUtils.isEmpty(strings[1])) { //最新数据没有图片
                            FileUtils3.deleteDirectory(FileUtils3.getFilePath(strings[0], false));
                            emitter.onNext(new ThemeImage());
                        } else {
                            // Exactly one stored row means a theme was saved before and can serve
                            // as the base for comparison. Zero or several rows fall through to a
                            // fresh download.
                            final List<HomeThemeEntity> all = DBHelper.getInstance().getDaoSession().getHomeThemeEntityDao().loadAll();
                            if (all != null && all.size() == 1) { //数据库存在有效数据，对比原先的生效数据
                                //图片地址无变化则沿用原图片，否则下载最新的
                                String[] data = strings;
                                HomeThemeEntity entity = all.get(0);
                                // When the URL is unchanged, an empty ThemeImage is emitted and no
                                // file is written. The existing file in the final directory is
                                // kept, because the later copy only adds what the temporary
                                // directory holds.
                                if (checkThemeImageMatch(data, entity)) {
                                    emitter.onNext(new ThemeImage());
                                } else {
                                    // The download reports back through Fresco callbacks, which
                                    // push into this emitter later, possibly on another thread.
                                    downloadThemeImage(emitter, strings);
                                }
                            } else { //数据库没有有效数据时直接下载
                                downloadThemeImage(emitter, strings);
                            }
                        }
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<ThemeImage, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull final ThemeImage themeImage) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                // An empty name marks an entry with nothing to write (removed or
                                // unchanged), so it only counts.
                                if (TextUtils.isEmpty(themeImage.getName2())) {
                                    emitter.onNext("");
                                } else {
                                    // A GIF arrives as a raw encoded stream and is written byte
                                    // for byte under a .gif suffix so the animation is kept. Any
                                    // other image arrives as a decoded bitmap and goes through
                                    // saveBitmap. Both are written to the temporary path (flag
                                    // true).
                                    if (CommonUtils2.isGifUrl(themeImage.getUrl())) {
                                        if (FileStreamUtils.writeStreamToPath(FileUtils3.getFilePath(themeImage.getName2() + ".gif", true), themeImage.getStream())) {
                                            emitter.onNext("");
                                        } else {
                                            // If the write fails, clearing the disposables cancels
                                            // the run. The count can then never reach the entry
                                            // total, so no copy or database save happens.
                                            disposables.clear();
                                            Log.e("LG", "样式图片保存失败");
                                        }
                                        // The stream is closed after writing whether the write
                                        // succeeded or not.
                                        themeImage.getStream().close();
                                    } else {
                                        if (FileUtils3.saveBitmap(themeImage.getBitmap(), FileUtils3.getFilePath(themeImage.getName2(), true))) {
                                            emitter.onNext("");
                                        } else {
                                            disposables.clear();
                                            Log.e("LG", "样式图片保存失败");
                                        }
                                        // Recycles the bitmap copy made in downloadThemeImage once
                                        // it has been written, win or lose.
                                        themeImage.getBitmap().recycle();
                                    }
                                }
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that any failure's clear() call can cancel this subscriber
                        // together with every pending stage.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String value) {
                        // Incremented on the main thread. For example, with 20 entries the 20th
                        // emission calls onComplete by hand, and that is the only way the final
                        // save starts.
                        loadedCount += 1;
                        if (loadedCount == data.size()) {
                            onComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception in the stages ends the run without saving; the previous
                        // theme stays active.
                        Log.e("LG", "onError===" + e.getMessage());
                        disposables.clear();
                    }

                    @Override
                    public void onComplete() {
                        Observable.create(new ObservableOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                //图片已保存到临时目录，复制成功后再保存主题数据
                                if (FileUtils3.copyFile(FileUtils3.getDirPath(true), FileUtils3.getDirPath(false))) {
                                    // Reached only after the temporary directory has been copied
                                    // into place. The same fixed id is used on every save, so
                                    // insertOrReplace overwrites one row, which matches the
                                    // single-row check in the first stage.
                                    themeEntity.setId(27L);
                                    DBHelper.getInstance().getDaoSession().getHomeThemeEntityDao().insertOrReplace(themeEntity);
                                    emitter.onNext(true);
                                } else {
                                    emitter.onNext(false);
                                }
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean flag) throws Exception {
                                Log.i("LG", "最终结果" + flag);
                                if (!flag) { //保存失败，不更新UI
                                    disposables.clear();
                                } else {
                                    // The copy runs on an IO thread, so the view may have been
                                    // detached by the time this result is delivered.
                                    if (view == null) {
                                        return;
                                    } else {
                                        view.showHomeTheme(themeEntity);
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.i("LG", throwable.getMessage());
                            }
                        });
                    }
                });
    }

    /**
     * The load reported nothing, so the view is switched to its no-network state.
     */
    @Override
    public void onEmpty() {
        if (view == null) return;
        view.noNet();
    }

    /**
     * Makes sure a SKU is selected before the home sections are shown. If none is selected and the
     * user is logged in, it takes the first VIP SKU id that SkuHelper.findSku resolves. For
     * example, with VIP ids [a, b] where only b resolves, b is selected. A logged-out user, no VIP
     * ids, or no resolvable id leaves the empty screen showing.
     */
    @Override
    public void onLoaded(Object list) {
        if (view == null) return;
        if (SkuHelper.getInstance().getLastSku() == null) {
            if (!UserInfoHelper.isLogin2()) {
                view.showEmpty();
                return;
            }
            UserInfoEntity userInfo = LoginUserInfoHelper.getInstance().getUserInfo();
            List<UserVipEntity.SkuIdsBean> skuIds;
            if (CommonUtils2.isNotEmpty(userInfo.getUserVipEntity().getSkuIds())) {
                skuIds = userInfo.getUserVipEntity().getSkuIds();
            } else {
                skuIds = null;
            }
            if (!CommonUtils2.isNotEmpty(skuIds)) {
                view.showEmpty();
                return;
            }
            // Only the first id that resolves is selected, because the loop breaks after it.
            for (UserVipEntity.SkuIdsBean skuId : skuIds) {
                SingleSkuEntity temp = SkuHelper.findSku(skuId.getSkuId());
                if (temp != null) {
                    SkuHelper.getInstance().setSelectSingleSku(skuId.getSkuId());
                    break;
                }
            }
            // Checked again because the loop may finish without any id resolving.
            if (SkuHelper.getInstance().getLastSku() == null) {
                view.showEmpty();
                return;
            }
        }
        view.hideEmpty();
    }

    /**
     * 对比新旧主题中同一位置的图片地址是否一致
     */
    private boolean checkThemeImageMatch(String[] themeImage, HomeThemeEntity entity) {
        // Compares the new encoded URL with the stored entity's URL after the same encodeUrl step,
        // so an unchanged source address counts as a match. Any name without a case here, home_ai
        // among them, returns false, and that image is downloaded on every run.
        String name = themeImage[0];
        switch (name) {
            case "home_shipin":
                return CommonUtils2.isSameString(themeImage[1], ImageUrlUtils.encodeUrl(entity.getTopVideoPicUrl()));
            case "home_tiku":
                return CommonUtils2.isSameString(themeImage[1], ImageUrlUtils.encodeUrl(entity.getTopTikuPicUrl()));
            case "home_dayi":
                return CommonUtils2.isSameString(themeImage[1], ImageUrlUtils.encodeUrl(entity.getTopBbsPicUrl()));
            case "home_sollezo":
                return CommonUtils2.isSameString(themeImage[1], ImageUrlUtils.encodeUrl(entity.getTopClassReportPicUrl()));
            case "home_gongkaike":
                return CommonUtils2.isSameString(themeImage[1], ImageUrlUtils.encodeUrl(entity.getTopGktPicUrl()));
            case "home_mock":
                return CommonUtils2.isSameString(themeImage[1], ImageUrlUtils.encodeUrl(entity.getTopMockPicUrl()));
            case "home_tiwen":
                return CommonUtils2.isSameString(themeImage[1], ImageUrlUtils.encodeUrl(entity.getTopTwPicUrl()));
            case "home_jiaocai":
                return CommonUtils2.isSameString(themeImage[1], ImageUrlUtils.encodeUrl(entity.getTopJcPicUrl()));
            case "home_bottom":
                return CommonUtils2.isSameString(themeImage[1], ImageUrlUtils.encodeUrl(entity.getBottomNavBackground()));
            case "home_tab":
                return CommonUtils2.isSameString(themeImage[1], ImageUrlUtils.encodeUrl(entity.getBottomSelectedHomePagePicUrl()));
            case "home_tab_un":
                return CommonUtils2.isSameString(themeImage[1], ImageUrlUtils.encodeUrl(entity.getBottomUnselectedHomePagePicUrl()));
            case "class_tab":
                return CommonUtils2.isSameString(themeImage[1], ImageUrlUtils.encodeUrl(entity.getBottomSelectedClassPicUrl()));
            case "class_tab_un":
                return CommonUtils2.isSameString(themeImage[1], ImageUrlUtils.encodeUrl(entity.getBottomUnselectedClassPicUrl()));
            case "recruit_tab":
                return CommonUtils2.isSameString(themeImage[1], ImageUrlUtils.encodeUrl(entity.getBottomSelectedResume()));
            case "recruit_tab_un":
                return CommonUtils2.isSameString(themeImage[1], ImageUrlUtils.encodeUrl(entity.getBottomUnselectedResume()));
            case "tiktok_tab":
                return CommonUtils2.isSameString(themeImage[1], ImageUrlUtils.encodeUrl(entity.getBottomSelectedSmallVideo()));
            case "tiktok_tab_un":
                return CommonUtils2.isSameString(themeImage[1], ImageUrlUtils.encodeUrl(entity.getBottomUnselectedSmallVideo()));
            case "me_tab":
                return CommonUtils2.isSameString(themeImage[1], ImageUrlUtils.encodeUrl(entity.getBottomSelectedMyPicUrl()));
            case "me_tab_un":
                return CommonUtils2.isSameString(themeImage[1], ImageUrlUtils.encodeUrl(entity.getBottomUnselectedMyPicUrl()));
        }
        return false;
    }

    /**
     * Carries one image between the pipeline stages. A GIF fills only stream and any other image
     * fills only bitmap. The name doubles as the file name the save stage writes to.
     */
    private class ThemeImage {
        private String name; //主题名称
        private String url; //主题地址
        private Bitmap bitmap;
        private BufferedInputStream stream;

        /**
         * An instance built with this constructor has a null name, which tells the save stage
         * there is nothing to write.
         */
        public ThemeImage() {
        }

        /**
         * Used for decoded, non-GIF images; the bitmap must be a copy the save stage may recycle.
         */
        public ThemeImage(String name, String url, Bitmap bitmap) {
            this.name = name;
            this.url = url;
            this.bitmap = bitmap;
        }

        /**
         * Used for GIFs; the save stage reads and then closes this stream.
         */
        public ThemeImage(String name, String url, BufferedInputStream stream) {
            this.name = name;
            this.url = url;
            this.stream = stream;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public BufferedInputStream getStream() {
            return stream;
        }

        public String getName2() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void setStream(BufferedInputStream stream) {
            this.stream = stream;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "name='" + name + '\'' +
                    ", url='" + url + '\'' +
                    ", bitmap=" + bitmap +
                    ", bufferedInputStream=" + stream +
                    '}';
        }
    }

    /**
     * 下载主题图片
     */
    private void downloadThemeImage(final ObservableEmitter<ThemeImage> emitter, @NonNull final String[] strings) {
        // Downloads one theme image with Fresco and emits it into the first stage. GIF URLs are
        // fetched encoded so the raw bytes can be written unchanged; other URLs are fetched
        // decoded. On failure nothing is emitted and the disposables are cleared, so the run never
        // completes and nothing is saved.
        final String imageUrl = strings[1];
        if (CommonUtils2.isGifUrl(imageUrl)) {
            FrescoHelper.fetchEncodedImage(Uri.parse(imageUrl), new ImageStreamSubscriber() {
                @Override
                protected void onStream(BufferedInputStream stream) {
                    emitter.onNext(new ThemeImage(strings[0], imageUrl, stream));
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                    disposables.clear();
                    Log.e("LG", "样式gif图片下载失败");
                }
            });

        } else {
            FrescoHelper.fetchDecodedImage(Uri.parse(imageUrl), new BaseBitmapDataSubscriber() {
                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    disposables.clear();
                    Log.e("LG", "样式png图片下载失败");
                }

                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    // The bitmap handed to this callback is only valid while the callback runs, so
                    // a copy is made. The save stage recycles that copy after writing it.
                    emitter.onNext(new ThemeImage(strings[0], imageUrl, Bitmap.createBitmap(bitmap)));
                }
            });
        }
    }

    //将该banner列表请求的缓存置空
    public static void requestBannerList(long skuId, int pos) {
        // Clears one cached banner response by rebuilding its cache key from the URL and this
        // exact parameter map and storing null under it. A parameter that differs from the one
        // used when the response was cached yields a different key and clears nothing. The vip
        // value is 2 for a VIP user of the SKU and 1 otherwise.
        String cacheUrl = ApiUrls.getKetangApiUrl() + "appBanner/findBannerList";
        Map<String, String> map = new HashMap<>();
        map.put("appType", String.valueOf(1));
        map.put("skuId", String.valueOf(skuId));
        map.put("position", String.valueOf(10));
        map.put("cityCode", String.valueOf(LocationInfo.cityCode));
        int sku = 1;
        if (UserInfoHelper.isSkuVip2(skuId)) {
            sku = 2;
        }
        map.put("vip", String.valueOf(sku));
        String convertUrl = HttpCacheHelper2.buildCacheKey(cacheUrl, map);
        HttpCacheHelper2.putCache(convertUrl, null);
    }

    /**
     * Starts the mock tip load; the result comes back through this presenter's callbacks.
     */
    public void requestMockState(SingleSkuEntity skuEntity) {
        model.loadMockTip(skuEntity, this);
    }

    /**
     * Loads the recommended course list, even though the method name differs. handleSkuFunctions
     * clears recommendLoaded before calling this for the "splb" function.
     */
    public void requestTkState(SingleSkuEntity skuEntity) {
        model.loadRecommendCourses(skuEntity, this);
    }

    /**
     * Shows the waiting state, then asks for the SKU list; onLoaded and onEmpty receive the
     * outcome.
     */
    public void loadHomeData() {
        if (view == null) {
            return;
        }
        view.showWait();
        HomeApi2.getCollegeSkus(this, false);
    }

    /**
     * A tip-only refresh keeps the screen as it is, without the waiting state. Setting
     * shouldRefresh makes the next complete load call showRetry once through isAllLoaded.
     */
    public void refreshHomeData(boolean tipOnly, SingleSkuEntity skuEntity) {
        if (view == null) {
            return;
        }
        if (!tipOnly) {
            view.showWait();
        }
        shouldRefresh = true;
        HomeApi2.getSkuInfo(tipOnly, skuEntity, this);
    }

    /**
     * 读取本地主题并记录是否为预览模式
     */
    public void checkPreviewMode() {
        // Must run before the theme result arrives, because the theme branch of successCallBack
        // reads the flag at the moment the result is delivered.
        isPreviewMode = model.loadHomeThemeLocal(this);
    }

    /**
     * Starts the theme request; handleSkuFunctions calls this one second after it finishes
     * dispatching the other loads.
     */
    public void loadHomeTips() {
        model.loadHomeTheme(this);
    }

    /**
     * Clears subjectListLoaded itself, so the "sajh" function in handleSkuFunctions does not need
     * to.
     */
    public void requestRecruitData(SingleSkuEntity skuEntity) {
        subjectListLoaded = false;
        model.loadSubjectList(lifecycleProvider, skuEntity, this);
    }

    /**
     * Clears tkStateLoaded, then loads the exam state for the subject id stored for this SKU.
     */
    public void loadTkSubjects(SingleSkuEntity skuEntity) {
        tkStateLoaded = false;
        model.loadTkState(lifecycleProvider, skuEntity, TkSubjectUtils.getTkSubjectSelectId(skuEntity.getSkuId()), this);
    }

    /**
     * Loads the continue-practice info only for a logged-in user. Otherwise it goes straight to
     * the failure branch with code 65288, as if the request had failed, and that branch applies
     * handleTkContinue with no data.
     */
    public void loadTkInfo(SingleSkuEntity skuEntity, int subjectId) {
        if (UserInfoHelper.isLogin2()) {
            model.loadTkContinue(lifecycleProvider, skuEntity, subjectId, this);
        } else {
            noNetCallBack(skuEntity, 65288, false);
        }
    }

    public int getUserState() {
        return userState;
    }

    /**
     * Loads the open-class list; its result sets openClassLoaded in the callbacks.
     */
    public void loadSyteTro(SingleSkuEntity skuEntity) {
        model.loadSyteTro(skuEntity, this);
    }

    /**
     * Returns 0 on every path; the prompt itself is decided asynchronously in checkWxAddPrompt.
     * With a count of 1 and the first prompt not yet shown, the first mode runs. With a count of
     * 2, the second prompt not yet shown and the online value "Pop_up6_page" equal to "true", the
     * second mode runs. Any other case does nothing.
     */
    public int checkZxSSXPrompt(long skuId) {
        if (!UserInfoHelper.isLogin2()) {
            return 0;
        }
        if (AppInfoUtils.isConfigNeedFocusOnLP(AppContext.getApplication())) {
            if (TormeVelFrameHelper.hasSysClass()) {
                return 0;
            }
            ZxSSXEntity zxSSXEntity = AppStartHelper.getInstance().getZxSSXEntity();
            if (zxSSXEntity != null) {
                if (zxSSXEntity.getNum() == 1) {//未弹出过第一次提醒
                    if (!zxSSXEntity.isFirstShow()) {
                        checkWxAddPrompt(true);
                    }
                } else if (zxSSXEntity.getNum() == 2) {//未弹出过第二次提醒
                    if (!zxSSXEntity.isSecondShow()) {
                        String sssxTip = OnlineConfigFetcher.getInstance().getConfigValue(AppContext.getApplication(), "Pop_up6_page");
                        if (CommonUtils2.isNotBlank(sssxTip) && "true".equals(sssxTip)) {
                            checkWxAddPrompt(false);
                        }
                    }
                }
            }
        }
        return 0;
    }

    public boolean isStudyTipShown() {
        return studyTipShown;
    }

    public boolean isCourseTipShown() {
        return courseTipShown;
    }

    //获取线上开关状态，为true时通知页面刷新
    public void checkOnlineSwitch() {
        // The value is compared case-insensitively, so "True" and "TRUE" also trigger showRefresh.
        // Errors and exceptions are ignored.
        model.loadUserSkuData(new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String content) {
                if (CommonUtils2.isNotBlank(content) && content.toLowerCase().equals("true") && view != null) {
                    view.showRefresh();
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onException(BaseModel baseModel) {
            }
        });
    }

    public boolean isRecommendShown() {
        return recommendShown;
    }

    /**
     * When mock data is present, only request code 0 does anything: getMock() == 1 shows 1 and any
     * other value shows 2. When data is missing, the code is saved and loading is shown. The mock
     * state is requested again, and the mock success branch calls this method again with the saved
     * code.
     */
    public void handleMockState(int requstCode) {
        if (mockState != null) { //已有数据的处理方式
            if (requstCode == 0) {
                if (view != null) {
                    if (mockState.getMock() == 1) {
                        android.util.Log.e("luyang", "ddddddddddddddd");
                        view.showTkNum(1);
                    } else {
                        android.util.Log.e("luyang", "fffffffffffffffffffffff");
                        view.showTkNum(2);
                    }
                }
            }
        } else { //首页获取的接口未返回数据，等返回时再进入到下一步操作
            pendingMockType = requstCode;
            view.showShareLoading();
            waitingMockSku = true;
            SingleSkuEntity sku = SkuHelper.getInstance().getLastSku();
            loadMockCheck(sku);
        }
    }

    /**
     * 各接口是否全部加载完成
     */
    public boolean isAllLoaded() {
        // Has a side effect: after a refresh it calls showRetry once, when every flag is true.
        // Callers call showGuide whenever this returns true.
        boolean loaded = openClassLoaded && recommendLoaded && posterLoaded && tkStateLoaded && subjectListLoaded && tipListLoaded && tabListLoaded;
        if (loaded && view != null && shouldRefresh) {
            view.showRetry();
            shouldRefresh = false;
        }
        return loaded;
    }

    /**
     * Later callbacks still arrive but stop at their view null checks. Requests already in flight
     * are not cancelled here.
     */
    public void detachView() {
        view = null;
        lifecycleProvider = null;
    }

    /**
     * Resets only the shown flags and the mock state. The loaded flags and userState are not
     * touched; handleSkuFunctions and the result branches manage those.
     */
    public void resetState() {
        studyTipShown = false;
        courseTipShown = false;
        recommendShown = false;
        orderTipShown = false;
        tkTipShown = false;
        mockState = null;
        waitingMockSku = false;
    }

    public void setStudyTipShown(boolean studyTipShown) {
        this.studyTipShown = studyTipShown;
    }

    public void setCourseTipShown(boolean courseTipShown) {
        this.courseTipShown = courseTipShown;
    }

    public void setOrderTipShown(boolean orderTipShown) {
        this.orderTipShown = orderTipShown;
    }

    public void setTkTipShown(boolean tkTipShown) {
        this.tkTipShown = tkTipShown;
    }

    public void setUserState(int tkState) {
        this.userState = tkState;
    }

    public void setRecommendShown(boolean shown) {
        this.recommendShown = shown;
    }

    /**
     * Dispatches one successful result by code. Except for codes 65283 and 65285, a result whose
     * SKU differs from the SKU selected now is dropped, so a reply that arrives after a SKU switch
     * does not overwrite the new SKU's sections. Each section branch sets its loaded flag before
     * the view check, so a detached view does not leave a flag unset.
     */
    @Override
    public void successCallBack(SingleSkuEntity entity, Object data, int which, boolean isFromCache) {
        SingleSkuEntity skuEntity = SkuHelper.getInstance().getLastSku();
        if (which != 65283 && which != 65285) {
            if (skuEntity == null || skuEntity.getSkuId().longValue() != entity.getSkuId().longValue()) {
                return;
            }
        }
        SingleSkuEntity sku = SkuHelper.getInstance().getLastSku();
        switch (which) {
            case 65283:
                if (view == null) return;
                if (data != null) {
                    HomeThemeEntity themeEntity = (HomeThemeEntity) data;
                    if (isPreviewMode) { //预览模式直接展示
                        if (view == null) return;
                        view.showHomeTheme(themeEntity);
                    } else {
                        // The theme is cached only while now lies strictly between its start and
                        // end dates. For example, with start 1000 and end 2000, now = 2000 does
                        // nothing and the currently shown theme stays.
                        if (System.currentTimeMillis() > themeEntity.getStartDate() && System.currentTimeMillis() < themeEntity.getEndDate()) { //主题在有效期内才缓存图片
                            cacheThemeImages(themeEntity);
                        }
                    }
                } else { //没有主题数据时恢复原默认样式
                    view.showHomeTheme(null);
                }
                break;
            case 65284:
                if (view == null) return;
                // A cached reply shows content but keeps the waiting indicator; only a network
                // reply hides it.
                if (!isFromCache) {
                    view.hideWait();
                }
                view.showContent();
                break;
            case 65285: {
                List datas = (List) data;
                // This branch skips the SKU check and needs no view, so its timers are added even
                // after detachView.
                TimerManager.getInstance().addTimers(TitleRightUtil.changeData(datas));
                break;
            }
            case 65282:
                openClassLoaded = true;
                if (view == null) return;
                if (data == null) {
                    view.showSyteTro(null);
                } else {
                    android.util.Log.e("changeRecyclerView", ServerTimeHelper.getServerTime() + "changeRecyclerView 公开课接口结束" + (ServerTimeHelper.getServerTime() - interfaceStartTime));
                    view.showSyteTro((List) data);
                }
                if (isAllLoaded()) {
                    view.showGuide();
                }
                break;
            case 65281:
                recommendLoaded = true;
                if (view == null) return;
                if (data == null) {
                    view.showRecommendCourses(null);
                } else {
                    // Each course gets a label of "学习到" followed by the last play record found for
                    // its course id. Courses without a record keep their current value.
                    List<RecommendCourseEntity> array = (List<RecommendCourseEntity>) data;
                    if (CommonUtils2.isNotEmpty(array)) {
                        for (RecommendCourseEntity entity1 : array) {
                            String abbrPlayLog = VideoTransferHelper.getInstance().getLastVideoInfobyCoureseId((int) entity1.getId());
                            if (!TextUtils.isEmpty(abbrPlayLog)) {
                                entity1.setVideaHistory("学习到" + abbrPlayLog);
                            }
                        }
                    }
                    view.showRecommendCourses(array);
                }
                if (isAllLoaded()) {
                    view.showGuide();
                }
                break;
            case 65303:
                if (view == null) return;
                // An equal state is ignored so the section is not redrawn with identical data.
                if (mockState != null && mockState.equals(data)) {
                    return;
                }
                mockState = (MockStateEntity) data;
                view.showMockState(mockState);
                // Completes a wait started by handleMockState: the loading indicator is hidden and
                // the saved request code is replayed now that mockState is set.
                if (waitingMockSku) {
                    waitingMockSku = false;
                    view.hideShareLoading();
                    handleMockState(pendingMockType);
                }
                break;
            case 65302:
                if (view == null) return;
                view.showMockTip((MockTipEntity) data);
                break;
            case 6: {
                subjectListLoaded = true;
                List<TKSubjectEntity> list = (List<TKSubjectEntity>) data;
                if (view == null) return;
                TKSubjectEntity selectOne = null;
                // Takes the first subject marked as selected, if any.
                for (TKSubjectEntity entity1 : list) {
                    if (entity1.getIsSelect()) {
                        selectOne = entity1;
                        break;
                    }
                }
                // With a selected subject, 65297 or 65299 becomes 65296; with none, 65296 or 65298
                // becomes 65297. In 65296 or 65298 the exam state is loaded again for the stored
                // subject and tkStateLoaded is cleared, so the guide waits for it. For example,
                // 65299 plus a selected subject leads to 65296 and a reload.
                if (selectOne != null && (userState == 65297 || userState == 65299)) {
                    userState = 65296;
                } else if (selectOne == null && (userState == 65296 || userState == 65298)) {
                    userState = 65297;
                }
                if (userState == 65296 || userState == 65298) {
                    tkStateLoaded = false;
                    model.loadTkState(lifecycleProvider, sku, TkSubjectUtils.getTkSubjectSelectId(sku.getSkuId()), this);
                }
                view.showSubjectList(list);
                if (isAllLoaded()) {
                    view.showGuide();
                }
                break;
            }
            case 65304:
                tabListLoaded = true;
                if (view == null) return;
                view.showLuntanTop((List) data);
                if (isAllLoaded()) {
                    view.showGuide();
                }
                break;
            case 65305:
                tipListLoaded = true;
                if (view == null) return;
                if (data == null) {
                    view.showSollezoList(null);
                } else {
                    view.showSollezoList((List) data);
                }
                if (isAllLoaded()) {
                    view.showGuide();
                }
                break;
            case 65287: {
                tkStateLoaded = true;
                if (view == null) return;
                TKStateEntity stateEntity = (TKStateEntity) data;
                handleTkStateSuccess(stateEntity, sku);
                if (isAllLoaded()) {
                    view.showGuide();
                }
                break;
            }
            case 65288: {
                TKContinueNewBean continueBean = (TKContinueNewBean) data;
                if (view == null) return;
                handleTkContinue(sku, continueBean);
                view.showTkContinue(continueBean);
                break;
            }
        }
    }

    /**
     * A non-zero answer time sets 65298 and shows the exam state. The continue info is then
     * requested in every case, so handleTkContinue gets the last word for records with zero time.
     */
    private void handleTkStateSuccess(TKStateEntity stateEntity, SingleSkuEntity sku) {
        if (stateEntity.getUserTimeLength() != 0) {
            view.showSkuStatus(65298, sku);
            userState = 65298;
            view.showTkState(stateEntity);
        }
        int selectedId = TkSubjectUtils.getTkSubjectSelectId(sku.getSkuId());
        loadTkInfo(sku, selectedId);
    }

    /**
     * Empty results are ignored. No loaded flag is set here, so a section that ends this way keeps
     * isAllLoaded false until it loads again.
     */
    @Override
    public void noDataCallBack(SingleSkuEntity entity, int which, boolean isFromCache) {

    }

    /**
     * Handles failed loads with the same SKU filter as successCallBack. Each section is marked
     * loaded so one failure does not block the guide. A section is blanked only when the matching
     * shown flag is false, so content already on screen stays.
     */
    @Override
    public void noNetCallBack(SingleSkuEntity entity, int which, boolean isFromCache) {
        SingleSkuEntity skuEntity = SkuHelper.getInstance().getLastSku();
        //除主题和计时接口外，不属于当前选中SKU的数据不处理
        if (which != 65283 && which != 65285) {
            if (skuEntity == null || skuEntity.getSkuId().longValue() != entity.getSkuId().longValue()) {
                return;
            }
        }
        switch (which) {
            case 65282:
                openClassLoaded = true;
                if (view == null) return;
                view.showSyteTro(null);
                if (isAllLoaded()) {
                    view.showGuide();
                }
                break;
            case 65281:
                recommendLoaded = true;
                if (view == null) return;
                if (!recommendShown) {
                    view.showRecommendCourses(null);
                }
                if (isAllLoaded()) {
                    view.showGuide();
                }
                break;
            case 65304:
                tabListLoaded = true;
                if (view == null) return;
                if (!courseTipShown) {
                    view.showLuntanTop(null);
                }
                if (isAllLoaded()) {
                    view.showGuide();
                }
                break;
            case 65287: {
                tkStateLoaded = true;
                if (view == null) return;
                if (!orderTipShown) {
                    // Unless the order tip is already shown, a failed exam-state load falls back
                    // to 65296. The continue info is still requested so handleTkContinue can
                    // adjust the state.
                    view.showSkuStatus(65296, entity);
                    userState = 65296;
                }
                if (isAllLoaded()) {
                    view.showGuide();
                }
                int selectedId = TkSubjectUtils.getTkSubjectSelectId(entity.getSkuId());
                loadTkInfo(entity, selectedId);
                break;
            }
            case 6:
                subjectListLoaded = true;
                if (view == null) return;
                if (!tkTipShown) {
                    view.showSkuStatus(65299, entity);
                    userState = 65299;
                }
                if (isAllLoaded()) {
                    view.showGuide();
                }
                break;
            case 65305:
                tipListLoaded = true;
                if (view == null) return;
                if (!studyTipShown) {
                    view.showSollezoList(null);
                }
                if (isAllLoaded()) {
                    view.showGuide();
                }
                break;
            case 65288:
                if (view == null) return;
                handleTkContinue(entity, null);
                view.showTkContinue(null);
                break;
            case 65284: {
                if (view == null) return;
                view.showContent();
                // A selected SKU with an empty function list has nothing else to show, so the view
                // switches to no-network. When functions exist, the failure is only logged because
                // their sections load on their own.
                SingleSkuEntity skuInfo = SkuHelper.getInstance().getLastSku();
                if (skuInfo != null && TextUtils.isEmpty(skuInfo.getFunction())) {
                    view.noNet();
                } else {
                    Log.e("LG", "skuinfo请求失败了！");
                }
                break;
            }
            case 65303:
                if (view == null) return;
                // If handleMockState is waiting, the user gets an error toast and the return skips
                // showMockState(null). Otherwise the mock section is cleared.
                mockState = null;
                if (waitingMockSku) {
                    waitingMockSku = false;
                    view.hideShareLoading();
                    ToastUtils2.showMessage(AppContext.getApplication().getString(com.evdanix.lorlevia.R.string.str_duia_d_date_error_tip));
                    return;
                }
                view.showMockState(null);
                break;
        }
    }

    /**
     * Uses the stored exam record of the selected subject. It acts only when that record exists
     * and its answer time is 0. With no continue data, or a last status of -1 or 0, the state
     * becomes 65296; any other status, such as 3, gives 65298 and shows the stored record.
     */
    private void handleTkContinue(SingleSkuEntity sku, @Nullable TKContinueNewBean continueBean) {
        int tkId = TkSubjectUtils.getTkSubjectSelectId(sku.getSkuId());
        TKStateEntity stateEntity = DBHelper.getInstance().getDaoSession().getTKStateEntityDao().load((long) tkId);
        if (stateEntity == null || stateEntity.getUserTimeLength() != 0) {
            return; //只处理有考卷记录且答题时长为0的情况
        }
        if (view == null) return;
        if (continueBean == null) {
            view.showSkuStatus(65296, sku);
            userState = 65296;
        } else {
            String tkStatus = "" + continueBean.getLastDoStatus();
            if ("-1".equals(tkStatus) || "0".equals(tkStatus)) {
                view.showSkuStatus(65296, sku);
                userState = 65296;
            } else {
                view.showSkuStatus(65298, sku);
                userState = 65298;
                view.showTkState(stateEntity);
            }
        }
    }

    /**
     * Action 0 subscribes to the open class and any other value cancels; the toast text follows
     * that choice. The entity gets the selected SKU id before the request. Failure only hides
     * loading and shows a toast, leaving the entity unchanged.
     */
    public void subscribeOpenClass(SyteTroEntity entity, int action, int position) {
        String showInfo = "取消预约";
        if (action == 0) {
            showInfo = "预约";
        }
        if (view != null) view.showShareLoading();
        SingleSkuEntity skuEntity = SkuHelper.getInstance().getLastSku();
        if (skuEntity != null) entity.setSkuId(skuEntity.getSkuId());
        String finalShowInfo = showInfo;
        HomeApi2.getSubscribeNum(entity.getId(), action, new ResultCallback<String>(){

            @Override
            public void noNetCallBack(int errCode, boolean isFromCache) {
                if (view != null) {
                    view.hideShareLoading();
                    ToastUtils2.showMessage(finalShowInfo + "失败");
                }
            }

            @Override
            public void noDataCallBack(int code, boolean isFromCache) {
                if (view != null) {
                    view.hideShareLoading();
                    ToastUtils2.showMessage(finalShowInfo + "失败");
                }
            }

            @Override
            public void successCallBack(String result, int code, boolean isFromCache) {
                if (view != null) {
                    view.hideShareLoading();
                    // The server's count is used when it parses as an integer. Otherwise the local
                    // count changes by one: for example 10 becomes 11 on subscribe and 9 on
                    // cancel, while a reply of "15" gives 15.
                    int count = entity.getSubscribeNum() + (action == 0 ? 1 : -1);
                    try {
                        count = Integer.valueOf(result);
                    } catch (Exception ex) {
                        Log.e("LG", "公开课预约接口返回的预约人数类型转换异常" + result);
                    }
                    entity.setSubscribeNum(count);
                    // State becomes 1 after subscribing and 0 after cancelling, and the new count
                    // is pushed to the item at position.
                    int state = 1;
                    if (action != 0) {
                        state = 0;
                    }
                    entity.setState(state);
                    view.showTkProgress(count, position);
                    ToastUtils2.showMessage(finalShowInfo + "成功");
                }
            }
        });
    }

    public void loadSollezoData(SingleSkuEntity skuEntity) {
        model.loadSollezoList(skuEntity, this);
    }

    /**
     * Keeps courses whose type is 1 and whose class type has no free course, then sorts them by
     * real price from low to high. For example, prices 30, 10, 20 become 10, 20, 30. The fetch
     * time is stored under a key that ends with the user id. Errors and exceptions show the
     * section with null.
     */
    public void loadSollezoList(long skuId) {
        model.loadSollezoListAll((int) skuId, new MVPModelCallbacks<List<SollezoEntity>>() {
            @Override
            public void onSuccess(List<SollezoEntity> content) {
                List<SollezoEntity> retList = null;
                if (content != null) {
                    retList = new ArrayList<>();
                    for (int i = 0; i < content.size(); i++) {
                        if (content.get(i).getCourseType() == 1 && !HomeParamsUtils.hasFreeCourseByClassTypeId(content.get(i).getClassTypeId())) {
                            retList.add(content.get(i));
                        }
                    }
                    // If nothing matches, showSollezoAll is never called and no time is recorded. A
                    // null response calls it with null.
                    if (retList.size() <= 0) {
                        return;
                    }
                    Collections.sort(retList, new Comparator<SollezoEntity>() {
                        @Override
                        public int compare(SollezoEntity o1, SollezoEntity o2) {
                            if (o1.getRealPrice() < o2.getRealPrice()) {
                                return -1;
                            } else if (o1.getRealPrice() == o2.getRealPrice()) {
                                return 0;
                            } else if (o1.getRealPrice() > o2.getRealPrice()) {
                                return 1;
                            }
                            return 0;
                        }
                    });
                    // 按用户记录本次获取的时间
                    PreferenceUtils.saveLongSync(AppContext.getApplication(), "nspecialClasstime" + UserInfoHelper.getUserId2(), System.currentTimeMillis());
                }
                if (view == null) return;
                view.showSollezoAll(retList);
            }

            @Override
            public void onError(Throwable throwable) {
                if (view != null) view.showSollezoAll(null);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (view != null) view.showSollezoAll(null);
            }
        });
    }

    /**
     * Copy already fetched in the static field is shown directly. Otherwise it is requested with a
     * loading indicator, and any failure opens the dialog with null.
     */
    public void showLiveRedDialog() {
        if (CommonUtils2.isNotEmpty(com.evdanix.tool_core.api.ReuseCoreApi.livePlayRedCopywritings)) { //已有缓存的文案则直接展示
            if (view != null)
                view.showLivingRedDialog(com.evdanix.tool_core.api.ReuseCoreApi.livePlayRedCopywritings);
        } else {
            if (view != null) view.showShareLoading();
            com.evdanix.tool_core.api.ReuseCoreApi.getExamQuery(new MVPModelCallbacks<ArrayList<String>>() {

                @Override
                public void onSuccess(ArrayList<String> strings) {
                    if (view != null) {
                        view.hideShareLoading();
                        view.showLivingRedDialog(strings);
                    }
                }


                @Override
                public void onError(Throwable throwable) {
                    if (view != null) {
                        view.hideShareLoading();
                        view.showLivingRedDialog(null);
                    }
                }

                @Override
                public void onException(BaseModel baseModel) {
                    if (view != null) {
                        view.hideShareLoading();
                        view.showLivingRedDialog(null);
                    }
                }
            });
        }
    }

    /**
     * posterLoaded is set at the start of both callbacks, before the SKU check, so a reply that is
     * dropped still counts as loaded.
     */
    public void loadPosters(final SingleSkuEntity skuEntity) {
        if (skuEntity == null) return;

        posterSkuId = skuEntity.getSkuId();//记录请求时的SKU，回调时只处理当前SKU的结果

        PosterManager.INSTANCE.loadPosters(AppContext.getApplication(), "0", 1, new Function1<List<PosterBean>, Unit>() {
            @Override
            public Unit invoke(List<PosterBean> posterBeans) {
                posterLoaded = true;
                SingleSkuEntity skuEntity2 = SkuHelper.getInstance().getLastSku();
                if (skuEntity2 == null || skuEntity2.getSkuId().longValue() != posterSkuId) {
                    return null;
                }
                if (view == null) {
                    return null;
                }
                view.showPosters(posterBeans);
                if (isAllLoaded()) {
                    view.showGuide();
                }
                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                posterLoaded = true;
                if (SkuHelper.getInstance().getLastSku() == null
                        || SkuHelper.getInstance().getLastSku().getSkuId().longValue() != posterSkuId) {
                    return null;
                }
                if (view == null) {
                    return null;
                }
                view.showPosters(null);
                if (isAllLoaded()) {
                    view.showGuide();
                }
                return null;
            }
        });
    }

    /**
     * Resets the seven loaded flags to true, then clears the flag of each section named in the
     * comma-separated function list and starts its load. For example, "gg,bb" leaves only the
     * poster and tip flags false. "sajh" clears its own flag inside requestRecruitData, and "mock"
     * touches no flag. A blank list returns with every flag unchanged.
     */
    public void handleSkuFunctions(SingleSkuEntity skuEntity) {
        if (!CommonUtils2.isNotBlank(skuEntity.getFunction())) {
            return;
        }
        //先全部标记为完成，下发的功能再逐个置为未完成
        posterLoaded = true;
        tipListLoaded = true;
        openClassLoaded = true;
        recommendLoaded = true;
        subjectListLoaded = true;
        tkStateLoaded = true;
        tabListLoaded = true;
        // The split is exact, with no trimming, so a name with surrounding spaces matches no
        // branch.
        String[] functions = skuEntity.getFunction().split(",");
        for (int i = 0; i < functions.length; i++) {
            String function = functions[i];
            if ("gg".equals(function)) {
                posterLoaded = false;
                loadPosters(skuEntity);
            } else if ("gkt".equals(function)) {
                openClassLoaded = false;
                // Recorded so the open-class success branch can log how long the request took.
                interfaceStartTime = ServerTimeHelper.getServerTime();

                android.util.Log.e("changeRecyclerView", interfaceStartTime + "changeRecyclerView 公开课接口开始" + interfaceStartTime);
                loadSyteTro(skuEntity);

                // Only while the view is in its waiting state: the guide is hidden, and 600 ms
                // later the live-tip check runs as event 1, the launch or SKU-switch path.
                if (view != null && view.isWaiting()) {
                    view.hideGuide();
                    BindingClickHelper.subscribeDelay(TimeUnit.MILLISECONDS, 600L, new BindingClickHelper.DisposableCallback() {
                        @Override
                        public void getDisposable(Disposable d) {
                        }
                    }, new Callbacks.DelayListener() {

                        @Override
                        public void onDelay(Long next) {
                            android.util.Log.e("liveTips", "【轮训器开始触发-切换sku】");
                            startLiveTips(1);
                        }
                    });
                }
            } else if ("sajh".equals(function)) {
                requestRecruitData(skuEntity);
            } else if ("splb".equals(function)) {
                recommendLoaded = false;
                requestTkState(skuEntity);
            } else if ("mfdy".equals(function)) {
                tabListLoaded = false;
                loadSkuFeature(skuEntity);
            } else if ("bb".equals(function)) {
                tipListLoaded = false;
                loadSollezoData(skuEntity);
            } else if ("mock".equals(function)) {
                loadMockCheck(skuEntity);
                requestMockState(skuEntity);
            }
        }
        //延时1秒加载首页主题
        BindingClickHelper.subscribeDelay(TimeUnit.SECONDS, 1L, new BindingClickHelper.DisposableCallback() {
            @Override
            public void getDisposable(Disposable d) {

            }
        }, new Callbacks.DelayListener() {

            @Override
            public void onDelay(Long next) {
                loadHomeTips();
            }
        });
        // If no listed function cleared a flag, this is already true and the guide shows at once.
        if (isAllLoaded()) {
            view.showGuide();
        }
    }

    /**
     * Start time of the open-class request, set in handleSkuFunctions and read only for the
     * duration log.
     */
    long interfaceStartTime;

    /**
     * The SKU id is taken from StudyDataHelper and cast to int, not from the SKU selected in
     * SkuHelper.
     */
    public void startLiveTips(int event) {
        int skuId = (int) StudyDataHelper.getSkuId2(AppContext.getApplication());
        loadLiveData(event, skuId);
    }

    /**
     * Event 1 is the launch or SKU-switch check. It clears every piece of tip state, including the
     * stored id of a live class entered from a tip, and cancels any pending delayed tip before the
     * request. Event 2 is the timer path and keeps all state. Request errors are only logged.
     */
    public void loadLiveData(int event, int skuId) {
        if (event == 1) { // 当前为启动APP的检测逻辑
            android.util.Log.e("liveTips", "app启动重新初始数据");
            //应用重新启动时，做一个复原操作
            appStartTime = 0;
            playTipsShown = false;
            liveId = "";
            SPLGUtils.getInstance().put("live_class_tips", "");
            cancelLiveTipDelay();
        }
        model.loadTopClasses(skuId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<List<PubicClassBean>>(data -> {
                    onLiveDataLoaded(event, data);
                }, e -> {
                    android.util.Log.e("liveTips", "公开课接口请求有异常");
                }));
    }

    /**
     * For event 1, appStartTime is stamped only when the data arrives, truncated to the second:
     * for example 1234567 becomes 1234000. Later timer ticks compare against this value.
     */
    private void onLiveDataLoaded(int event, List<PubicClassBean> data) throws Exception {
        if (event == 1) {
            appStartTime = ServerTimeHelper.getServerTime() / 1000 * 1000;
        }
        handleLiveList(event, data);
    }

    private void handleLiveList(int event, List<PubicClassBean> data) {
        // Only the first class in the list is looked at, and only when a top activity exists,
        // LiveTipsHelper allows tips and that class's state is 1.
        if (data == null || data.size() == 0) {
            android.util.Log.e("liveTips", "event：" + event + "，直播数据：0");
            return;
        }
        android.util.Log.e("liveTips", "event：" + event + "，直播数据：" + data.size());
        FragmentActivity activity = TopActivityHolder.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        if(!LiveTipsHelper.Companion.judgeShowLiveTips()){
            return;
        }
        PubicClassBean pubicClassBean = data.get(0);
        android.util.Log.e("liveTips", "states：" + pubicClassBean.getStates());
        if (pubicClassBean.getStates() != 1) {//没有直播中课
            return;
        }
        showLiveTips(event, pubicClassBean, activity);
    }

    private void showLiveTips(int event, PubicClassBean pubicClassBean, FragmentActivity activity) {
        // A new live id resets playTipsShown so the new class can be tipped once.
        if (!liveId.equals(pubicClassBean.getLiveId())) {
            liveId = pubicClassBean.getLiveId();
            playTipsShown = false;
        }
        //直播开播开始时间
        long startTime = pubicClassBean.getStartDate() + DateUtils.parseDurationMillis(pubicClassBean.getStartTime());
        //取整（伪精度），精确到秒
        startTime = startTime / 1000 * 1000;
        // Both times are truncated to whole seconds, so the equality checks below match when a
        // timer tick falls in the same second.
        long currentTime = ServerTimeHelper.getServerTime() / 1000 * 1000;
        // 直播开始时间往后延时20分钟的时间点
        long pubClassPlay20Time = startTime + getLiveTipDelay();
        // The tip threshold is the start time plus getLiveTipDelay(). For example, a start of
        // 10:00:00 gives 10:20:00.
        android.util.Log.e("liveTips", startTime + "，开播时间：" + DateUtils.formatMillis(startTime, "yyyy-MM-dd HH:mm:ss"));
        android.util.Log.e("liveTips", currentTime + "，当前时间：" + DateUtils.formatMillis(currentTime, "yyyy-MM-dd HH:mm:ss"));
        android.util.Log.e("liveTips", pubClassPlay20Time + "，直播20分钟：" + DateUtils.formatMillis(pubClassPlay20Time, "yyyy-MM-dd HH:mm:ss"));
        android.util.Log.e("liveTips", appStartTime + "，APP启动时间：" + DateUtils.formatMillis(appStartTime, "yyyy-MM-dd HH:mm:ss"));
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        switch (event) {
            case 1: {
                //app启动或sku切换
                playTipsShown = true;
                // Launch or SKU switch: the dialog always shows here. Its dismiss handler
                // schedules a repeat reminder if the user did not tap it.
                android.util.Log.e("liveTips", "APP启动或SKU切换，展示提醒弹窗" + Thread.currentThread().getName());
                TipsDialog dialog = TipsDialog.Factory.showDialog(fragmentManager, pubicClassBean);
                dialog.setOnDismissListener(di -> onLiveTipDismissed(dialog, activity, di));
                break;
            }
            case 2: {
                //轮训器
                android.util.Log.e("liveTips", "直播中，轮训器触发");
                // Timer rules, checked in order. Skip if a tip dialog was already used to enter
                // this class (by live id or cc id), or if the tick is the launch second. Show if
                // the tick is the threshold second. Skip once past the threshold, or if a tip was
                // already shown or launch was not earlier. Otherwise show one start-time tip.
                String id = SPLGUtils.getInstance().getString("live_class_tips", "");
                if (id.equals(pubicClassBean.getLiveId()) || id.equals(pubicClassBean.getCcliveId())) {//已通过提醒弹窗进入过该直播，不再提醒
                    android.util.Log.e("liveTips", "直播中，有“通过提醒弹窗进入过直播页”操作，不在提醒");
                    return;
                }
                if (appStartTime == currentTime) {
                    android.util.Log.e("liveTips", "直播中，APP启动时间==定时器触发时间，过滤当前定时器触发事件，使用APP启动延时展示");
                    return;
                }
                if (pubClassPlay20Time == currentTime) {
                    android.util.Log.e("liveTips", "[定时器]直播播放到20分钟，展示提醒弹窗");
                    TipsDialog dialog = TipsDialog.Factory.showDialog(fragmentManager, pubicClassBean);
                    dialog.setOnDismissListener(di -> onTimerTipDismissed(dialog, di));//使用定时器触发逻辑提醒
                    return;
                }
                if (pubClassPlay20Time < currentTime) {
                    android.util.Log.e("liveTips", "[定时器]直播播放已超过20分钟");
                    return;
                }
                android.util.Log.e("liveTips", "[定时器]isPlayTips=" + playTipsShown + "，states=" + pubicClassBean.getStates());
                if (playTipsShown || appStartTime >= currentTime) {//已提醒过或app启动时间不早于当前时间时不再提醒
                    return;
                }
                playTipsShown = true;
                //直播开始弹窗
                android.util.Log.e("liveTips", "[定时器]app启动时间<实际开播时间，展示提醒弹窗");
                TipsDialog dialog = TipsDialog.Factory.showDialog(fragmentManager, pubicClassBean);
                dialog.setOnDismissListener(di -> onStartTipDismissed(dialog, di));
                break;
            }
        }
    }

    /**
     * 提醒弹窗关闭：点击进入则取消延时，否则延时再次提醒
     */
    private void onLiveTipDismissed(TipsDialog dialog, FragmentActivity activity, DialogInterface dialog2) {
        // A tap cancels the pending reminder. Dismissing without a tap creates the helper if
        // needed and schedules a reminder getLiveTipDelay() later.
        if (dialog.isClicked()) {//点击了提醒弹窗，
            android.util.Log.e("liveTips", "直播中，点击提醒弹窗进去");
            cancelLiveTipDelay();
        } else {
            if (liveTipsHelper == null) {
                liveTipsHelper = new LiveTipsHelper(activity, model);
            }
            android.util.Log.e("liveTips", "【启动APP时未点击进去，延时20分钟】当前弹窗消失时间：" + DateUtils.formatMillis(ServerTimeHelper.getServerTime(), "yyyy-MM-dd HH:mm:ss"));
            liveTipsHelper.delayedLiveTips(getLiveTipDelay());
        }
    }

    /**
     * 定时器提醒弹窗关闭时，点击进入则取消延时提醒
     */
    private void onTimerTipDismissed(TipsDialog dialog, DialogInterface dialog2) {
        // Unlike the launch dialog, dismissing this one without a tap schedules nothing.
        if (dialog.isClicked()) {//点击了提醒弹窗，
            android.util.Log.e("liveTips", "[定时器]点击提醒弹窗进去");
            cancelLiveTipDelay();
        }
    }

    /**
     * 定时器提醒弹窗关闭时，点击进入则取消延时提醒
     */
    private void onStartTipDismissed(TipsDialog dialog, DialogInterface dialog2) {
        // Same handling as onTimerTipDismissed; a dismissal without a tap leaves any pending
        // reminder in place.
        if (dialog.isClicked()) {//点击了提醒弹窗，
            android.util.Log.e("liveTips", "[定时器]点击提醒弹窗进去");
            cancelLiveTipDelay();
        }
    }

    /**
     * 提醒弹窗的延时时长（20分钟）
     */
    private long getLiveTipDelay() {
        // 60 × 1000 × 20 = 1,200,000 ms. The same value is both the offset of the timer threshold
        // and the reminder delay.
        return 60 * 1000 * 20;
    }

    /**
     * 取消预设的延时提醒
     */
    private void cancelLiveTipDelay() {
        // Does nothing until the first dismissal without a tap has created the helper.
        if (liveTipsHelper != null) {
            android.util.Log.e("liveTips", "【启动APP时未点击进去，延时20分钟】删除预设延迟时间");
            liveTipsHelper.removeMessages();
        }
    }

    /**
     * Loads the tab-list section; handleSkuFunctions clears tabListLoaded before calling this for
     * "mfdy".
     */
    public void loadSkuFeature(SingleSkuEntity skuEntity) {
        HomeApi2.getLuntanTop(skuEntity, this);
    }

    /**
     * Loads the mock state. It is called both for the "mock" function and by handleMockState while
     * a request code is waiting.
     */
    public void loadMockCheck(SingleSkuEntity skuEntity) {
        model.loadMockState(skuEntity, this);
    }

    /**
     * Acts only when the server answers false. The first mode only calls hideRefresh. The second
     * marks the second prompt as shown and stores that before opening SsxZxSecondActivity, so it
     * is not offered again. Errors and exceptions are ignored.
     */
    private void checkWxAddPrompt(boolean isFirstShow) {
        ReuseCoreApi.getZxSSXUserAddWxNew(new MVPModelCallbacks<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (!aBoolean && view != null) {
                    if (isFirstShow) {
                        view.hideRefresh();
                    } else {
                        ZxSSXEntity zxSSXEntity = AppStartHelper.getInstance().getZxSSXEntity();
                        if (zxSSXEntity != null) {
                            zxSSXEntity.setSecondShow(true);
                            AppStartHelper.getInstance().setZxSSXEntity(zxSSXEntity);
                        }
                        Intent intent = new Intent(AppContext.getApplication(), SsxZxSecondActivity.class);
                        // The activity is started from the application context, not from an
                        // activity, which requires FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppContext.getApplication().startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onException(BaseModel baseModel) {
            }
        });
    }
}
