/*
 * Presenter for two mock-exam screens: the class mock list (ClassMockExamView) or the open mock
 * view (OpenMockExamView2), picked by constructor. Exams come from MockExamModelImpl network calls
 * or from cached JSON in HttpCacheHelper2. buildDownloadMap then joins them with local download
 * records from the courseware database before the view gets them. Async callbacks check their view
 * for null, because detachView can clear liveView before a response arrives. mockEnabled is
 * written only by checkMockStatus's success callback and read through getMockEnabled.
 */
package com.evdanix.mock.presenter;

import app.cache.SceneFlagCache;
import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import com.evdanix.mock.entity.AIMockStatisticRequestEntity;
import com.evdanix.mock.entity.SollezoEntity;
import com.evdanix.mock.entity.ClassMockExamsBean;
import com.evdanix.mock.entity.MockExamBean;
import com.evdanix.mock.entity.OpenMockExamBean;
import com.evdanix.mock.model.MockExamModelImpl;
import com.evdanix.mock.view.ClassMockExamView;
import com.evdanix.mock.view.OpenMockExamView2;
import com.evdanix.module_frame.mock.MockHelper;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.utils.PosterManager;
import com.evdanix.qbank.bean.home.HomeDescribeEntity;
import com.evdanix.qbank.net.HttpObserver2;
import com.evdanix.qbank.net.ResultState;
import com.evdanix.qbank.ui.list.viewmodel.DescribeStringCallback;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.HttpCacheHelper2;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import qbank.request.QbankRequests;

public class MockExamPresenter {

  private MockExamModelImpl mockModel;
  private ClassMockExamView mockView;
  /**
   * Set only by the OpenMockExamView2 constructor and cleared by detachView, so callbacks must
   * null-check it.
   */
  private OpenMockExamView2 liveView;
  private TextDownManager textDownHelper;

  private QbankRequests qbankRequester;
  /**
   * Stays false until a checkMockStatus response reports 1.
   */
  private boolean mockEnabled = false;

  /**
   * Leaves mockModel, textDownHelper and qbankRequester null, so only methods that don't touch
   * them can be used on such an instance.
   */
  public MockExamPresenter() {

  }

  public MockExamPresenter(ClassMockExamView mockView) {
    mockModel = new MockExamModelImpl();
    this.mockView = mockView;
    textDownHelper = TextDownManager.getInstance();
    qbankRequester = new QbankRequests();
  }

  public MockExamPresenter(OpenMockExamView2 liveView) {
    this.liveView = liveView;
    mockModel = new MockExamModelImpl();
    textDownHelper = TextDownManager.getInstance();
    qbankRequester = new QbankRequests();
  }

  public void submitStatistic(String uuid, String position) {
    // Sends nothing for an empty uuid or the literal "0" or "-1"; e.g. uuid "-1" returns at once.
    // The null callback means the result is not observed.
    if (CommonUtils2.isStringNotEmpty(uuid) && !"0".equals(uuid) && !"-1".equals(uuid)) {
      AIMockStatisticRequestEntity entity = new AIMockStatisticRequestEntity();
      entity.skuCode = (int) StudyDataHelper.getSkuId2(AppContext.getApplication());
      entity.activityUid = uuid;
      entity.buryPosition = position;
      // The user id is cast to int before being turned into a string.
      entity.userId = (int) UserInfoHelper.getUserId2() + "";
      MockExamModelImpl.postAiStatistic(entity, null);
    }
  }

  public void refreshMockState(int skuId, int classId,int orderSource) {
    mockModel.appointMockExam(skuId, classId,orderSource, new MVPModelCallbacks() {
      @Override
      public void onSuccess(Object o) {
        // On success only the loading view is hidden; the error paths below hide the share loading
        // instead.
        if (liveView == null) {
          return;
        }
        liveView.hideLoadingView();
      }

      @Override
      public void onError(Throwable e) {
        if (liveView != null) {
          liveView.hideShareLoading();
        }
      }

      @Override
      public void onException(BaseModel baseModel) {
        if (liveView != null) {
          liveView.hideShareLoading();
        }
      }
    });
  }

  public void loadSkuConfig(int skuId) {
    HashMap<String, Object> map = new HashMap<>();
    // Uses the same skuId/code/scene triple as loadHomeDescribe and closeHomeDescribe.
    map.put("skuId", skuId);
    map.put("code", 9);
    map.put("scene", "tikumode");
    qbankRequester.requestTextResult(map, new HttpObserver2<String>() {
      @Override public void onResult(ResultState<String> resultState) {

      }

    });
  }

