/*
 * Shows and hides a bottom panel and its shadow, sliding the panel vertically over 200 ms. The
 * constructor makes a tap on the shadow call slideOut. slideIn and slideOut post their visibility
 * change and animation to the panel with a 200 ms delay, so both happen after the call returns.
 */
package app.pridalia

import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import com.evdanix.cyleria.R
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.utils.CommonUtils2

class BottomPanelAnimator(
    v_down_shadow: View,
    rl_down_layout: RelativeLayout
) {
    private var downLayout: RelativeLayout? = rl_down_layout
    private var downShadow: View? = v_down_shadow

    init {
        setupViews()
    }

    private fun setupViews() {
        // A null listener still marks the panel clickable, so taps on it are consumed and do not
        // reach views behind it.
        downLayout?.setOnClickListener(null)
        downLayout?.background = CommonUtils2.createTopRoundedDrawable(20, 0, R.color.cl_ffffff, R.color.cl_ffffff)
        // Tapping the shadow hides the panel
        BindingClickHelper.subscribeClicks(downShadow) { slideOut() }
    }

    fun slideOut() {
        // Y moves from 0 to 1.0 of the panel's own height, so a 600 px tall panel ends 600 px
        // lower.
        val ctrlAnimation = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f
        )
        ctrlAnimation.duration = 200

        // With a null panel nothing is posted, and the shadow is not hidden either.
        downLayout?.let { layout ->
            layout.postDelayed(
                    { applyHideAnimation(ctrlAnimation) },
                    200
            )
        }
    }

    private fun applyHideAnimation(ctrlAnimation: TranslateAnimation) {
        downShadow?.let { it.visibility = View.GONE }
        downLayout?.let { it.visibility = View.GONE }
        downLayout?.startAnimation(ctrlAnimation)
    }

    fun slideIn() {
        val ctrlAnimation = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f
        )
        ctrlAnimation.duration = 200

        downLayout?.let { layout ->
            layout.postDelayed(
                    { applyShowAnimation(ctrlAnimation) },
                    200
            )
        }
    }

    private fun applyShowAnimation(ctrlAnimation: TranslateAnimation) {
        downShadow?.let { it.visibility = View.VISIBLE }
        downLayout?.let { it.visibility = View.VISIBLE }
        downLayout?.startAnimation(ctrlAnimation)
    }

    fun isShown(): Boolean {
        // This is false while the panel is null. Right after slideIn it still reports the old
        // visibility until the posted run sets VISIBLE about 200 ms later.
        return downLayout?.visibility == View.VISIBLE
    }
}
