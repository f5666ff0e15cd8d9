/*
 * Implements the home data source. Each load method fetches one section, either over HTTP through
 * ServiceGenerator or through QbankTransferHelper for question-bank data, and reports to
 * HomeCallback tagged with an IHomeNewContract code. Subject lists, question-bank stats and the
 * home theme are also written to or cleared from the greenDAO database. Failures usually become
 * noNetCallBack, but mock tips and some theme errors report nothing. The class holds no fields, so
 * its calls share state only through the database, AppStartHelper and preferences. loadTopClasses
 * builds its result by combining two class-list requests and sorting them.
 */
package com.evdanix.lorlevia.home.model;

import com.evdanix.lorlevia.entity.HomeThemeEntity;
import com.evdanix.lorlevia.entity.PubicClassBean;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.entity.TKStateEntity;
import com.evdanix.lorlevia.entity.TKSubjectEntity;
import com.evdanix.lorlevia.home.api.HomeApi;
import com.evdanix.lorlevia.home.api.HomeCallback;
import com.evdanix.mock.entity.SollezoEntity;
import com.evdanix.lorlevia.home.bean.MockStateEntity;
import com.evdanix.lorlevia.home.bean.MockTipEntity;
import com.evdanix.lorlevia.home.bean.RecommendCourseEntity;
import com.evdanix.lorlevia.home.bean.TKContinueNewBean;
import com.evdanix.lorlevia.home.bean.TKNumNewBean;
import com.evdanix.lorlevia.home.bean.TKSubjectNewBean;
import com.evdanix.lorlevia.home.contract.IHomeNewContract;
import com.evdanix.lorlevia.utils.AppStartHelper;
import com.evdanix.lorlevia.utils.DBHelper;
import com.evdanix.lorlevia.utils.TkSubjectUtils;
import com.evdanix.opencourse.api.LiveCourseApi;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.qbank_transfer.TransferCallback;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.net.ketanghttp.FunctionRespRowData;
import com.evdanix.tool_core.net.ketanghttp.SchedulerTransformer;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.PrefUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;

import org.jetbrains.annotations.NotNull;

/**
 * Description: 数据层实现
 */
public class HomeRepository implements IHomeNewContract.HomeDataSource {

