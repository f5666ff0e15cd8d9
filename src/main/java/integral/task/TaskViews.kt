package integral.task

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.integral.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.findViewByIdCached

/**
 * Each read repeats the lookup on the receiver. The declared class must match the view that the id
 * names in the inflated layout.
 */
val View.titleView: TitleView
        get() = findViewByIdCached(this, R.id.title_view, TitleView::class.java)

val View.taskList: RecyclerView
        get() = findViewByIdCached(this, R.id.rv_integral_task, RecyclerView::class.java)

/**
 * tasksAllOkIcon and tasksContainer sit under separate ids, so either one can be toggled without
 * touching the other.
 */
val View.tasksAllOkIcon: ImageView
        get() = findViewByIdCached(this, R.id.iv_tasks_allok, ImageView::class.java)

val View.tasksContainer: FrameLayout
        get() = findViewByIdCached(this, R.id.f_tasks, FrameLayout::class.java)
