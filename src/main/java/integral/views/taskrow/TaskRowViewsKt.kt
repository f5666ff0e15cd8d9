/*
 * Typed findViewById lookups for one row's views: an ImageView, a RelativeLayout and a
 * LinearLayout container, and four TextViews. Each call walks the receiver's hierarchy again
 * rather than caching the result.
 */
package integral.views.taskrow

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.integral.R

fun View.findIntegralCoin(): ImageView = findViewById(R.id.iv_jinbi)

fun View.findContentLayout(): RelativeLayout = findViewById(R.id.rl_content_layout)

/**
 * The id begins with rl_, but the return type expects a LinearLayout, and the element type is
 * taken from this declaration.
 */
fun View.findIntegralState(): LinearLayout = findViewById(R.id.rl_integral_state)

fun View.findIntegralNum(): TextView = findViewById(R.id.tv_integral_num)

fun View.findTaskName(): TextView = findViewById(R.id.tv_task_name)

fun View.findTaskRemark(): TextView = findViewById(R.id.tv_task_remark)

fun View.findTaskType(): TextView = findViewById(R.id.tv_task_type)