    @Override
    public void loadRecommendCourses(SingleSkuEntity singleSkuEntity, HomeCallback homeCallback) {
        // A null SKU makes this a no-op, so the callback is never invoked.
        if (singleSkuEntity != null) {

            ServiceGenerator.getService(HomeApi.class).getRecommendCourseList(singleSkuEntity.getSkuId().intValue())
                    .compose(RxSchedulers.compose()).subscribe(new BaseObserver<List<RecommendCourseEntity>>() {
                @Override
                protected void onSuccess(List<RecommendCourseEntity> data) {
                    // Entries whose server type is 1 are dropped. Server types 1, 2, 1 leave a
                    // single entry. If every entry is dropped, null is sent, the same as for an
                    // empty response.
                    if (data != null && data.size() > 0) {
                        List<RecommendCourseEntity> filterData = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getServerType() != 1) {
                                filterData.add(data.get(i));
                            }
                        }
                        if (filterData.size() > 0) {
                            homeCallback.successCallBack(singleSkuEntity, filterData, IHomeNewContract.TYPE_RECOMMEND_COURSE, false);
                        } else {
                            homeCallback.successCallBack(singleSkuEntity, null, IHomeNewContract.TYPE_RECOMMEND_COURSE, false);
                        }
                    } else {
                        //没有数据，不显示加载错误
                        homeCallback.successCallBack(singleSkuEntity, null, IHomeNewContract.TYPE_RECOMMEND_COURSE, false);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    // Transport errors and server-side exceptions are both reported as
                    // noNetCallBack. The last argument is false for network results; only
                    // loadHomeThemeLocal passes true.
                    homeCallback.noNetCallBack(singleSkuEntity, IHomeNewContract.TYPE_RECOMMEND_COURSE, false);
                }

                @Override
                protected void onException(BaseModel baseModel) {
                    super.onException(baseModel);
                    homeCallback.noNetCallBack(singleSkuEntity, IHomeNewContract.TYPE_RECOMMEND_COURSE, false);
                }
            });

        }
    }

    // 最近的直播课与即将开始的直播课合并，按时间戳、状态、时钟依次排序后取前4条
    @Override
    public Observable<List<PubicClassBean>> loadTopClasses(int skuId) {
        // 当天00:00时间戳（毫秒，截断到整秒）
        long todayStartMs = getTodayStartTime().getTime();
        // getTodayStartTime clears hours, minutes and seconds but keeps the current millisecond
        // field. If that field is 457, the midnight value is 457 ms late, and dividing then
        // multiplying by 1000 trims it back to the whole second.
        long start = todayStartMs / 1000L * 1000L;

        // 最近的直播课以及即将开始的直播课
        Observable<List<PubicClassBean>> recentListObs;
        Observable<List<PubicClassBean>> nearListObs;
        // Both sources are built before subscription; the network requests only start when the
        // returned Observable is subscribed.
        recentListObs = fetchRecentClasses(skuId);
        // The upcoming request covers the number of days passed here.
        nearListObs = fetchUpcomingClasses(skuId, 7);

        // combineLatest waits until both sources have emitted, and an error from either fails the
        // whole chain. sorted() buffers every item until upstream completes. take(4) then keeps
        // the first four, and toList wraps them, so a single list of at most four classes comes
        // out.
        return Observable.combineLatest(recentListObs, nearListObs, (t1, t2) -> mergeClassLists(start, t1, t2))
                .flatMap(Observable::fromIterable)
                .sorted((o1, o2) -> compareClassTime(start, o1, o2))
                .take(4)
                .toList()
                .toObservable();
    }

    @Override
    public void loadSollezoList(SingleSkuEntity singleSkuEntity, HomeCallback homeCallback) {
        //报班推荐列表
        if (singleSkuEntity != null) {
            // Any empty or null response is passed on as null, which the view's showSollezoList
            // accepts.
            ServiceGenerator.getService(HomeApi.class).getCommodityList(singleSkuEntity.getSkuId().intValue(), 1, 0)
                    .compose(RxSchedulers.compose()).subscribe(new BaseObserver<List<SollezoEntity>>() {
                @Override
                protected void onSuccess(List<SollezoEntity> data) {
                    if (data != null && data.size() > 0) {
                        homeCallback.successCallBack(singleSkuEntity, data, IHomeNewContract.TYPE_SOLLEZO_LIST, false);
                    } else {
                        homeCallback.successCallBack(singleSkuEntity, null, IHomeNewContract.TYPE_SOLLEZO_LIST, false);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    homeCallback.noNetCallBack(singleSkuEntity, IHomeNewContract.TYPE_SOLLEZO_LIST, false);
                }

                @Override
                protected void onException(BaseModel baseModel) {
                    super.onException(baseModel);
                    homeCallback.noNetCallBack(singleSkuEntity, IHomeNewContract.TYPE_SOLLEZO_LIST, false);
                }
            });
        }
    }

    @Override
    public void loadSubjectList(com.trello.rxlifecycle2.LifecycleProvider rxFragment, SingleSkuEntity singleSkuEntity, HomeCallback homeCallback) {
        //科目列表
        if (singleSkuEntity != null) {
            // Runs through the transfer helper rather than Retrofit. On a successful parse, it
            // rewrites the local subject table for this SKU and picks at most one selected
            // subject.
            QbankTransferHelper.getSubjectDataOnLine(singleSkuEntity.getSkuId().intValue(), new TransferCallback<String>() {
                @Override
                public void onSuccess(@NotNull String result) {
                    Log.e("LG", "题库新版本：科目列表数据：" + result);
                    Gson gson = new Gson();
                    // The TypeToken keeps the List element type, which Gson needs to build
                    // TKSubjectNewBean objects rather than maps.
                    List<TKSubjectNewBean> subjectNewBeanList = gson.fromJson(result, new TypeToken<List<TKSubjectNewBean>>() {
                    }.getType());
                    // Unlike the other sections, an empty or null subject list is reported as a
                    // failure, not as a null success.
                    if (CommonUtils2.isNotEmpty(subjectNewBeanList)) {

                        // Raw AbstractDao type, so insertOrReplace and update accept the
                        // TKSubjectEntity values below without generics.
                        org.greenrobot.greendao.AbstractDao TKSubjectEntityDao = DBHelper.getInstance().getDaoSession().getTKSubjectEntityDao();
                        // -1 表示没有匹配到的科目
                        int selectId = -1;
                        int defaultSelectId = -1;
                        //删除当前sku下面的全部科目
                        TKSubjectEntity oldSelectSubject = TkSubjectUtils.getSelectTkSubjectBySkuId(singleSkuEntity.getSkuId());
                        // All subjects of the SKU are removed before reinserting, so subjects the
                        // server no longer returns don't linger.
                        TkSubjectUtils.delTkSubjectBySkuId(singleSkuEntity.getSkuId());

                        List<TKSubjectEntity> tkSubjectEntityList = new ArrayList<>();
                        //插入新的数据
                        for (int j = 0; j < subjectNewBeanList.size(); j++) {
                            TKSubjectEntity tkSubjectEntity = new TKSubjectEntity();
                            tkSubjectEntity.setId((long) subjectNewBeanList.get(j).getId());
                            tkSubjectEntity.setSkuId(singleSkuEntity.getSkuId());
                            tkSubjectEntity.setName(subjectNewBeanList.get(j).getSubName());
                            // destNum records the subject's position in the server's order.
                            tkSubjectEntity.setDestNum(j);
                            // The stored selection id is read again on each pass. A value of 0
                            // means no stored selection and never matches.
                            int newSelectSubjectId = TkSubjectUtils.getTkSubjectSelectId(singleSkuEntity.getSkuId());
                            // A match on the stored id wins over a match on the old selected row,
                            // and only the first match of each is kept. For subjects 5, 8, 9 with
                            // stored id 9 and old selection 8, defaultSelectId becomes 2 and
                            // subject 9 is selected.
                            if (newSelectSubjectId != 0 && subjectNewBeanList.get(j).getId() == newSelectSubjectId) {
                                if (defaultSelectId == -1) {
                                    defaultSelectId = j;
                                }
                            } else if (oldSelectSubject != null && oldSelectSubject.getId().longValue() == subjectNewBeanList.get(j).getId()) {
                                if (selectId == -1) {
                                    selectId = j;
                                }
                            }
                            // Every row is inserted unselected, and then at most one is flipped
                            // and updated. If neither id matches, the SKU ends up with no selected
                            // subject.
                            tkSubjectEntity.setIsSelect(false);
                            TKSubjectEntityDao.insertOrReplace(tkSubjectEntity);
                            tkSubjectEntityList.add(tkSubjectEntity);
                        }
                        if (defaultSelectId != -1) {
                            tkSubjectEntityList.get(defaultSelectId).setIsSelect(true);
                            TKSubjectEntityDao.update(tkSubjectEntityList.get(defaultSelectId));
                            //重置科目
                            TkSubjectUtils.resetTkSubjectData(singleSkuEntity.getSkuId(), tkSubjectEntityList.get(defaultSelectId));
                        } else if (selectId != -1) {
                            tkSubjectEntityList.get(selectId).setIsSelect(true);
                            TKSubjectEntityDao.update(tkSubjectEntityList.get(selectId));
                            //重置科目
                            TkSubjectUtils.resetTkSubjectData(singleSkuEntity.getSkuId(), tkSubjectEntityList.get(selectId));
                        }
                        homeCallback.successCallBack(singleSkuEntity, tkSubjectEntityList, 6, false);

                    } else {
                        homeCallback.noNetCallBack(singleSkuEntity, 6, false);
                    }
                }

                @Override
                public void onError() {
                    homeCallback.noNetCallBack(singleSkuEntity, 6, false);
                }
            });
        }
    }


    @Override
    public void loadTkContinue(com.trello.rxlifecycle2.LifecycleProvider rxFragment, SingleSkuEntity singleSkuEntity, int subjectId, HomeCallback homeCallback) {
        //继续做题获取科目相关信息
        if (singleSkuEntity != null) {
            // The request is keyed only on subjectId; the SKU is used only for the null check and
            // the callback.
            QbankTransferHelper.getPapersBrushRequest(subjectId, new TransferCallback<String>() {
                @Override
                public void onSuccess(@NotNull String result) {
                    Log.e("LG", "题库新版本：继续做题：" + result);
                    Gson gson = new Gson();
                    TKContinueNewBean tkContinueNewBean = gson.fromJson(result, TKContinueNewBean.class);
                    // A null parse result is reported as a failure for this section.
                    if (tkContinueNewBean != null) {
                        homeCallback.successCallBack(singleSkuEntity, tkContinueNewBean, IHomeNewContract.TYPE_TK_CONTINUE, false);
                    } else {
                        homeCallback.noNetCallBack(singleSkuEntity, IHomeNewContract.TYPE_TK_CONTINUE, false);
                    }
                }

                @Override
                public void onError() {
                    homeCallback.noNetCallBack(singleSkuEntity, IHomeNewContract.TYPE_TK_CONTINUE, false);
                }
            });
        }
    }

    @Override
    public void loadTkState(com.trello.rxlifecycle2.LifecycleProvider rxFragment, SingleSkuEntity singleSkuEntity, int subjectId, HomeCallback homeCallback) {

        //获取题库用户相关数据
        if (singleSkuEntity != null) {
            // Fetches per-SKU, per-subject practice stats, caches them as a TKStateEntity row, and
            // then reports that row.
            QbankTransferHelper.getUserInfoOnLine(singleSkuEntity.getSkuId().intValue(), subjectId, new TransferCallback<String>() {
                @Override
                public void onSuccess(@NotNull String result) {
                    Log.e("LG", "题库新版本：做题数据：" + result);
                    Gson gson = new Gson();
                    TKNumNewBean tkNumNewBean = gson.fromJson(result, TKNumNewBean.class);
                    if (tkNumNewBean != null) {
                        org.greenrobot.greendao.AbstractDao TKStateEntityDao = DBHelper.getInstance().getDaoSession().getTKStateEntityDao();
                        TKStateEntity stateEntity = new TKStateEntity();
                        stateEntity.setSubjectId((long) subjectId);
                        // A blank formatted accuracy is stored as 0; otherwise the formatted text
                        // is parsed as an integer.
                        String correctRate = CommonUtils2.formatPercent(tkNumNewBean.getAccuracy());
                        if (CommonUtils2.isNotBlank(correctRate)) {
                            stateEntity.setUserCorrectRate(Integer.valueOf(correctRate));
                        } else {
                            stateEntity.setUserCorrectRate(0);
                        }
                        // The cast narrows the total time to int before storing.
                        stateEntity.setUserTimeLength((int) tkNumNewBean.getTotalTime());
                        stateEntity.setUserTotalNum(tkNumNewBean.getDoTitleCount());
                        // The row is written before the callback fires, so the cache is updated
                        // even if the view ignores the result.
                        TKStateEntityDao.insertOrReplace(stateEntity);
                        homeCallback.successCallBack(singleSkuEntity, stateEntity, IHomeNewContract.TYPE_TK_STATE, false);
                    } else {
                        homeCallback.noNetCallBack(singleSkuEntity, IHomeNewContract.TYPE_TK_STATE, false);
                    }
                }

                @Override
                public void onError() {
                    homeCallback.noNetCallBack(singleSkuEntity, IHomeNewContract.TYPE_TK_STATE, false);
                }
            });
        }

    }

    @Override
    public boolean loadHomeThemeLocal(HomeCallback callback) {
        // Returns true only when the cached theme was delivered. That needs exactly one cached
        // row; zero rows or several rows show nothing and return false.
        boolean needgetNetTheme = false;
        // 本地是否有皮肤数据
        List<HomeThemeEntity> themeEntities = DBHelper.getInstance().getDaoSession().getHomeThemeEntityDao().loadAll();
        if (themeEntities != null && themeEntities.size() == 1) {
            // 先展示本地皮肤数据
            callback.successCallBack(null, themeEntities.get(0), IHomeNewContract.TYPE_HOME_THEME, true);
            needgetNetTheme = true;
        }
        return needgetNetTheme;
    }

    @Override
    public void loadSollezoListAll(int skuId, MVPModelCallbacks<List<SollezoEntity>> callbacks) {
        // Results and errors are forwarded unchanged, including a null or empty list, with no SKU
        // check.
        ServiceGenerator.getService(HomeApi.class).getSollezoListAll(skuId)
                .compose(RxSchedulers.compose()).subscribe(new BaseObserver<List<SollezoEntity>>() {
            @Override
            protected void onSuccess(List<SollezoEntity> data) {
                callbacks.onSuccess(data);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callbacks.onError(throwable);

            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);
                callbacks.onException(baseModel);
            }
        });
    }

    @Override
    public void loadMockTip(SingleSkuEntity singleSkuEntity, HomeCallback homeCallback) {
        // 模考大赛提示
        if (singleSkuEntity != null) {
            // A tip counts only if its estimate id or mock id is non-zero. In every other case,
            // including errors, the callback isn't called, so the view keeps whatever it showed
            // before.
            ServiceGenerator.getService(HomeApi.class).getLatestMockExam(singleSkuEntity.getSkuId().intValue())
                    .compose(RxSchedulers.compose()).subscribe(new BaseObserver<MockTipEntity>() {
                @Override
                protected void onSuccess(MockTipEntity data) {
                    if (data != null && (data.getEstimateId() != 0 || data.getMockId() != 0)) {
                        homeCallback.successCallBack(singleSkuEntity, data, IHomeNewContract.TYPE_MOCK_TIP, false);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                }

                @Override
                protected void onException(BaseModel baseModel) {
                    super.onException(baseModel);
                }
            });
        }
    }

    @Override
    public void loadSyteTro(SingleSkuEntity singleSkuEntity, HomeCallback homeCallback) {

        //公开课
        if (singleSkuEntity != null) {
            // A non-empty list is cached in AppStartHelper under the SKU id before the view is
            // told. The callback still receives the raw data even when it is null or empty.
            BaseObserver<List<SyteTroEntity>> observer = new BaseObserver<List<SyteTroEntity>>() {
                @Override
                protected void onSuccess(List<SyteTroEntity> data) {
                    if (data != null && data.size() > 0) {
                        AppStartHelper.getInstance().setSyteTroEntities(singleSkuEntity.getSkuId(), data);
                    }
                    homeCallback.successCallBack(singleSkuEntity, data, IHomeNewContract.TYPE_OPEN_CLASSES, false);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    homeCallback.noNetCallBack(singleSkuEntity, IHomeNewContract.TYPE_OPEN_CLASSES, false);
                }

                @Override
                protected void onException(BaseModel baseModel) {
                    super.onException(baseModel);
                    homeCallback.noNetCallBack(singleSkuEntity, IHomeNewContract.TYPE_OPEN_CLASSES, false);
                }
            };
            Observable<BaseModel<List<SyteTroEntity>>> registerData;
            // Logged-in users get the per-user endpoint, with the user id narrowed to int;
            // everyone else gets the general endpoint.
            if (UserInfoHelper.isLogin2()) {
                registerData = ServiceGenerator.getService(LiveCourseApi.class).getTodayLiveCourseOfUser(singleSkuEntity.getSkuId().intValue(), 1, (int) UserInfoHelper.getUserId2());
            } else {
                registerData = ServiceGenerator.getService(LiveCourseApi.class).getTodayLiveCourse(singleSkuEntity.getSkuId().intValue(), 1);
            }
            registerData.compose(RxSchedulers.compose()).subscribe(observer);
        }
    }

    @Override
    public void loadUserSkuData(MVPModelCallbacks<String> callbacks) {
        //拉取用户课程和skuID
        ServiceGenerator.getService(HomeApi.class).getUserSkuData((int) UserInfoHelper.getUserId2(), AppInfoHelper.getAppType2())
                .compose(RxSchedulers.compose()).subscribe(new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                callbacks.onSuccess(data);
            }

            @Override
            public void onError(Throwable throwable) {
                callbacks.onError(throwable);
            }

            @Override
            protected void onException(BaseModel baseModel) {
                callbacks.onException(baseModel);
            }
        });
    }

    @Override
    public void loadHomeTheme(HomeCallback callback) {
        ServiceGenerator.getService(HomeApi.class).getAppAtmosphere()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<HomeThemeEntity>() {

                    @Override
                    protected void onSuccess(HomeThemeEntity data) {
                        if (data != null) {
                            DBHelper.getInstance().getDaoSession().getHomeThemeEntityDao();
                            List<HomeThemeEntity> history = DBHelper.getInstance().getDaoSession().getHomeThemeEntityDao().loadAll();
                            // A theme is treated as new when the cache doesn't hold exactly one
                            // row, or when that row differs by isSame. An identical theme reports
                            // nothing, so the cached theme already shown by loadHomeThemeLocal
                            // stays.
                            if (history == null || history.size() != 1 || !history.get(0).isSame(data)) {
                                //有新的更新
                                DBHelper.getInstance().getDaoSession().getHomeThemeEntityDao().deleteAll();
                                PrefUtils.applyEditor(PrefUtils.getEditor(false));
                                callback.successCallBack(null, data, IHomeNewContract.TYPE_HOME_THEME, false);
                            }
                        } else {
                            //后台返回null,下线皮肤
                            DBHelper.getInstance().getDaoSession().getHomeThemeEntityDao()
                                    .deleteAll();
                            PrefUtils.applyEditor(PrefUtils.getEditor(false));
                            // A null body takes the theme down: the cache is cleared and null is
                            // sent so the view can drop the theme.
                            callback.successCallBack(null, null, IHomeNewContract.TYPE_HOME_THEME, false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        // A server exception with state 1 is handled the same way as a null theme.
                        // Other states, and transport errors, leave the cached theme untouched.
                        if (baseModel.getState() == 1) {
                            //皮肤下线
                            DBHelper.getInstance().getDaoSession().getHomeThemeEntityDao()
                                    .deleteAll();
                            PrefUtils.applyEditor(PrefUtils.getEditor(false));
                            callback.successCallBack(null, null, IHomeNewContract.TYPE_HOME_THEME, false);
                        }
                    }

                });
    }

    @Override
    public void loadMockState(SingleSkuEntity singleSkuEntity, HomeCallback homeCallback) {
        if (singleSkuEntity != null) {
            //模考状态信息查询
            ServiceGenerator.getService(HomeApi.class).getMockState(singleSkuEntity.getSkuId().intValue())
                    .compose(RxSchedulers.compose()).subscribe(new BaseObserver<MockStateEntity>() {
                @Override
                protected void onSuccess(MockStateEntity data) {
                    // Unlike the mock tip, a null mock state is reported as a failure.
                    if (data != null) {
                        homeCallback.successCallBack(singleSkuEntity, data, IHomeNewContract.TYPE_MOCK_STATE, false);
                    } else {
                        homeCallback.noNetCallBack(singleSkuEntity, IHomeNewContract.TYPE_MOCK_STATE, false);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    homeCallback.noNetCallBack(singleSkuEntity, IHomeNewContract.TYPE_MOCK_STATE, false);
                }

                @Override
                protected void onException(BaseModel baseModel) {
                    super.onException(baseModel);
                    homeCallback.noNetCallBack(singleSkuEntity, IHomeNewContract.TYPE_MOCK_STATE, false);
                }
            });
        }
    }

    /**
     * The response passes through FunctionRespRowData to yield the class list and then through
     * SchedulerTransformer. It is used by loadTopClasses as the source of recent classes.
     */
    public Observable<List<PubicClassBean>> fetchRecentClasses(int skuId) {
        int userId = (int) UserInfoHelper.getUserId2();
        return ServiceGenerator
                .getService(HomeApi.class)
                .getTodayLiveCourse(skuId, 1, userId)
                .flatMap(new FunctionRespRowData())
                .compose(new SchedulerTransformer<>());

    }

    /**
     * Same pipeline as fetchRecentClasses, but it asks for classes over the given number of days.
     */
    public Observable<List<PubicClassBean>> fetchUpcomingClasses(int skuId, int days) {
        int userId = (int) UserInfoHelper.getUserId2();
        return ServiceGenerator
                .getService(HomeApi.class)
                .getRecentLiveCourse(skuId, days, userId)
                .flatMap(new FunctionRespRowData())
                .compose(new SchedulerTransformer<>());
    }

    // 获取当天00:00时间
    private Date getTodayStartTime() {
        // Only the hour, minute and second are cleared. The millisecond field keeps its current
        // value, which loadTopClasses trims away.
        Calendar startCalendar = Calendar.getInstance();
        Date startTime = new Date(System.currentTimeMillis());
        startCalendar.setTime(startTime);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        return startCalendar.getTime();
    }

    // 合并两个列表：第二个列表不为空时，只加入第一个列表中今天及以后开始的直播课
    private static List<PubicClassBean> mergeClassLists(long start, List<PubicClassBean> t1, List<PubicClassBean> t2) throws Exception {
        // When t2 has classes, only the t1 classes starting at or after start are added to it.
        // With t1 holding one class from yesterday evening and one from this morning, only the
        // morning one joins. When t2 is empty, t1 comes back whole.
        if (t2 != null && t2.size() > 0) {
            // No copy is made: the classes are appended to t2 itself, and that same list is
            // returned.
            List<PubicClassBean> mergeList = t2;
            for (PubicClassBean bean : t1) {
                if (bean.getStartDate() >= start) {
                    mergeList.add(bean);
                }
            }
            return mergeList;
        }
        t1.addAll(t2);
        return t1;
    }

    // 比较排序规则：时间戳、课程状态、时钟
    private static int compareClassTime(long start, PubicClassBean o1, PubicClassBean o2) {
        // Classes are ordered by their time-stamp key first; lower values sort earlier.
        int diff = o1.sortByTimeStamp(start) - o2.sortByTimeStamp(start);
        if (diff != 0) {
            return diff;
        }
        // Ties on the time-stamp key fall back to the status key, and then to the clock key.
        diff = o1.sortByStatus() - o2.sortByStatus();
        if (diff != 0) {
            return diff;
        }
        return (int) (o1.sortByClock() - o2.sortByClock());
    }
}
