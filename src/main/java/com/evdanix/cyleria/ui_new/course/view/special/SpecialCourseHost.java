/*
 * Activity-side callbacks for the special course fragment; onAttach throws if the hosting activity
 * does not implement them.
 */
package com.evdanix.cyleria.ui_new.course.view.special;

import com.evdanix.cyleria.entity.ClassShortInfo;
import com.evdanix.cyleria.ui_new.course.view.other.OnActionCallback;

public interface SpecialCourseHost {

    public void onClassInfoChanged(ClassShortInfo info);

    public void setCourseType(int classCourseType);

    public void showHomeDialog(OnActionCallback callback);

}