  public void loadMockPosters() {
    // The second argument is "0", and the view position comes from the MockHelper callback.
    PosterManager.INSTANCE.requestPosters(AppContext.getApplication(), "0", MockHelper.getInstance().getMockCallBack().getMockHistoryPosterViewPosition(), new Function1<List<PosterBean>, Unit>() {
      @Override public Unit invoke(List<PosterBean> posterBeans) {
        if (mockView == null) {
          return null;
        }
        // A non-empty list goes to showPosters; an empty list or a failure only hides the loading
        // view.
        if (CommonUtils2.isNotEmpty(posterBeans)) {
          mockView.showPosters(posterBeans);
        } else {
          mockView.hideLoading();
        }
        return null;
      }
    }, new Function1<String, Unit>() {
      @Override public Unit invoke(String s) {
        if (mockView == null){
          return null;
        }
        mockView.hideLoading();
        return null;
      }
    });
  }

  public void loadSollezoList(int skuId) {
    mockModel.getSollezoList2(skuId, new MVPModelCallbacks<List<SollezoEntity>>() {

      @Override
      public void onSuccess(List<SollezoEntity> entity) {
        if (liveView == null) {
          return;
        }
        liveView.showSollezoList(entity);
      }

      @Override
      public void onError(Throwable e) {
        if (liveView == null) {
          return;
        }
        // Failures pass null, so the view handles empty and error results through one method.
        liveView.showSollezoList(null);
      }

      @Override
      public void onException(BaseModel baseModel) {
        if (liveView == null) {
          return;
        }
        liveView.showSollezoList(null);
      }
    });
  }

