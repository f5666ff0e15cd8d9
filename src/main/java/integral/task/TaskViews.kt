/*
 * Adds four typed getters to View, and each one resolves a single id from com.evdanix.integral.R
 * through ViewFinder.findView on every read. titleView asks for the tool_core TitleView class
 * rather than a platform widget.
 */
package integral.task

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.integral.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

val View.titleView: TitleView
        get() = ViewFinder.findView(this, R.id.title_view, TitleView::class.java)

val View.taskList: RecyclerView
        get() = ViewFinder.findView(this, R.id.rv_integral_task, RecyclerView::class.java)

val View.tasksAllOkIcon: ImageView
        get() = ViewFinder.findView(this, R.id.iv_tasks_allok, ImageView::class.java)

val View.tasksContainer: FrameLayout
        get() = ViewFinder.findView(this, R.id.f_tasks, FrameLayout::class.java)
