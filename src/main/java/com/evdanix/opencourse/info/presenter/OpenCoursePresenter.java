/*
 * Connects the open-course view to its data: it shows loading indicators, starts requests through
 * OpenCourseDetailModel or ReuseCoreApi, and reports results to the view. The course-detail
 * request uses this presenter itself as the callback, so its three callback methods at the bottom
 * handle that result. Subscription changes, red-packet copy and ad-course lookups use their own
 * anonymous callbacks. Subscription changes also update the passed-in entity's count and state in
 * place.
 */
package com.evdanix.opencourse.info.presenter;

import com.evdanix.opencourse.info.model.OpenCourseDetailModel;
import com.evdanix.opencourse.info.model.OpenCourseInfoEntity;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;

import app.facade.UserInfoHelper;

import contract.OpenCourseContract;

import callback.ResultCallback;

public class OpenCoursePresenter implements ResultCallback {
  private OpenCourseContract.OpenCourseView view;
  private OpenCourseContract.OpenCourseModel model;

  public OpenCoursePresenter(OpenCourseContract.OpenCourseView view) {
    this.view = view;
    // The model is built here rather than injected, so this presenter always talks to
    // OpenCourseDetailModel.
    this.model = new OpenCourseDetailModel();
  }

  /**
   * 改变预约状态
   */
  public void changeSubscription(final SyteTroEntity entity, final int watchReplay) {
    if (view != null) {
      view.showShareLoading();
    }
    // watchReplay goes to the server as the state value, and it also picks the toast text and the
    // new local state.
    model.changeOpenClassNum(entity.getId(), watchReplay, new ResultCallback<String>() {
      // Computed once per request so that the success and failure toasts name the same action.
      private String tip = watchReplay == 0 ? "预约" : "取消预约";

      /**
       *
       * @param o 预约人数
       * @param tag
       * @param isCache
       */
      @Override
      public void successCallBack(String o, int tag, boolean isCache) {
        if (view != null) {
          view.hideShareLoading();
          // Fallback count used only when the returned text is not an integer: the current count
          // plus 1 when watchReplay is 0, otherwise minus 1, e.g. count 0 and watchReplay 0 give 1.
          int count = entity.getSubscribeNum() + (watchReplay == 0 ? 1 : -1);
          int subscribeCount;
          try {
            // Integer.valueOf throws NumberFormatException on null or non-numeric text, which
            // sends control to the fallback count.
            subscribeCount = Integer.valueOf(o);
          } catch (Exception e) {
            subscribeCount = count;
            Log.e("LG", "公开课预约接口返回的预约人数类型转换异常" + o);
          }
          entity.setSubscribeNum(subscribeCount);
          // Flips the state: watchReplay 0 gives state 1, any other value gives state 0.
          int state = watchReplay == 0 ? 1 : 0;
          entity.setState(state);
          view.updateSubscribeState(subscribeCount, 0, state, entity.getWatchReplay());
          ToastUtils2.showMessage(tip + "成功");
        }
      }

      @Override
      public void noDataCallBack(int tag, boolean isCache) {
        if (view != null) {
          view.hideShareLoading();
          ToastUtils2.showMessage(tip + "失败");
        }
      }

      @Override
      public void noNetCallBack(int tag, boolean isCache) {
        if (view != null) {
          view.hideShareLoading();
          ToastUtils2.showMessage(tip + "失败");
        }
      }
    });
  }

  /**
   * 进入直播间前检查红包配置
   */
  public void checkLivingRedPacket() {
    // Copy already cached in ReuseCoreApi is shown without a request; only when it is empty is the
    // network used.
    if (CommonUtils2.isNotEmpty(ReuseCoreApi.livePlayRedCopywritings)) {
      if (view != null) {
        view.showLivingRedDialog(ReuseCoreApi.livePlayRedCopywritings);
      }
    } else {
      if (view != null) {
        view.showShareLoading();
      }
      ReuseCoreApi.getExamQuery(
          new MVPModelCallbacks<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> paragraphs) {
              if (view != null) {
                view.hideShareLoading();
                view.showLivingRedDialog(paragraphs);
              }
            }

            @Override
            public void onError(Throwable e) {
              if (view != null) {
                view.hideShareLoading();
                // Both failure paths still open the dialog, but with null copy, so the view must
                // accept null.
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
   * 获取公开课详情信息
   */
  public void loadOpenCourseInfo(long classesId) {
    if (view != null) {
      view.showWait();
    }
    // The user id is sent as the vip argument, and this presenter is the callback, so the result
    // arrives in the methods below.
    model.getOpenCourseInfoByNet(classesId, UserInfoHelper.getUserId2(), this);
  }

  public void loadOpenClass(long id) {
    try {
      // The null third argument and the catch cover only exceptions thrown while starting the
      // call, not later callback failures.
      ReuseCoreApi.getLivingDateById(id, new ResultCallback() {
        @Override
        public void noDataCallBack(int tag, boolean isCache) {

        }

        @Override
        public void noNetCallBack(int tag, boolean isCache) {

        }

        @Override
        public void successCallBack(Object o, int tag, boolean isCache) {
          // The cast assumes the callback delivers a SyteTroEntity; a null result is skipped
          // without notifying the view.
          SyteTroEntity syteTroEntity = (SyteTroEntity) o;
          if (view != null && syteTroEntity != null) {
            view.updateOpenClass(syteTroEntity);
          }
        }
      }, null);
    } catch (Exception e) {
      Log.e("LG", "跳转公开课广告的参数转换异常" + id);
    }
  }

  /**
   * No-data and no-network results both end in the same noNet view state for the detail request.
   */
  @Override
  public void noDataCallBack(int tag, boolean isCache) {
    if (view != null) {
      view.noNet();
    }
  }

  @Override
  public void noNetCallBack(int tag, boolean isCache) {
    if (view != null) {
      view.noNet();
    }
  }

  @Override
  public void successCallBack(Object o, int tag, boolean isCache) {
    // The cast relies on this callback only being passed to getOpenCourseInfoByNet, whose payload
    // is OpenCourseInfoEntity.
    if (view != null) {
      view.showOpenCourseInfo((OpenCourseInfoEntity) o);
    }
  }
}
