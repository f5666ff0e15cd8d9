/*
 * Drives two home pages. For the HomeView page, it asks CollegeSkuSortModel for sorted college
 * skus, receives them through the SortCallback methods, and also loads posters. For the older
 * IHomeContract.HomeView page, each load method sends one request whose answer fills or empties
 * one section. HomeObserver counts every named request in pending until it answers, so isAllLoaded
 * tells when all counted sections have come back. The question bank part goes from the subject
 * list to the chosen subject's numbers and records its state in tkType. Each use of either view is
 * preceded by a null check, so callbacks that arrive after detachView or release skip the page.
 */
package com.evdanix.lorlevia.home.presenter;

import com.evdanix.lorlevia.entity.CollegeSkuEntity;
import com.evdanix.lorlevia.home.api.HomeApi2;
import com.evdanix.lorlevia.home.model.CollegeSkuSortModel;
import com.evdanix.lorlevia.home.model.SkuSortContract;
import com.evdanix.lorlevia.home.view.HomeView;
import com.evdanix.lorlevia.utils.DBHelper;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.utils.PosterManager;
import com.evdanix.tool_core.helper.AppContext;

import android.text.TextUtils;

import com.evdanix.lorlevia.home.api.HomeApi;
import com.evdanix.lorlevia.home.bean.RecommendCourseEntity;
import com.evdanix.lorlevia.home.bean.TKNumNewBean;
import com.evdanix.lorlevia.home.bean.TKSubjectNewBean;
import com.evdanix.lorlevia.home.cache.TkSubjectCache;
import com.evdanix.lorlevia.home.contract.IHomeContract;
import com.evdanix.mock.entity.SollezoEntity;
import com.evdanix.opencourse.api.LiveCourseApi;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.qbank_transfer.TransferCallback;
import com.evdanix.tool_core.entity.SingleSkuInfoEntity;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;
import callback.ResultCallback;
import duia.lorlevia.core.api.RestCoreApi;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.model.BannerEntity;
import duia.lorlevia.core.model.HomeThemeEntity;
import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.core.model.TKStateEntity;
import duia.lorlevia.core.model.TKSubjectEntity;
import duia.lorlevia.core.net.RetrofitClient;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HomePresenter implements SkuSortContract.SortCallback<List<CollegeSkuEntity>> {

    /**
     * Set to null by detachView; after that, every callback that checks it does nothing.
     */
    private HomeView view;
    private SkuSortContract model;

    /**
     * The value returned by the model's last loadSortedCollegeSkus call; onEmpty shows the
     * no-network state only when it is false, and trackLoadResult passes it on.
     */
    private boolean loadSuccess;

    public HomePresenter(HomeView view) {
        this.view = view;
        this.model = new CollegeSkuSortModel();
    }

    public void detachView() {
        view = null;
    }

    /**
     * The posters reach showPosters only while a view is attached; the failure callback ignores
     * its message.
     */
    public void loadPosters() {
        PosterManager.INSTANCE.loadPosters(AppContext.getApplication(), "0", 3, new Function1<List<PosterBean>, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(List<PosterBean> posterBeans) {
                if (view != null) {
                    view.showPosters(posterBeans);
                }
                // Java has to return a value for Kotlin's Unit; this code hands back null.
                return null;
            }
        }, new Function1<String, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(String s) {
                return null;
            }
        });
    }

    /**
     * Shows the wait, then lets the model load; the results arrive through onLoaded or onEmpty.
     */
    public void loadSkus() {
        if (view == null) {
            return;
        }
        view.showWait();
        // The boolean is stored only after the call returns, so if the model calls onEmpty before
        // returning, that call still sees the value left by the previous load.
        loadSuccess = model.loadSortedCollegeSkus(this);
    }

    /**
     * Hands this presenter and the last load result to HomeApi2.getCollegeSkus.
     */
    public void trackLoadResult() {
        HomeApi2.getCollegeSkus(this, loadSuccess);
    }

    @Override
    public void onLoaded(List<CollegeSkuEntity> skuEntities) {
        if (view == null) {
            return;
        }
        view.hideWait();
        view.showSkus(skuEntities);
    }

    @Override
    public void onEmpty() {
        if (view == null) {
            return;
        }
        // When the last load was reported as successful, an empty result changes nothing on the
        // page; only a failed load hides the wait and shows no network.
        if (!loadSuccess) {
            view.hideWait();
            view.noNet();
        }
    }

    // ===== The older home tab (HomeFragment, over IHomeContract.HomeView): its sections, each loaded from
    // the same requests the current home makes, with the older core's entities and stored exam. =====

    private IHomeContract.HomeView homeView;
    /**
     * Disposables of the older page's requests, created by init(); release() clears them. Before
     * init() it is null, and requests are not tracked.
     */
    private CompositeDisposable requests;
    /** Sections asked for and not answered yet; isAllLoaded is true when none is left. */
    private final List<String> pending = new ArrayList<>();
    /** The question bank part's state, one of the view's 65296 (subject chosen, nothing done), 65297 (no subject chosen), 65298 (answers done), 65299 (no subjects). */
    private int tkType = 65299;

    /** provider: the page; its requests end with release(). */
    public HomePresenter(IHomeContract.HomeView view, LifecycleProvider provider) {
        // Keeps only the view; init() must run before requests are tracked for release().
        this.homeView = view;
    }

    public void init() {
        requests = new CompositeDisposable();
        // init() also empties pending, so isAllLoaded starts with no outstanding section.
        pending.clear();
    }

    /**
     * The stored theme first (handed on through the main thread's queue: the page asks before its views are
     * made), the server's (withdrawn: null) when it answers.
     */
    public void loadTheme() {
        // The stored themes are read synchronously on the calling thread.
        final List<HomeThemeEntity> stored = DatabaseHelper.getInstance().getDaoSession().getHomeThemeEntityDao().loadAll();
        // A stored theme is shown early only when exactly one row exists; with zero or several
        // rows, the early display is skipped.
        if (stored.size() == 1) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (homeView != null) {
                        homeView.resetTheme(stored.get(0));
                    }
                }
            });
        }
        ServiceGenerator.getService(HomeApi.class).getAppAtmosphere().compose(RxSchedulers.<BaseModel<com.evdanix.lorlevia.entity.HomeThemeEntity>>compose())
                .subscribe(new HomeObserver<com.evdanix.lorlevia.entity.HomeThemeEntity>(null) {
                    @Override
                    protected void onSuccess(com.evdanix.lorlevia.entity.HomeThemeEntity data) {
                        // The server's theme class is turned into the core's class through a JSON
                        // round trip; see convert.
                        HomeThemeEntity theme = data == null ? null : convert(data, HomeThemeEntity.class);
                        // The stored row is replaced, not merged: deleteAll runs first, so a null
                        // answer leaves no stored theme, and the next loadTheme shows nothing
                        // early.
                        DatabaseHelper.getInstance().getDaoSession().getHomeThemeEntityDao().deleteAll();
                        if (theme != null) {
                            DatabaseHelper.getInstance().getDaoSession().getHomeThemeEntityDao().insertOrReplace(theme);
                        }
                        if (homeView != null) {
                            homeView.resetTheme(theme);
                        }
                    }
                });
    }

    /** The consult greeting, once the page is set up (shown only while nothing is unread). */
    public void loadConfig() {
        if (homeView != null) {
            homeView.showZXTip();
        }
    }

    /** No exam is chosen yet: one must be chosen before the home can load. */
    public void loadSkuList() {
        if (homeView != null) {
            homeView.startIxneTroForMust();
        }
    }

    /**
     * The exam's details (its sections in "function", their order, its consult ids), stored on the app's
     * exam row; then the view lays the sections out. hasFunction: the stored row already had sections
     * (else the wait is shown, and a failure shows no network).
     */
    public void loadHome(final boolean hasFunction, final SingleSkuEntity sku) {
        // With no sku there is no wait, no request and no callback.
        if (sku == null) {
            return;
        }
        // When the sections are already stored, the request refreshes them without showing the
        // wait.
        if (!hasFunction && homeView != null) {
            homeView.showWait();
        }
        // The request uses sku.getId(), while the stored row is loaded and matched by
        // sku.getSkuId().
        ServiceGenerator.getService(HomeApi.class).getSkuInfo(sku.getId()).compose(RxSchedulers.<BaseModel<List<SingleSkuInfoEntity>>>compose())
                .subscribe(new HomeObserver<List<SingleSkuInfoEntity>>("home") {
                    @Override
                    protected void onSuccess(List<SingleSkuInfoEntity> infos) {
                        // The app's exam row is loaded by sku id. When no row exists, nothing is
                        // written and the "gkt" check below is skipped, but the view still gets
                        // its calls.
                        com.evdanix.lorlevia.entity.SingleSkuEntity stored = DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().load(sku.getSkuId());
                        if (infos != null && stored != null) {
                            for (SingleSkuInfoEntity info : infos) {
                                // Only entries whose sku equals the exam's sku id are copied, and
                                // the row is updated once for each matching entry.
                                if (info.getSku() == sku.getSkuId()) {
                                    stored.setFunction(info.getFunction());
                                    stored.setXiaoneng(info.getXiaoneng());
                                    stored.setMeiQiaId(info.getMeiQiaId());
                                    stored.setQqNum(info.getQqNum());
                                    stored.setGroupId(info.getGroupId());
                                    // The four sort values are stored as strings; when the entry
                                    // has no sort object, the stored values are kept.
                                    if (info.getSort() != null) {
                                        stored.setSort_bb(info.getSort().getBb() + "");
                                        stored.setSort_sp(info.getSort().getSp() + "");
                                        stored.setSort_tk(info.getSort().getTk() + "");
                                        stored.setSort_dy(info.getSort().getDy() + "");
                                    }
                                    DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().update(stored);
                                }
                            }
                        }
                        if (homeView == null) {
                            return;
                        }
                        // The wait is hidden even when it was never shown, that is, when
                        // hasFunction is true.
                        homeView.hideWait();
                        homeView.postSkuInfoFinish();
                        // Sections that contain "gkt" trigger today's open classes;
                        // SkuHelper2.fromApp turns the stored row into a core SingleSkuEntity
                        // first.
                        if (stored != null && stored.getFunction() != null && stored.getFunction().contains("gkt")) {
                            loadSyteTro(duia.lorlevia.core.helper.SkuHelper2.fromApp(stored));
                        }
                    }

                    @Override
                    protected void onFailed() {
                        if (homeView != null) {
                            homeView.hideWait();
                            // A failed refresh of sections that were already stored leaves the
                            // page as it is; only a first load shows no network.
                            if (!hasFunction) {
                                homeView.noNet();
                            }
                        }
                    }
                });
    }

    /** The exam's banners (home position 10). */
    public void loadBanner(SingleSkuEntity sku) {
        // sku must not be null here, because its sku id is read without a check.
        RetrofitClient.getService(RestCoreApi.class).getBanners(AppInfoHelper.getAppType2(), sku.getSkuId().intValue(), 10)
                .compose(RxSchedulers.<BaseModel<List<BannerEntity>>>compose())
                .subscribe(new HomeObserver<List<BannerEntity>>("banner") {
                    @Override
                    protected void onSuccess(List<BannerEntity> data) {
                        if (homeView == null) {
                            return;
                        }
                        // A null or empty list clears the section instead of showing an empty
                        // banner.
                        if (data != null && data.size() > 0) {
                            homeView.resetHomeBanner(data);
                        } else {
                            homeView.nullHomeBanner();
                        }
                    }

                    @Override
                    protected void onFailed() {
                        if (homeView != null) {
                            homeView.nullHomeBanner();
                        }
                    }
                });
    }

    /** The banners are to be asked for again (false: what was loaded no longer counts). */
    public void loadBanner(boolean loaded) {
        // pending is a list, so this removes one "banner" entry; with two banner requests in
        // flight, one of them still counts.
        if (!loaded) {
            pending.remove("banner");
        }
    }

    /** The exam's class offers. */
    public void loadSollezo(SingleSkuEntity sku) {
        ServiceGenerator.getService(HomeApi.class).getCommodityList(sku.getSkuId().intValue(), 1, 0)
                .compose(RxSchedulers.<BaseModel<List<SollezoEntity>>>compose())
                .subscribe(new HomeObserver<List<SollezoEntity>>("sollezo") {
                    @Override
                    protected void onSuccess(List<SollezoEntity> data) {
                        if (homeView == null) {
                            return;
                        }
                        if (data != null && data.size() > 0) {
                            homeView.resetSollezoList(data);
                        } else {
                            homeView.nullSollezoList();
                        }
                    }

                    @Override
                    protected void onFailed() {
                        // As with the banners, a failure and an empty answer look the same here.
                        if (homeView != null) {
                            homeView.nullSollezoList();
                        }
                    }
                });
    }

    /** Today's open classes of the exam (the user's subscriptions marked when signed in). */
    public void loadSyteTro(SingleSkuEntity sku) {
        if (sku == null) {
            return;
        }
        LiveCourseApi api = ServiceGenerator.getService(LiveCourseApi.class);
        // isLogin is read once, when the request is built; signing in while the request runs does
        // not switch it.
        io.reactivex.Observable<BaseModel<List<SyteTroEntity>>> request = UserHelper2.getInstance().isLogin()
                ? api.getTodayLiveCourseOfUser(sku.getSkuId().intValue(), 1, UserHelper2.getInstance().getUserId())
                : api.getTodayLiveCourse(sku.getSkuId().intValue(), 1);
        request.compose(RxSchedulers.<BaseModel<List<SyteTroEntity>>>compose())
                .subscribe(new HomeObserver<List<SyteTroEntity>>("syteTro") {
                    @Override
                    protected void onSuccess(List<SyteTroEntity> data) {
                        if (homeView == null) {
                            return;
                        }
                        if (data != null && data.size() > 0) {
                            homeView.resetTodaySyteTro(data);
                        } else {
                            homeView.nullTodaySyteTro();
                        }
                    }

                    @Override
                    protected void onFailed() {
                        // Unlike the banners and the offers, a failure here has its own no-network
                        // state, separate from the empty one.
                        if (homeView != null) {
                            homeView.noNetTodaySyteTro();
                        }
                    }
                });
    }

    /** The exam's recommended courses (those of server type 1 left out). */
    public void loadRecommend(SingleSkuEntity sku) {
        ServiceGenerator.getService(HomeApi.class).getRecommendCourseList(sku.getSkuId().intValue())
                .compose(RxSchedulers.<BaseModel<List<RecommendCourseEntity>>>compose())
                .subscribe(new HomeObserver<List<RecommendCourseEntity>>("recommend") {
                    @Override
                    protected void onSuccess(List<RecommendCourseEntity> data) {
                        // The filtering runs before the view check, and an answer made up only of
                        // type-1 courses shows the empty section, not the no-network one.
                        List<RecommendCourseEntity> shown = new ArrayList<>();
                        if (data != null) {
                            for (RecommendCourseEntity course : data) {
                                if (course.getServerType() != 1) {
                                    shown.add(course);
                                }
                            }
                        }
                        if (homeView == null) {
                            return;
                        }
                        if (shown.size() > 0) {
                            homeView.resetRecommendCourse(shown);
                        } else {
                            homeView.nullRecommendCourse();
                        }
                    }

                    @Override
                    protected void onFailed() {
                        if (homeView != null) {
                            homeView.noNetRecommendCourse();
                        }
                    }
                });
    }

    /**
     * The question bank's subjects of the exam, stored in the core (the chosen one kept chosen); with a
     * subject chosen its numbers follow, else the view offers the subjects to choose from.
     */
    public void loadTkSubjects(final SingleSkuEntity sku) {
        // Added by hand because this request goes through QbankTransferHelper, not HomeObserver;
        // each of its callbacks removes it again.
        pending.add("tkSubjects");
        QbankTransferHelper.getSubjectDataOnLine(sku.getSkuId(), new TransferCallback<String>() {
            @Override
            public void onSuccess(String result) {
                pending.remove("tkSubjects");
                // The answer text is parsed by Gson as a list of subjects; a JSON null gives null,
                // which the next check handles.
                List<TKSubjectNewBean> beans = new Gson().fromJson(result, new TypeToken<List<TKSubjectNewBean>>() {
                }.getType());
                if (beans == null || beans.isEmpty()) {
                    showTkState(65299, sku);
                    return;
                }
                // The subject chosen earlier for this exam, looked up by sku id.
                TKSubjectEntity chosen = TkSubjectCache.getSubject(sku.getSkuId());
                List<TKSubjectEntity> subjects = new ArrayList<>();
                boolean anyChosen = false;
                for (int i = 0; i < beans.size(); i++) {
                    TKSubjectEntity subject = new TKSubjectEntity();
                    subject.setId((long) beans.get(i).getId());
                    subject.setSkuId(sku.getSkuId());
                    subject.setName(beans.get(i).getSubName());
                    // The answer's order is kept in destNum, with 0 for the first subject.
                    subject.setDestNum(i);
                    // For example, subjects with ids 5 and 7 and a chosen id of 7 mark only the
                    // second one as selected and go on to loadTkState. A chosen id of 9 that is no
                    // longer offered leaves none selected and leads to state 65297.
                    subject.setIsSelect(chosen != null && chosen.getId() == beans.get(i).getId());
                    anyChosen |= subject.getIsSelect();
                    // Each subject row is inserted or overwritten by id; rows of subjects that are
                    // no longer offered are not removed here.
                    DatabaseHelper.getInstance().getDaoSession().getTKSubjectEntityDao().insertOrReplace(subject);
                    subjects.add(subject);
                }
                if (!anyChosen) {
                    tkType = 65297;
                }
                // The subject list reaches the view before the state changes, in both branches
                // below.
                if (homeView != null) {
                    homeView.setTKSubjectList(subjects);
                }
                if (anyChosen) {
                    loadTkState(sku);
                } else {
                    showTkState(65297, sku);
                }
            }

            @Override
            public void onError() {
                pending.remove("tkSubjects");
                // A failed request shows the no-subjects state.
                showTkState(65299, sku);
            }
        });
    }

    /** The subjects are to be asked for again (false: what was loaded no longer counts). */
    public void loadTkSubjects(boolean loaded) {
        if (!loaded) {
            pending.remove("tkSubjects");
        }
    }

    /** The user's numbers in the chosen subject (questions done, accuracy); without a chosen subject, the choice. */
    public void loadTkState(final SingleSkuEntity sku) {
        if (sku == null) {
            return;
        }
        // The chosen subject comes from TkSubjectCache, not from the list that loadTkSubjects just
        // stored.
        final TKSubjectEntity subject = TkSubjectCache.getSubject(sku.getSkuId());
        if (subject == null) {
            showTkState(65297, sku);
            return;
        }
        pending.add("tkState");
        QbankTransferHelper.getUserInfoOnLine(sku.getSkuId(), subject.getId(), new TransferCallback<String>() {
            @Override
            public void onSuccess(String result) {
                pending.remove("tkState");
                TKNumNewBean num = new Gson().fromJson(result, TKNumNewBean.class);
                // A total time of zero counts as nothing done yet, even if the other numbers are
                // set.
                if (num == null || num.getTotalTime() == 0) {
                    showTkState(65296, sku);
                    return;
                }
                TKStateEntity state = new TKStateEntity();
                state.setSubjectId(subject.getId());
                state.setUserTotalNum(num.getDoTitleCount());
                // CommonUtils2 formats the accuracy as percent text, which is then parsed back to
                // an int; an empty text stores 0.
                String rate = com.evdanix.tool_core.utils.CommonUtils2.formatPercent(num.getAccuracy());
                state.setUserCorrectRate(TextUtils.isEmpty(rate) ? 0 : Integer.valueOf(rate));
                // The total time is cast to int for storage.
                state.setUserTimeLength((int) num.getTotalTime());
                DatabaseHelper.getInstance().getDaoSession().getTKStateEntityDao().insertOrReplace(state);
                // The state is recorded before the numbers reach the view, so while resetTKNum
                // runs, getTkType already returns 65298.
                showTkState(65298, sku);
                if (homeView != null) {
                    homeView.resetTKNum(state);
                }
            }

            @Override
            public void onError() {
                pending.remove("tkState");
                // A failed request falls back to the state of a chosen subject with nothing done.
                showTkState(65296, sku);
            }
        });
    }

    /** The numbers are to be asked for again (false: what was loaded no longer counts). */
    public void loadTkState(boolean loaded) {
        if (!loaded) {
            pending.remove("tkState");
        }
    }

    /**
     * Records the state first, so getTkType matches what the view was last told, even when no view
     * is attached.
     */
    private void showTkState(int type, SingleSkuEntity sku) {
        tkType = type;
        if (homeView != null) {
            homeView.changeTikuState(type, sku);
        }
    }

    /**
     * Returns the last recorded state: 65299 before any load and after clearData.
     */
    public int getTkType() {
        return tkType;
    }

    /** The consult greeting after the unread counts changed: shown while none is unread (XNHelper keeps the counts). */
    public void loadUnread() {
        if (homeView != null) {
            homeView.showZXTip();
        }
    }

    /** Unread Meiqia messages of the exam's Meiqia id, counted; then as loadUnread. */
    public void loadUnreadMq() {
        // The count stored is the number of unread messages returned, kept under the current
        // exam's Meiqia id; a failure leaves the stored counts as they were.
        com.meiqia.core.MQManager.getInstance(com.evdanix.tool_core.helper.AppContext.getApplication()).getUnreadMessages(new com.meiqia.core.callback.OnGetMessageListCallback() {
            @Override
            public void onFailure(int code, String message) {
                loadUnread();
            }

            @Override
            public void onSuccess(List<com.meiqia.core.bean.MQMessage> messages) {
                // The exam is read when the answer arrives, not when the call was made.
                SingleSkuEntity sku = duia.lorlevia.core.helper.SkuHelper2.getInstance().getCurrentSku();
                if (sku != null && messages != null) {
                    duia.lorlevia.core.helper.XNHelper.setMeiqiaCount(messages.size(), sku.getMeiQiaId());
                }
                loadUnread();
            }
        });
    }

    /**
     * Subscribes to (action 0) or unsubscribes from (1) the open class; the view already shows the new
     * state, and the server's count replaces the shown one.
     */
    public void subscribeOpenClass(final SyteTroEntity entity, int action) {
        // The server's answer is expected to be a count in text form; no-data and no-network
        // answers change nothing.
        com.evdanix.lorlevia.home.api.HomeApi2.getSubscribeNum(entity.getId(), action, new ResultCallback<String>() {
            @Override
            public void successCallBack(String result, int tag, boolean isCache) {
                try {
                    // Only a whole-number text replaces the entity's count, in place; the view is
                    // not notified here.
                    entity.setSubscribeNum(Integer.parseInt(result));
                } catch (NumberFormatException e) {
                    // not a count: the shown one stays
                }
            }

            @Override
            public void noDataCallBack(int tag, boolean isCache) {
            }

            @Override
            public void noNetCallBack(int tag, boolean isCache) {
            }
        });
    }

    /** What was loaded no longer counts (another user or exam). */
    public void clearData() {
        // Requests still in flight will answer later, and their removals then find nothing and
        // change nothing.
        pending.clear();
        tkType = 65299;
    }

    /**
     * Also true before any request has been made.
     */
    public boolean isAllLoaded() {
        return pending.isEmpty();
    }

    public void release() {
        if (requests != null) {
            // clear disposes each tracked request, so no further answers arrive for them, and the
            // container stays usable.
            requests.clear();
        }
        // Requests that were not tracked (those sent before init, and those through
        // QbankTransferHelper or Meiqia) can still call back; they find homeView null and skip the
        // view.
        homeView = null;
    }

    /**
     * Serializes the source with Gson and reads the text back as the target type, so fields are
     * matched by name; fields the target lacks are dropped, and fields the source lacks keep their
     * defaults.
     */
    private static <T> T convert(Object source, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(source), type);
    }

    /** A request of a section: counted pending until it answers; failures go to onFailed. */
    private abstract class HomeObserver<T> extends BaseObserver<T> {
        /**
         * The name counted in pending while the request is open; null means the request is not
         * counted.
         */
        private final String section;

        /**
         * Adding the section here, when the observer is built, counts it as pending before the
         * request is even subscribed.
         */
        HomeObserver(String section) {
            this.section = section;
            if (section != null) {
                pending.add(section);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Tracked only after init(); otherwise release() cannot dispose this request.
            super.onSubscribe(d);
            if (requests != null) {
                requests.add(d);
            }
        }

        @Override
        public void onNext(BaseModel<T> model) {
            // The section leaves pending before the base class handles the answer, so whatever the
            // base class calls next already sees it as answered. For the theme's null section, the
            // removal finds nothing.
            pending.remove(section);
            super.onNext(model);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Removed after the base class has handled the error, and then onFailed follows.
            pending.remove(section);
            onFailed();
        }

        @Override
        protected void onException(BaseModel model) {
            super.onException(model);
            // No removal here; the removal for a delivered answer is the one in onNext.
            onFailed();
        }

        /**
         * The default does nothing, so sections whose observer does not override it ignore
         * failures.
         */
        protected void onFailed() {
        }
    }
}
