/*
 * Schedules start-of-class reminders through TimerManager for at most five upcoming purchased
 * courses. The chapters are flattened, and the class is looked up from the first course's class
 * id. Each qualifying course then gets two timer entries: a silent entry whose id ends in "_tip"
 * and a dialog reminder whose id is the course id. "Upcoming" is judged against ServerTimeHelper's
 * time.
 */
package com.evdanix.cyleria.ui_new.course.presenter;

import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.ui.tormevel.other.TormeVelTypeHelper;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.tool_core.entity.TimeMangerEntity;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.helper.TimerManager;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseReminderHelper {
  /**
   * 添加课程提醒
   */
  public static void addClassReminders(List<ChapterBean> chapterBeans,String time) {
    // The time argument is a lead time in minutes, parsed as a long, so a non-numeric value throws
    // NumberFormatException.
    if (!CommonUtils2.isNotEmpty(chapterBeans)) {
      return;
    }
    List<CourseBean> list = new ArrayList();
    for (ChapterBean bean : chapterBeans) {
      list.addAll(bean.getCourseList());
    }
    if (!CommonUtils2.isNotEmpty(list)) {
      return;
    }
    //获取当前班级
    ClassListBean classBean = TormeVelFrameHelper.findClassById(list.get(0).getClassId());
    // Nothing is scheduled when the class is not found.
    if (classBean == null) {
      return;
    }
    List<TimeMangerEntity> timeMangerEntitys = new ArrayList<>();
    // Counts only courses that pass every filter, so skipped courses do not use up the limit of
    // five.
    int count = 0;
    long serverTime = ServerTimeHelper.getServerTime();
    for (CourseBean bean : list) {
      if (count >= 5) {
        break;
      }
      //type 为 99 的课不加入提醒中
      if (bean.getType() == 99) {
        continue;
      }
      if (!bean.getCourseIsBuy()) {
        //没有购买不添加提醒
        continue;
      }
      if (!CommonUtils2.isNotBlank(bean.getCourseDate()) || !CommonUtils2.isNotBlank(
          bean.getCourseStartTime())) {
        continue;
      }
      // The course date and start time are combined into epoch millis, and courses that start
      // before the server time are skipped.
      long courseRealTime = DateUtils.parseDateToMillis(bean.getCourseDate(), "yyyy-MM-dd");
      long courseTime = DateUtils.parseDateTime(courseRealTime, bean.getCourseStartTime());
      if (courseTime < serverTime) {
        continue;
      }
      count++;
      TimeMangerEntity tipTimeM = new TimeMangerEntity();
      tipTimeM.setId(bean.getCourseId() + "_tip");
      tipTimeM.setRealTime(courseTime);
      // The tip entry's lead time is time minutes in milliseconds, so "10" gives 600000 ms. A
      // blank time gives 599000 ms.
      tipTimeM.setDelayedTime(CommonUtils2.isNotBlank(time) ? Long.parseLong(time) * 60 * 1000
          : 599 * 1000);
      tipTimeM.setNoShowDialog(true);
      timeMangerEntitys.add(tipTimeM);
      //提醒
      TimeMangerEntity timeM = new TimeMangerEntity();
      timeM.setId(bean.getCourseId() + "");
      timeM.setNoShowDialog(false);
      // Type 1 maps to timer type 3 or 2 depending on the class type, type 2 maps to 2, and any
      // other type leaves the timer type unset.
      if (bean.getType() == 1) {
        if (TormeVelTypeHelper.getClassType(classBean) != 0) {
          timeM.setType(3);
        } else {
          timeM.setType(2);
        }
      } else if (bean.getType() == 2) {
        timeM.setType(2);
      }
      timeM.setChapterName (bean.getChapterName());
      timeM.setTitle("上课提醒");
      // The dialog entry's lead time is set only when time is non-blank.
      if (CommonUtils2.isNotBlank(time)){
        timeM.setDelayedTime(Long.parseLong(time) * 60 * 1000);
      }
      timeM.setContent(bean.getCourseName());
      timeM.setShowTime(bean.getCourseStartTime() + "-" + bean.getCourseEndTime());
      timeM.setAction("进入教室");
      timeM.setRealTime(courseTime);
      timeMangerEntitys.add(timeM);
    }
    TimerManager.getInstance().addTimers(timeMangerEntitys);
  }
}
