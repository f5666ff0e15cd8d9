/*
 * Loads a class's course schedule and related class data and hands each result to whichever view
 * the presenter was built with. Chapter loading is cache-first: loadChapters groups course rows
 * from the local database into chapters and shows them, then, when online, loadChapterData fetches
 * the remote list, merges homework and progress into it, shows it again and writes the courses
 * back to the database on a background thread. The chapters field is shared across these steps and
 * the network callbacks read and replace it. The other load methods make one model call each and
 * route the result to a single view. Every callback checks its view for null, so detachViews
 * silences late replies.
 */
package com.evdanix.cyleria.ui_new.course.presenter;

import com.evdanix.cyleria.dao.CourseBeanDao;
import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.ClassInterViewBean;
import com.evdanix.cyleria.entity.ClassLearnReportBean;
import com.evdanix.cyleria.entity.ClassShortInfo;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.entity.EntryTimeBean;
import com.evdanix.cyleria.entity.MockExamPackBean;
import com.evdanix.cyleria.entity.ProUpParamBean;
import com.evdanix.cyleria.entity.ScheduleUserInfoBean;
import com.evdanix.cyleria.entity.UserReceiveTokenEntity;
import com.evdanix.cyleria.entity.WorkAndProgressEntity;
import com.evdanix.cyleria.hepler.TormeVelHelper;
import com.evdanix.cyleria.hepler.CourseRecordHelper;
import com.evdanix.cyleria.hepler.DBHelper;
import com.evdanix.cyleria.ui.tormevel.model.TormeVelModel;
import com.evdanix.cyleria.ui_new.course.view.appointment.AppointmentView;
import com.evdanix.cyleria.ui_new.course.view.base.ClassBaseView;
import com.evdanix.cyleria.ui_new.course.view.course.CourseLearnReportView;
import com.evdanix.cyleria.ui_new.course.view.special.SpecialCourseView;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.tool_core.utils.FileUtils2;
import com.tencent.mars.xlog.Log;
import tormevel.model.TormeVelDataSource;
import org.greenrobot.greendao.AbstractDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CoursePresenter {
  private AppointmentView appointmentView;
  private SpecialCourseView specialView;
  private ClassBaseView baseView;
  private CourseLearnReportView courseView;
  /**
   * Last chapter list shown: rebuilt by loadChapters from the database, then replaced by the
   * remote result in loadChapterData.
   */
  private List<ChapterBean> chapters = null;
  private TormeVelDataSource model;
  /**
   * Set only by the two-view constructor; when it is null, getDownloadedTexts skips marking
   * deleted courseware.
   */
  private TextDownManager textDownHelper;

  public CoursePresenter(SpecialCourseView specialCourseView) {
    this.specialView = specialCourseView;
    model = new TormeVelModel();
  }

  public CoursePresenter(CourseLearnReportView courseLearnReportView) {
    this.courseView = courseLearnReportView;
    model = new TormeVelModel();

  }

  public CoursePresenter(ClassBaseView baseView,
      AppointmentView appointmentView) {
    this.baseView = baseView;
    model = new TormeVelModel();
    textDownHelper = TextDownManager.getInstance();
    this.appointmentView = appointmentView;
  }

  public CoursePresenter(AppointmentView appointmentView) {
    this.appointmentView = appointmentView;
    model = new TormeVelModel();
  }

  /**
   * Leaves model unset, so any method that calls model needs one of the other constructors.
   */
  public CoursePresenter() {
  }

  /**
   * Keys each entry by lecture serial number, and a later duplicate key overwrites an earlier one.
   * Null or empty input gives an empty map.
   */
  private Map<String, ScheduleUserInfoBean> toScheduleUserMap(
      List<ScheduleUserInfoBean> userInfoBeans) {
    Map<String, ScheduleUserInfoBean> map = new HashMap<>();
    if (CommonUtils2.isNotEmpty(userInfoBeans)) {
      for (ScheduleUserInfoBean infoBean : userInfoBeans) {
        map.put(infoBean.getLectureSerialNum(), infoBean);
      }
    }
    return map;
  }

  /**
   * Works on a deep copy, so the caller's chapters and course lists are not altered. A course is
   * kept only if it was bought and its homework status is non-zero. Chapters left with no courses
   * are dropped, and kept chapters are marked bought. Example: a chapter of three courses with one
   * bought course that has homework becomes a bought chapter holding just that course. Null or
   * empty input returns null, while input where nothing qualifies returns an empty list.
   */
  public static List<ChapterBean> filterBoughtChapters(
      List<ChapterBean> source) {

    if (!CommonUtils2.isNotEmpty(source)) {
      return null;
    }
    List<ChapterBean> boughtChapters = new ArrayList<>();
    List<ChapterBean> copies = CommonUtils2.deepCopyList(source);
    int chpLen = copies.size();
    for (int i = 0; i < chpLen; i++) {
      ChapterBean chp = copies.get(i);
      List<CourseBean> boughtCourses = new ArrayList<>();
      for (int j = 0; j < chp.getCourseList().size(); j++) {
        CourseBean course = chp.getCourseList().get(j);
        /**
         * 只显示，购买了的课程，并且有得作业
         */
        if (course.getCourseIsBuy() && course.getHomeworkStatus() != 0) {
          boughtCourses.add(course);
        }
      }
      if (CommonUtils2.isNotEmpty(boughtCourses)) {
        chp.setCourseList(boughtCourses);
        chp.setChapterIsBuy(true);
        boughtChapters.add(chp);
      }
    }
    return boughtChapters;
  }

  public void loadChapters(final int fromType, final int classId, final int stageId, final int secondClassId,
      final int thirdClassId, final int paySuccess, final int classObjectType) {
    // Starts from an empty list on every call. Rows are read for thirdClassId when it is non-zero,
    // otherwise for classId, in ascending chapter order.
    chapters = new ArrayList<>();
    //章节数据库数据
    List<CourseBean> chapterList = DBHelper.getInstance().getDaoSession()
        .getCourseBeanDao()
        .queryBuilder()
        .where(CourseBeanDao.Properties.ClassId.eq(thirdClassId!=0?thirdClassId:classId))
        .orderAsc(CourseBeanDao.Properties.ChapterOrder)
        .list();
    if (CommonUtils2.isNotEmpty(chapterList)) {
      // Rows arrive sorted by chapter order, so a change of order closes the current group and
      // starts a new chapter. Example: orders 1, 1, 2 give two chapters holding two courses and
      // one course. Within each chapter, courses are sorted by class order.
      int lastOrder = -1;
      ChapterBean chapterBean = null;
      List<CourseBean> courseBeans = new ArrayList<>();
      for (CourseBean courseBean : chapterList) {
        if (courseBean.getChapterOrder() != lastOrder) {
          if (chapterBean != null && CommonUtils2.isNotEmpty(courseBeans)) {
            Collections.sort(courseBeans, new Comparator<CourseBean>() {
              @Override
              public int compare(CourseBean o1, CourseBean o2) {
                return Integer.compare(o1.getClassOrder(), o2.getClassOrder());
              }
            });
            chapterBean.setCourseList(courseBeans);
            chapters.add(chapterBean);
          }
          // Chapter name, bought flag and id are taken from the first row of each group.
          chapterBean = new ChapterBean();
          chapterBean.setChapterName(courseBean.getChapterName());
          chapterBean.setChapterIsBuy(courseBean.getChapterIsBuy());
          chapterBean.setChapterId(courseBean.getChapterId());
          lastOrder = courseBean.getChapterOrder();
          courseBeans = new ArrayList<>();
          courseBeans.add(courseBean);
        } else {
          courseBeans.add(courseBean);
        }
      }
      //最后一节的问题
      if (chapterBean != null && CommonUtils2.isNotEmpty(courseBeans)) {
        // The loop flushes a group only when the order changes, so the final group has to be
        // flushed here.
        Collections.sort(courseBeans, new Comparator<CourseBean>() {
          @Override
          public int compare(CourseBean o1, CourseBean o2) {
            return Integer.compare(o1.getClassOrder(), o2.getClassOrder());
          }
        });
        chapterBean.setCourseList(courseBeans);
        chapters.add(chapterBean);
      }
    }
    //显示本地数据库数据
    if (baseView != null) {
      // Cached chapters first get stage completion applied and are shown with state 1, then they
      // are stored in CourseRecordHelper. An empty cache shows state 0 and a progress indicator
      // while the network load runs.
      if (CommonUtils2.isNotEmpty(chapters)) {
        //更新章节完成情况
        model.updateChapterStates(stageId, chapters);
        baseView.showChapters(chapters, 1);
        //保存有效数据，到底层化数据库用
        CourseRecordHelper.getInstance().setChapters(chapters);
      } else {
        baseView.showChapters(null, 0);
        baseView.showProgress();
      }
    }



      // The remote load runs whether or not the cache had data. Offline with an empty cache shows
      // state 3 and a network error instead.
      if (NetworkUtils2.isConnected()) {
        loadChapterData(fromType, classId, stageId, secondClassId, thirdClassId, paySuccess, classObjectType);
      } else {
        if (!CommonUtils2.isNotEmpty(chapters))
        {
          baseView.showChapters(null, 3);
          baseView.showNetworkError();
        }
      }



  }

  /**
   * Flattens every chapter's courses and persists them off the calling thread. All rows for the
   * first course's class id are deleted and the new list is inserted, so the table mirrors the
   * latest list for that class.
   */
  private void saveCoursesToDb(List<ChapterBean> chapterBeans) {
    if (CommonUtils2.isNotEmpty(chapterBeans)) {
      final List<CourseBean> courses = new ArrayList<>();
      for (ChapterBean chapter : chapterBeans) {
        if (CommonUtils2.isNotEmpty(chapter.getCourseList())) {
          courses.addAll(chapter.getCourseList());
        }
      }
        if (CommonUtils2.isNotEmpty(courses)) {
          try{
            new Thread(new Runnable() {
              @Override
              public void run() {

                // Returns without writing when the database session or its course DAO is
                // unavailable.
                if (DBHelper.getInstance().getDaoSession() == null || DBHelper.getInstance().getDaoSession().getCourseBeanDao()==null)
                {
                  return;
                }
                AbstractDao mCourseBeanDao
                    = DBHelper.getInstance().getDaoSession().getCourseBeanDao();
                if (mCourseBeanDao !=null)
                {
                  List<CourseBean> delList =
                      mCourseBeanDao.queryBuilder().where(CourseBeanDao.Properties.ClassId.eq(courses.get(0).getClassId())).list();
                  mCourseBeanDao.deleteInTx(delList);
                  mCourseBeanDao.insertOrReplaceInTx(courses);
                }
              }
            }).start();



          }catch (Exception e)
          {
            Log.e("LG", "课表数据插入数据库异常");
          }

        }
      }
    }


  /**
   * Passes two callbacks to the model: the first receives the chapter list, and the second
   * receives a class-id string used to fetch homework and progress.
   */
  public void loadChapterData(int fromType,
      int classId,int studentId,int secondClassId,int thirdClassId,int paySuccess,int preInterview) {
    model.getChapterList2(fromType,classId, studentId,secondClassId, thirdClassId,
        new MVPModelCallbacks<List<ChapterBean>>() {
          @Override
          public void onSuccess(List<ChapterBean> result) {
            if (baseView != null) {
              //对比两个数组
              TormeVelHelper.handleChapterData(result, chapters);
              chapters = result;
              // State 1 when the remote list has chapters, otherwise state 2.
              baseView.showChapters(result, CommonUtils2.isNotEmpty(chapters) ? 1 : 2);
              CourseRecordHelper.getInstance().setChapters(chapters);
              baseView.hideProgress();

                // Requests entry times using the preInterview argument. Only when paySuccess is 1
                // are class reminders scheduled, on a new thread. A big-class classroom uses the
                // big-class lead time and any other classroom uses the interview lead time.
                model.getEntryTime2(preInterview, new MVPModelCallbacks<EntryTimeBean>() {
                  @Override
                  public void onSuccess(final EntryTimeBean entryTime) {
                    if (paySuccess==1) {
                      new Thread(new Runnable() {
                        @Override
                        public void run() {
                          // No reminders are scheduled when the class is not found locally.
                          if (TormeVelFrameHelper.findClassById(classId)==null)
                          {
                            return;
                          }
                          if ("BIG_CLASS".equals(TormeVelFrameHelper.findClassById(classId).getClassroomType())) {
                            CourseReminderHelper.addClassReminders(result, entryTime.getBig());
                          } else {
                            CourseReminderHelper.addClassReminders(result, entryTime.getInterview());
                          }
                        }
                      }).start();

                    }
                  }

                  @Override
                  public void onError(Throwable e) {

                  }

                  @Override
                  public void onException(BaseModel exception) {

                  }
                });

            } else if (baseView != null) {
              baseView.showChapters(null, 2);
              baseView.showEmpty();
            }
          }

          // Failures only hide the progress indicator, so whatever the cache showed stays on
          // screen.
          @Override
          public void onError(Throwable e) {
            if (baseView != null) {
              baseView.hideProgress();
            }
          }

          @Override
          public void onException(BaseModel exception) {
            if (baseView != null) {
              baseView.hideProgress();
            }
          }
        }, new MVPModelCallbacks<String>() {
          @Override
          public void onSuccess(String classIdArray) {
            // A blank class-id string skips the homework and progress request.
            if (CommonUtils2.isNotBlank(classIdArray)) {
              model.getCourseWorkProgress2(classIdArray, new MVPModelCallbacks<WorkAndProgressEntity>() {
                @Override
                public void onSuccess(WorkAndProgressEntity result) {
                  // Merging needs a current chapter list and at least one non-empty homework or
                  // progress list. The merged result is then recorded, shown and persisted.
                  if (chapters != null && result != null) {
                    if (CommonUtils2.isNotEmpty(result.getClassHomeWorkList()) || CommonUtils2.isNotEmpty(
                        result.getStudyProgressList())) {
                      List<ChapterBean> chapterBeans = TormeVelHelper.handleChapterData(chapters, result);
                      CourseRecordHelper.getInstance().setChapters(chapterBeans);
                      if (baseView!=null)
                      {
                        baseView.showChapters(chapterBeans, CommonUtils2.isNotEmpty(chapterBeans) ? 1 : 2);
                      }
                      //存到数据库底层化数据
                      saveCoursesToDb(chapterBeans);
                    }
                  }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onException(BaseModel exception) {

                }
              });
            }
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onException(BaseModel exception) {

          }
        });
  }

  /**
   * Forwards the report to the learn-report view when one is attached; failures are ignored.
   */
  public void loadLearnReport(int fromType, int classId, String replayName, Long userId) {
    model.getClassLearnReport(fromType, classId, replayName, userId,
        new MVPModelCallbacks<ClassLearnReportBean>() {
          @Override
          public void onSuccess(ClassLearnReportBean result) {
            if (courseView != null) {
              courseView.showLearnReport(result);
            }
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onException(BaseModel exception) {

          }
        });
  }

  /**
   * Runs its database queries on the caller's thread. Rows for the class with download type 0 are
   * keyed by text id, and a later row with the same id overwrites an earlier one.
   */
  public Map<Long, TextDownBean> getDownloadedTexts(int classId) {
    Map<Long, TextDownBean> downloadList = new HashMap<>();
    //更新已下载数据
    AbstractDao mTextDownBeanDao
        = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
    List<TextDownBean> downBeans = mTextDownBeanDao.queryBuilder()
        .where(TextDownBeanDao.Properties.ClassId.eq(classId),
            TextDownBeanDao.Properties.DownType.eq(0))
        .build()
        .list();
    for (TextDownBean bean : downBeans) {
      downloadList.put(new Long(bean.getTextId()), bean);
    }
    //移除本地文件已不存在的课件
    Iterator<Map.Entry<Long, TextDownBean>> it = downloadList.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<Long, TextDownBean> entry = it.next();
      TextDownBean value = entry.getValue();
      if (value != null && value.getDownState() == 1) {
        File file = new File(entry.getValue().getFilePath());
        File decryFile = new File(FileUtils2.getRelatedPath(entry.getValue().getFilePath()));
        if (!file.exists() && !decryFile.exists()) {
          it.remove();
        }
      }
    }
    //判断哪些课件被删除了
    List<TextDownBean> updateBeans = new ArrayList<>();
    // Remaining entries unknown to the download manager by file path are flagged with delete state
    // 1 and updated in one transaction. They stay in the returned map.
    for (TextDownBean textDownBean : downloadList.values()) {
      if (textDownHelper!=null&&textDownHelper.getByFilepath(textDownBean.getFilePath()) == null) {
        textDownBean.setDeleteState(1);
        updateBeans.add(textDownBean);
      }
    }
    //更新数据库数据
    if (CommonUtils2.isNotEmpty(updateBeans)) {
      mTextDownBeanDao.updateInTx(updateBeans);
    }
    return downloadList;
  }

  /**
   * The entry-time result is discarded.
   */
  public void loadEntryTime(int classId) {
    model.getEntryTime2(classId,new MVPModelCallbacks<EntryTimeBean>() {
      @Override
      public void onSuccess(EntryTimeBean result) {

      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onException(BaseModel exception) {

      }
    });
  }

  /**
   * classListBean must be non-null because its student id is read before the request.
   */
  public void loadClassShortInfo(int fromType ,long classId, final ClassListBean classListBean) {
    model.getClassShortInfo(fromType, classId, classListBean.getClassStudentId(),
        new MVPModelCallbacks<ClassShortInfo>() {
          @Override
          public void onSuccess(ClassShortInfo result) {
            if (specialView != null) {
              if (result != null) {
                // The download interval is applied to the class bean before the view is notified.
                // Failures notify the view with null.
                TormeVelHelper.handleDownloadInterval(classListBean, result.getDownloadInterval());
              }
              specialView.onClassInfoLoaded(result);
            }
          }

          @Override
          public void onError(Throwable e) {
            if (specialView != null) {
              specialView.onClassInfoLoaded(null);
            }
          }

          @Override
          public void onException(BaseModel exception) {
            if (specialView != null) {
              specialView.onClassInfoLoaded(null);
            }
          }
        });
  }

  /**
   * Requests the parameters only when the frame helper's display flag is set. A null result is not
   * forwarded.
   */
  public void loadProUpParam() {
    //如果需要显示5.18微信公众号，请求后台取数据
    if (TormeVelFrameHelper.getInstance().isShow518WXGZH()) {
      model.getProUpParam(new MVPModelCallbacks<ProUpParamBean>() {
        @Override
        public void onSuccess(ProUpParamBean result) {
          if (specialView != null && result != null) {
            specialView.onProUpParamLoaded(result);
          }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onException(BaseModel exception) {

        }
      });
    }
  }

  /**
   * The token is forwarded even when it is null; failures are ignored.
   */
  public void loadReceiveToken(long classId, int appId) {
    model.getUserReceiveToken2(classId, appId, new MVPModelCallbacks<UserReceiveTokenEntity>() {
      @Override
      public void onSuccess(UserReceiveTokenEntity userToken) {
        if (specialView != null) {
          specialView.onShareTokenLoaded(userToken);
        }
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onException(BaseModel exception) {

      }
    });
  }

  /**
   * Failures show the appointment state as null.
   */
  public void loadClassInterview(int classId,int paySuccess) {
    model.getClassInterView2(classId,paySuccess, new MVPModelCallbacks<ClassInterViewBean>() {
      @Override
      public void onSuccess(ClassInterViewBean result) {
        if (appointmentView != null) {
          appointmentView.showAppointmentState(result);
        }
      }

      @Override
      public void onError(Throwable e) {
        if (appointmentView != null) {
          appointmentView.showAppointmentState(null);
        }
      }

      @Override
      public void onException(BaseModel exception) {
        if (appointmentView != null) {
          appointmentView.showAppointmentState(null);
        }
      }
    });
  }

  /**
   * Clears every view, so late callbacks find them null and do not reach them after detach.
   */
  public void detachViews() {
    this.appointmentView = null;
    this.baseView = null;
    this.specialView = null;
    this.courseView = null;
  }

  /**
   * The mock-exam entry is visible when either the exam list or the record list is non-empty, and
   * it is hidden on any failure.
   */
  public void loadMockExam(long classId,long serialnumber,long studentId) {
    model.getMockList(classId,serialnumber,studentId, new MVPModelCallbacks<MockExamPackBean>() {
      @Override
      public void onSuccess(MockExamPackBean result) {
        if (specialView != null) {
          specialView.setMockEntryVisible(
              CommonUtils2.isNotEmpty(result.getClassMockExams()) || CommonUtils2.isNotEmpty(
                  result.getClassMockExamRecord()));
        }
      }

      @Override
      public void onError(Throwable e) {
        if (specialView != null) {
          specialView.setMockEntryVisible(false);
        }
      }

      @Override
      public void onException(BaseModel exception) {
        if (specialView != null) {
          specialView.setMockEntryVisible(false);
        }
      }
    });
  }




  /**
   * The audit record is sent and every outcome is ignored.
   */
  public void submitStudyRecord(int fromType,int classId, long serialnumber) {
    model.saveAuditRecord2(fromType,classId, serialnumber, new MVPModelCallbacks() {
      @Override
      public void onSuccess(Object result) {

      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onException(BaseModel exception) {

      }
    });
  }

  /**
   * Uses the copy list cached on ReuseCoreApi when it is non-empty. Otherwise it fetches the list
   * behind a progress indicator, and a failed fetch opens the dialog with null.
   */
  public void showRedCopywriting() {
    if (CommonUtils2.isNotEmpty(ReuseCoreApi.livePlayRedCopywritings)) {
      if (baseView != null) {
        baseView.showLivingRedDialog(ReuseCoreApi.livePlayRedCopywritings);
      }
    } else {
      if (baseView != null) {
        baseView.showProgress();
      }
      ReuseCoreApi.getExamQuery(new MVPModelCallbacks<ArrayList<String>>() {
        @Override
        public void onSuccess(ArrayList<String> result) {
          if (baseView != null) {
            baseView.hideProgress();
            baseView.showLivingRedDialog(result);
          }
        }

        @Override
        public void onError(Throwable e) {
          if (baseView != null) {
            baseView.hideProgress();
            baseView.showLivingRedDialog(null);
          }
        }

        @Override
        public void onException(BaseModel exception) {
          if (baseView != null) {
            baseView.hideProgress();
            baseView.showLivingRedDialog(null);
          }
        }
      });
    }
  }
}
