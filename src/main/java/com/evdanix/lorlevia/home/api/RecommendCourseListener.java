/*
 * Item-click callback that receives the position, the clicked item, an action code and the clicked
 * view.
 */
package com.evdanix.lorlevia.home.api;

import android.view.View;

public interface RecommendCourseListener<T> {
    void onItemClick(int position, T entity, int action, View view);
}
