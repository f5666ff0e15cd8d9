/*
 * Extension properties on View that each look up one living-room child by its LivingIds id through
 * ViewFinder.findView. The function layout is returned as the SDK's own LivingFunctionLayout type,
 * and panel_view as a plain View.
 */
package app.living

import android.view.View
import android.widget.RelativeLayout
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R.id as LivingIds
import duia.living.sdk.core.widget.LivingFunctionLayout

val View.livingFunctionLayout: LivingFunctionLayout
    get() {
        return ViewFinder.findView(
            this,
            LivingIds.fl_living_p_function_layout,
            LivingFunctionLayout::class.java
        )
    }
val View.livingActivityLayout: RelativeLayout
    get() {
        return ViewFinder.findView(
            this,
            LivingIds.living_activity_layout,
            RelativeLayout::class.java
        )
    }
val View.panelView: View
    get() {
        return ViewFinder.findView(
            this,
            LivingIds.panel_view,
            View::class.java
        )
    }
