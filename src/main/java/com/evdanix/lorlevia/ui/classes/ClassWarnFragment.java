/*
 * Fragment page that shows warnings and status for the class currently selected in its host
 * ClassesActivity. On view creation it injects its views and reads the current class from the
 * host. It then sends warn-info, warn-detail, message and update-list requests through CourseApi,
 * and all of their replies go to one WarnHandler built around this fragment. updateHeader fills
 * the header block by mapping student-card, drop and class state to a background, two texts and a
 * headerNext code. onResume repeats the class read and the two warn requests; clicks either send a
 * close-tip request or open the message screen.
 */
package com.evdanix.lorlevia.ui.classes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.evdanix.lorlevia.entity.business.classes.Lesson;
import com.evdanix.lorlevia.entity.business.classes.StudentCard;
import com.evdanix.lorlevia.entity.business.user.UserMsgSys;
import com.evdanix.lorlevia.entity.business.user.UserMsgSysBean;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.evdanix.lorlevia.ui.user.UserMsgActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ClassWarnFragment extends Fragment {

  @ViewInject(R.id.progressBar)
  DuiaLogoProgress progressBar;

  @ViewInject(R.id.header_cousor_ll)
  private LinearLayout header_cousor_ll;
  @ViewInject(R.id.header_cousor_class_tx)
  private TextView     header_cousor_class_tx;
  @ViewInject(R.id.header_cousor_in_tx)
  private TextView     header_cousor_in_tx;
  @ViewInject(R.id.cursor_study_over)
  private ImageView    cursor_study_over;

  @ViewInject(R.id.cursor_header_study_tx)
  TextView    cursor_header_study_tx;
  @ViewInject(R.id.cursor_header_study_progress)
  ProgressBar cursor_header_study_progress;

  @ViewInject(R.id.wran_has_update_class)
  LinearLayout privilege_has_update_class;

  @ViewInject(R.id.class_msg_num_text)
  TextView msg_text;
  @ViewInject(R.id.class_msg_right)
  private ImageView msg_right;
  @ViewInject(R.id.class_msg_num)
  RelativeLayout msg_relative;
  /////////////////////////////////////////////////////////////数据对象
  StudentCard card;
  Classes   currentClasses;
  Lesson    nextLesson;
  /**
   * Stays 0 until initData finds a current class; each class-scoped request sends whatever value
   * it holds at that moment.
   */
  int                   currentClassId = 0;
  /**
   * Records which header case updateHeader chose: 0 no student card, 1 lesson live, 2 lesson not
   * yet started, 3 all course studied, 4 class dropped.
   */
  int                   headerNext     = 0;
  UserMsgSys            sys            = null;
  int                   msgNum         = 0;
  /**
   * Read by updateHeader to choose between the class-state branches and the no-card branch; when
   * it is true, currentClasses must already be non-null.
   */
  boolean               hasStudentCard;
  List<UserMsgSysBean>  sysWeekList;
  List<UserMsgSysBean>  sysMoreList;
  Context ctx;
  /**
   * Shared callback for every CourseApi request this fragment sends, constructed with a reference
   * to this fragment.
   */
  private Handler serverHandler = new WarnHandler(this);

  @ViewInject(R.id.class_wran_kk_for_leave)
  TextView class_wran_kk_for_leave;
  @ViewInject(R.id.class_wran_ask_for_vacate)
  TextView class_wran_ask_for_vacate;

  private void initBusiness() {

  }

  private void initData() {
    progressBar.setVisibility(View.VISIBLE);
    // The cast assumes the host is ClassesActivity; any other host throws ClassCastException here.
    currentClasses = ((ClassesActivity) getActivity()).getCurrentClasses();
    // With no current class, currentClassId and nextLesson keep their previous values and the
    // requests below still go out.
    if (currentClasses != null) {
      currentClassId = currentClasses.getClassesId();
      nextLesson = currentClasses.getOntimeCourse();
    }
    initNetData();
  }

  private void initInClass() {
    header_cousor_ll.setOnClickListener(new HeaderClickListener(this));

  }

  private void initNetData() {
    // 如果登录则取数据
    if (LorleVia.getInstance().isLogin()) {
      Users users = LorleVia.getInstance().queryCurrentUser();
      // Both requests share serverHandler, so their replies arrive at the same handler.
      new CourseApi().getClassWarnInfo(users.getId(), currentClassId, serverHandler);
      new CourseApi().getClassWarnDetail(users.getId(), currentClassId, serverHandler);
    }
  }


  // 初始化界面
  private void initView() {
    initInClass();
  }

  public static ClassWarnFragment newInstance() {
    return new ClassWarnFragment();
  }

  /**
   * Each branch sets the background, the class text, the action text and headerNext together, so a
   * new case should set all four.
   */
  final void updateHeader() {
    header_cousor_ll.setVisibility(View.VISIBLE);
    if (hasStudentCard) {
      // 判断退班状态 否则显示学习进度
      if (currentClasses.getIsDrop() > 0) {
        header_cousor_ll.setBackgroundResource(R.drawable.lorlevia_btn_drop_seletor);
        String classLessonTimeTxt = getResources().getString(R.string.cursor_drop_time);
        if (currentClasses.getDropEndDate() != null) {
          // The end date is read as a long and passed through AppUtils.formatDate into the
          // string's placeholder.
          classLessonTimeTxt = String.format(classLessonTimeTxt,
              AppUtils.formatDate(Long.valueOf(currentClasses.getDropEndDate()).longValue()));
        }
        // 班级课状
        header_cousor_class_tx.setText(classLessonTimeTxt);
        header_cousor_in_tx.setText(getString(R.string.cursor_drop_warn));
        headerNext = 4;
        // 如果不是退班状态
      } else {
        // In class state 1 a null next lesson means nothing is left to attend, so the header shows
        // the all-studied case, the same as state 2.
        if (currentClasses.getClassState() == 1) {
          if (nextLesson != null) {
            // Only appState 0 and 1 are handled; other values leave the previous background, texts
            // and headerNext in place.
            int appState = nextLesson.getAppState();
            // 未开课 未上课
            if (appState == 0) {
              header_cousor_ll.setBackgroundResource(R.drawable.lorlevia_btn_blue_seletor);
              String classLessonTimeTxt = getResources().getString(R.string.cursor_today_not_living);
              // The placeholder text is the formatted lesson date, a space, then the start time.
              String timeMsg = AppUtils.formatDate(Long.valueOf(nextLesson.getDate()).longValue()) + " "
                  + nextLesson.getStartTime();
              // 几点开始
              classLessonTimeTxt = String.format(classLessonTimeTxt, timeMsg);
              // 班级课状
              header_cousor_class_tx.setText(classLessonTimeTxt);
              header_cousor_in_tx.setText(getString(R.string.cursorfrag_to_forum));
              headerNext = 2;
              cursor_study_over.setVisibility(View.GONE);
              // 上课中
            } else if (appState == 1) {
              header_cousor_ll.setBackgroundResource(R.drawable.lorlevia_btn_green_seletor);
              String classLessonTimeTxt = getResources().getString(R.string.cursor_today_living);
              // For course name Algebra, start 19:00 and end 21:00, this builds "Algebra
              // 19:00-21:00", with two spaces after the name.
              StringBuilder timeMsgBuilder = new StringBuilder();
              timeMsgBuilder.append(nextLesson.getCourseName()).append("  ")
                  .append(nextLesson.getStartTime())
                  .append("-").append(nextLesson.getEndTime());
              String timeMsg = timeMsgBuilder.toString();
              // 几点开始
              classLessonTimeTxt = String.format(classLessonTimeTxt, timeMsg);
              // 班级课状
              header_cousor_class_tx.setText(classLessonTimeTxt);
              header_cousor_in_tx.setText(getString(R.string.cursorfrag_in_room));
              headerNext = 1;
              cursor_study_over.setVisibility(View.GONE);
            }
          } else {
            header_cousor_ll.setBackgroundResource(R.drawable.lorlevia_btn_green_seletor);
            header_cousor_class_tx.setText(getString(R.string.study_all_course));
            header_cousor_in_tx.setText(getString(R.string.duia_exam_good));
            headerNext = 3;
            cursor_study_over.setVisibility(View.VISIBLE);
          }
        } else if (currentClasses.getClassState() == 2) {
          header_cousor_ll.setBackgroundResource(R.drawable.lorlevia_btn_green_seletor);
          header_cousor_class_tx.setText(getString(R.string.study_all_course));
          header_cousor_in_tx.setText(getString(R.string.duia_exam_good));
          headerNext = 3;
          cursor_study_over.setVisibility(View.VISIBLE);
        } else if (currentClasses.getClassState() == 3) {
            /* 状态为3时保持当前显示 */
        } else {
          // Any other class state hides the header entirely, undoing the visibility set at the top
          // of this method.
          header_cousor_ll.setVisibility(View.GONE);
        }

      }
    } else {
      // Without a student card the violet header is shown whatever the class or drop state.
      header_cousor_ll.setBackgroundResource(R.drawable.lorlevia_btn_violet_seletor);
      header_cousor_class_tx.setText(getString(R.string.cursor_no_student_card));
      header_cousor_in_tx.setText(getString(R.string.cursor_no_student_card_in));
      headerNext = 0;
    }
  }

  @OnClick(R.id.tip_update_close_bt)
  public void clickTpUpdate(View view) {
    if (LorleVia.getInstance().isLogin()) {
      // Asks the server to close the update tip for the current class; nothing is sent when logged
      // out.
      new CourseApi().closeUpdateTip(LorleVia.getInstance().queryCurrentUser().getId(), currentClassId, serverHandler);
    }
  }

  /**
   * Like initNetData, this checks the login state before reading the user id.
   */
  public void getMsgNums() {
    if (LorleVia.getInstance().isLogin()) {
      // Fixed arguments 1, 100 and 1 go with the user id, and the reply goes to serverHandler.
      new CourseApi().getMessages(
          LorleVia.getInstance().queryCurrentUser().getId(), 1, 100, 1, this.serverHandler);
    }
  }

  public void getUpdateList() {
    if (LorleVia.getInstance().isLogin()) {
      new CourseApi().loadUpdateList(
          LorleVia.getInstance().queryCurrentUser().getId(), currentClassId, this.serverHandler);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.lorlevia_fragment_class_warn, container, false);
    // Injection must come first: initData shows progressBar and initView sets a listener on
    // header_cousor_ll, and both are filled in here.
    ViewUtils.inject(this, view);
    // Kept for toMsg, which starts the message activity from this context; it is null until this
    // method has run.
    this.ctx = inflater.getContext();
    initData();
    initView();
    initBusiness();
    getMsgNums();
    getUpdateList();
    return view;
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("ClassWarnFragment");
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("ClassWarnFragment");
    // Re-reads the host's current class and resends the warn requests whenever the page returns to
    // the foreground, which also happens right after the first onCreateView.
    initData();
  }

  @OnClick(R.id.class_msg_right)
  public void toMsg(View view) {
    Intent intent = new Intent(ctx, UserMsgActivity.class);
    intent.putExtra("isWarn", true);
    ctx.startActivity(intent);
  }

}