  public void loadHomeDescribe(final int skuId) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("skuId", skuId);
    map.put("code", 9);
    map.put("scene", "tikumode");
    // The shown-flag cache is consulted only when a liveView exists; if the scene is already
    // marked, the view gets null and no request is made.
    if (liveView != null) {
      final boolean shown = SceneFlagCache.INSTANCE.isShown(skuId, 9, "tikumode");
      if (shown) {
        liveView.showHomeDescribe(null);
        return;
      }
    }
    qbankRequester.requestHomeDescribe(map, new HttpObserver2<HomeDescribeEntity>() {
      @Override
      public void onResult(ResultState<HomeDescribeEntity> resultState) {
        if (liveView == null) {
          return;
        }
        if (resultState != null) {
          // Status 1 shows the data, status 0 shows null, and any other status or a null result
          // leaves the view untouched.
          if (1 == resultState.getStatus()) {
            HomeDescribeEntity data = resultState.getData();
            liveView.showHomeDescribe(data);
            // Only a state of 300 marks the scene shown, so later loadHomeDescribe calls for this
            // sku skip the request.
            if (data != null && 300 == data.getState()) {
              SceneFlagCache.INSTANCE.markShown(skuId, 9, "tikumode");
            }
          } else if (resultState.getStatus() == 0) {
            liveView.showHomeDescribe(null);
          }
        }
      }
    });
  }

  /** Tells the server that the description of this sku's mock scene was closed (the question bank's close count). */
  public void closeHomeDescribe(int skuId) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("skuId", skuId);
    map.put("code", 9);
    map.put("scene", "tikumode");
    qbankRequester.requestTextResult(map, new DescribeStringCallback());
  }


  /**
   * Requires a non-empty list: get(0) throws on an empty one. The query filters by the first
   * exam's classId and downType 2, so the callers stamp classId on the first item before calling.
   */
  public Map<Long, TextDownBean> buildDownloadMap(List<ClassMockExamsBean> classMockExams) {
    final Map<Long, TextDownBean> downloadMap = new HashMap<Long, TextDownBean>();
    TextDownBeanDao tdbdao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
    List<TextDownBean> tmpBeans = tdbdao.queryBuilder().where(TextDownBeanDao.Properties.ClassId.eq(classMockExams.get(0).getClassId()), TextDownBeanDao.Properties.DownType.eq(2))
        .build().list();
    //组装模考数据

    for (ClassMockExamsBean e : classMockExams) {
      // Keeps the first stored record whose textId equals the exam id; exams sharing an id
      // collapse into one map entry.
      for (TextDownBean b : tmpBeans) {
        if (b.getTextId() == e.getId()) {
          downloadMap.put(new Long(b.getTextId()), b);
          break;
        }
      }
    }

    //移除状态为1且文件与临时文件均不存在的记录
    Iterator<Map.Entry<Long, TextDownBean>> it = downloadMap.entrySet().iterator();
    // Drops entries whose downloadStatus is 1 when neither the file nor its related path from
    // FileUtils2 exists; if only one of them is present, the entry stays.
    while (it.hasNext()) {
      Map.Entry<Long, TextDownBean> entry = it.next();
      TextDownBean task = entry.getValue();
      if (task != null && task.getDownloadStatus() == 1) {
        File file = new File(entry.getValue().getFilePath());
        File tmpFile = new File(FileUtils2.getRelatedPath(entry.getValue().getFilePath()));
        if (!file.exists() && !tmpFile.exists()) {
          it.remove();
        }
      }
    }

    //按文件路径查不到记录时 status设置为1并写回数据库
    for (TextDownBean b : downloadMap.values()) {
      if (textDownHelper.getByFilepath(b.getFilePath()) == null) {
        b.setStatus(1);
        tdbdao.update(b);
      }
    }
    return downloadMap;
  }

  public void showLivingRed(final int type) {
    // Type 1 targets mockView and type 2 targets liveView. If static copywriting is already in
    // ReuseCoreApi it is shown at once; otherwise the list is fetched.
    if (CommonUtils2.isNotEmpty(ReuseCoreApi.livePlayRedCopywritings)) {
      if (type == 1) {
        if (mockView != null) {
          mockView.showLivingRedDialog(ReuseCoreApi.livePlayRedCopywritings);
        }
      } else if (type == 2) {
        if (liveView != null) {
          liveView.showLivingRedDialog(ReuseCoreApi.livePlayRedCopywritings);
        }

      }
    } else {
      if (type == 1) {
        if (mockView != null) {
          mockView.showShareLoading();
        }
      } else if (type == 2) {
        if (liveView != null) {
          liveView.showShareLoading();
        }

      }

      // For a type other than 1 or 2 the request is still sent, but no view is updated.
      ReuseCoreApi.getExamQuery(new MVPModelCallbacks<ArrayList<String>>() {
        @Override
        public void onSuccess(ArrayList<String> results) {
          if (type == 1) {
            if (mockView != null) {
              mockView.hideShareLoading();
              mockView.showLivingRedDialog(results);
            }
          } else if (type == 2) {
            if (liveView != null) {
              liveView.hideShareLoading();
              liveView.showLivingRedDialog(results);
            }
          }
        }

        @Override
        public void onError(Throwable e) {
          if (type == 1) {
            if (mockView != null) {
              mockView.hideShareLoading();
              mockView.showLivingRedDialog(null);
            }
          } else if (type == 2) {
            if (liveView != null) {
              liveView.hideShareLoading();
              liveView.showLivingRedDialog(null);
            }

          }
        }

        @Override
        public void onException(BaseModel baseModel) {
          if (type == 1) {
            if (mockView != null) {
              mockView.hideShareLoading();
              mockView.showLivingRedDialog(null);
            }
          } else if (type == 2) {
            if (liveView != null) {
              liveView.hideShareLoading();
              liveView.showLivingRedDialog(null);
            }
          }
        }
      });
    }
  }

  /**
   * mockView must be non-null here, since it is used before any check. The return value comes
   * straight from the model call, while the view is updated later through the callback.
   */
  public MockExamBean loadMockExam(int skuId, int type) {
    mockView.setLoadingLayoutState(0);
    return mockModel.getMockExaminations2(skuId, (int) UserInfoHelper.getUserId2(), type, new MVPModelCallbacks<MockExamBean>() {
      @Override
      public void onSuccess(MockExamBean result) {
        if (mockView == null) {
          return;
        }
        // A null result or an empty exam list sets state 3 and clears the list with nulls;
        // otherwise state 1 is set before the download map is built.
        if (result == null || (!CommonUtils2.isNotEmpty(result.getClassMockExams()))) {
          mockView.setLoadingLayoutState(3);
          mockView.showClassMockExams(null, null);
          return;
        }
        mockView.setLoadingLayoutState(1);
        List<ClassMockExamsBean> mockList = result.getClassMockExams();
        if (CommonUtils2.isNotEmpty(mockList)) {
          Map<Long, TextDownBean> downloadMap = buildDownloadMap(mockList);
          mockView.showClassMockExams(mockList, downloadMap);
        }
      }

      @Override
      public void onError(Throwable e) {
        if (mockView == null) {
          return;
        }
        mockView.setLoadingLayoutState(3);
      }

      @Override
      public void onException(BaseModel baseModel) {
        if (mockView == null) {
          return;
        }
        mockView.setLoadingLayoutState(3);
      }
    });
  }

  /**
   * Reads only the cached response for this URL and parameters and makes no network request. On a
   * cache miss Gson returns null for null input, so nothing is shown.
   */
  public void loadClassMockExam(int classId, int skuId) {
    String requestUrl = MockHelper.getInstance().getMockHost() + "classes/classMockExam";
    Map<String, String> params = new HashMap<>();
    params.put("classId", classId + "");
    params.put("userId", UserInfoHelper.getUserId2() + "");
    params.put("skuId", skuId + "");

    // 读取该请求的缓存数据
    String key = HttpCacheHelper2.buildCacheKey(requestUrl, params);
    String json = HttpCacheHelper2.getCachedString(key);
    BaseModel<MockExamBean> result = new Gson().fromJson(json, new TypeToken<BaseModel<MockExamBean>>() {
    }.getType());
    if (result != null && result.getResInfo() != null) {
      MockExamBean mockExamBean = result.getResInfo();
      // Runs before building the download map, so the model's record binding is applied to the
      // beans first.
      mockModel.bindClassMockExamRecords(mockExamBean);
      List<ClassMockExamsBean> mockList = mockExamBean.getClassMockExams();
      if (CommonUtils2.isNotEmpty(mockList)) {
        // buildDownloadMap queries by the first item's classId, so that value is set here to the
        // user id.
        mockList.get(0).setClassId((int) UserInfoHelper.getUserId2());
        Map<Long, TextDownBean> downloadMap = buildDownloadMap(mockList);
        mockView.showClassMockExams(mockList, downloadMap);
      }
    }
  }

  public void loadOpenMockExam(int skuId) {
    mockModel.getOpenMockExam2(skuId, new MVPModelCallbacks<OpenMockExamBean>() {
      @Override
      public void onSuccess(OpenMockExamBean result) {
        if (liveView == null) {
          return;
        }
        // A null result or a mockExamId of 0 shows a toast and closes the screen instead of
        // showing an error state.
        if (result == null || result.getMockExamId() == 0) {
          ToastUtils2.showMessage("活动已结束");
          liveView.finishActivity();
          return;
        }
        // The exam id is copied into id and wrapped in a one-item list, with classId set to the
        // user id, so buildDownloadMap can look up the records for this one exam.
        result.setId(result.getMockExamId());
        List<ClassMockExamsBean> list = new ArrayList<>();
        ClassMockExamsBean classMockExamsBean = new ClassMockExamsBean();
        classMockExamsBean.setId(result.getId());
        classMockExamsBean.setClassId((int) UserInfoHelper.getUserId2());
        list.add(classMockExamsBean);
        Map<Long, TextDownBean> downloadMap = buildDownloadMap(list);
        liveView.showOpenMockExam(result, downloadMap);
      }

      @Override
      public void onError(Throwable e) {
        if (liveView != null) {
          liveView.setLoadingLayoutState(3);
        }
      }

      @Override
      public void onException(BaseModel baseModel) {
        if (liveView != null) {
          liveView.setLoadingLayoutState(3);
        }
      }
    });
  }

  public void loadOpenMockExamById(int mockExamId) {
    // liveView must be non-null here. Unlike loadOpenMockExam, this variant drives the loading
    // state: 0 before the request, 1 on data, 3 on failure.
    liveView.setLoadingLayoutState(0);
    mockModel.getOpenMockExamById2(mockExamId, new MVPModelCallbacks<OpenMockExamBean>() {
      @Override
      public void onSuccess(OpenMockExamBean result) {
        if (liveView == null) {
          return;
        }
        if (result == null || result.getMockExamId() == 0) {
          ToastUtils2.showMessage("活动已结束");
          liveView.finishActivity();
          return;
        }
        liveView.setLoadingLayoutState(1);
        result.setId(result.getMockExamId());
        List<ClassMockExamsBean> list = new ArrayList<>();
        ClassMockExamsBean classMockExamsBean = new ClassMockExamsBean();
        classMockExamsBean.setId(result.getId());
        classMockExamsBean.setClassId((int) UserInfoHelper.getUserId2());
        list.add(classMockExamsBean);
        Map<Long, TextDownBean> downloadMap = buildDownloadMap(list);
        liveView.showOpenMockExam(result, downloadMap);
      }

      @Override
      public void onError(Throwable e) {
        if (liveView != null) {
          liveView.setLoadingLayoutState(3);
        }
      }

      @Override
      public void onException(BaseModel baseModel) {
        if (liveView != null) {
          liveView.setLoadingLayoutState(3);
        }
      }
    });
  }

  public void loadMockExamList(int type) {
    mockView.setLoadingLayoutState(0);
    mockModel.getUserMockExamHistory2(type, new MVPModelCallbacks<MockExamBean>() {
      @Override
      public void onSuccess(MockExamBean result) {
        if (mockView == null) {
          return;
        }
        if (result == null || (!CommonUtils2.isNotEmpty(result.getClassMockExams()))) {
          mockView.setLoadingLayoutState(3);
          mockView.showClassMockExams(null, null);
          return;
        }
        mockView.setLoadingLayoutState(1);

        List<ClassMockExamsBean> mockList = result.getClassMockExams();
        if (CommonUtils2.isNotEmpty(mockList)) {
          // Every item gets the user id as classId, and buildDownloadMap queries by the first one.
          for (ClassMockExamsBean list : mockList) {
            list.setClassId((int) UserInfoHelper.getUserId2());
          }
          Map<Long, TextDownBean> downloadMap = buildDownloadMap(mockList);
          mockView.showClassMockExams(mockList, downloadMap);
        }
      }

      @Override
      public void onError(Throwable e) {
        if (mockView == null) {
          return;
        }
        mockView.setLoadingLayoutState(3);
      }

      @Override
      public void onException(BaseModel baseModel) {
        if (mockView == null) {
          return;
        }
        mockView.setLoadingLayoutState(3);
      }
    });

  }


  /**
   * Cached counterpart of loadMockExamList. It shows nothing on a cache miss and requires a
   * non-null mockView when the cache hits.
   */
  public void loadMockExamHistory(int type) {
    String url = MockHelper.getInstance().getMockHost() + "/openMock/getUserMockExamHistory";
    Map<String, String> params = new HashMap<>();
    params.put("userId", UserInfoHelper.getUserId2() + "");
    params.put("skuId", StudyDataHelper.getSkuId2(AppContext.getApplication()) + "");
    params.put("mockType", type + "");

    // 读取该请求的缓存数据
    String key = HttpCacheHelper2.buildCacheKey(url, params);
    String json = HttpCacheHelper2.getCachedString(key);
    BaseModel<MockExamBean> result = new Gson().fromJson(json, new TypeToken<BaseModel<MockExamBean>>() {
    }.getType());
    if (result != null && result.getResInfo() != null) {
      MockExamBean mockExamBean = result.getResInfo();
      mockModel.bindClassMockExamRecords(mockExamBean);
      List<ClassMockExamsBean> mockList = mockExamBean.getClassMockExams();
      if (CommonUtils2.isNotEmpty(mockList)) {
        for (ClassMockExamsBean list : mockList) {
          list.setClassId((int) UserInfoHelper.getUserId2());
        }
        Map<Long, TextDownBean> downloadMap = buildDownloadMap(mockList);
        mockView.showClassMockExams(mockList, downloadMap);
      }
    }
  }


  public boolean getMockEnabled() {
    return mockEnabled;
  }

  public void checkMockStatus(int skuId) {
    mockModel.isShare2(skuId, new MVPModelCallbacks<Integer>() {
      @Override
      public void onSuccess(Integer result) {
        if (liveView != null) {
          liveView.showMockStatus(result);
        }
        // Set even after detachView has cleared liveView; error responses leave the previous value
        // in place.
        mockEnabled = result == 1;
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onException(BaseModel baseModel) {

      }
    });
  }

  /**
   * Clears only liveView; mockView stays referenced, so its callbacks still reach the class-mock
   * view.
   */
  public void detachView() {
    liveView = null;
  }

  public void updateMockStatus(int classId) {
    // All three callbacks are empty, so the outcome never reaches a view or mockEnabled.
    mockModel.saveUserMockExam2(classId, new MVPModelCallbacks() {
      @Override
      public void onSuccess(Object o) {

      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onException(BaseModel baseModel) {

      }
    });
  }
}
