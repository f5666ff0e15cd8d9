/*
 * A frame layout that stacks a content view, a placeholder panel and a loading view, and switches
 * which of them is shown. setContentLayout inflates the content and adds it. showSubstitute
 * inflates the placeholder once, then picks its image, text and buttons from the enum constant's
 * position and connects the buttons to a callback. hideAll hides the placeholder and the loading
 * view again. Child lookups go through a per-id cache, and contentLayoutParams is replaced by
 * whichever of these calls ran last.
 */
package com.evdanix.duiba.duiabang_core.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.evdanix.duiba.duiabang_core.R
import com.evdanix.duiba.duiabang_core.R.id as ViewId
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.library.duia_utils.DensityUtils
import com.facebook.drawee.view.SimpleDraweeView

class BaseOuterLayer(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    /**
     * Created lazily by showSubstitute for the 13th enum constant and reused after that; hideAll
     * sets it to GONE.
     */
    var loadingview: LoadingView? = null
    /**
     * Root of the inflated placeholder layout. It stays null until the first showSubstitute call,
     * and being non-null is one of the conditions that skip re-inflation.
     */
    var viewEmpty: View? = null
    /**
     * Shared params object, replaced by setContentLayout, by placeholder inflation and by the
     * loading-view branch, so it holds whichever was created last.
     */
    var contentLayoutParams: FrameLayout.LayoutParams? = null
    var mContext: Context? = null
    /**
     * Lookup cache keyed by view id, created on the first getCachedView call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Taken from the system service once at construction; every inflation in this class goes
     * through it.
     */
    var inflater: LayoutInflater? = context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE
    ) as LayoutInflater
    var viewContent: View? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Returns the cached view for id; otherwise it searches this layout's children with
     * findViewById and stores the result. A null entry reads the same as a missing one, so ids not
     * yet found are searched again on every call. A found view keeps being returned until
     * clearViewCache runs, even if it has since been removed.
     */
    fun getCachedView(id: Int): View? {
        var v: View? = null
        if (viewCache == null) viewCache = HashMap()
        // apply copies the cached value into v as a side effect, so the lookup below runs only on
        // a miss or a cached null.
        if (viewCache?.get(id).apply { v = this } == null) {
            v = findViewById(id)
            viewCache?.put(id, v)
        }
        return v
    }

    /**
     * Only the placeholder and the loading view are hidden; the content view keeps its visibility.
     */
    fun hideAll() {
        // With viewEmpty null the ?. call does nothing, so in effect this sets GONE only when the
        // panel is not already GONE.
        if (viewEmpty == null || viewEmpty!!.visibility != View.GONE) viewEmpty?.setVisibility(
            View.GONE
        )
        loadingview?.visibility = View.GONE
    }

    /**
     * Inflating with a null parent drops the XML root's layout params, so the content is added
     * with full-size centred params instead. contexti is only stored in mContext.
     */
    fun setContentLayout(contexti: Context, layoutId: Int) {
        viewContent = inflater?.inflate(layoutId, null)
        contentLayoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        contentLayoutParams!!.gravity = Gravity.CENTER
        addView(viewContent, contentLayoutParams)
        mContext = contexti
    }

    /**
     * Shows the placeholder for symbol. onClickAnswer receives symbol when the placeholder row,
     * the submit button or the reload button is tapped. The listeners are set again on every call,
     * so only the latest callback is used.
     */
    fun showSubstitute(symbol: BaseSubstituteEnum, onClickAnswer: ((BaseSubstituteEnum) -> Unit)?=null) {
        val view_base_substitute = R.layout.duiabang_view_base_substitute

        // The placeholder is inflated and added only when it, its image, its submit button or its
        // text cannot be found, or when contentLayoutParams is still null; otherwise the existing
        // views are reused.
        if (viewEmpty == null || getCachedView(ViewId.simledraweeview_base_substitute) as SimpleDraweeView? == null || getCachedView(
                ViewId.btn_base_submit
            ) as Button? == null || getCachedView(ViewId.text_base_substitute) as TextView? == null || contentLayoutParams == null
        ) {
            viewEmpty = inflater?.inflate(view_base_substitute, null)
            // Wrap-content centred params keep the placeholder panel in the middle of the frame
            // instead of filling it.
            contentLayoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            contentLayoutParams!!.gravity = Gravity.CENTER
            val emptyPic = getCachedView(ViewId.simledraweeview_base_substitute) as SimpleDraweeView?
            emptyPic?.setOnClickListener {
            }
            addView(viewEmpty, contentLayoutParams)
        }
        val layoutSubstitute = getCachedView(ViewId.linearlayout_substitute) as LinearLayout?
        layoutSubstitute?.setOnClickListener {
            onClickAnswer?.invoke(symbol)
        }
        (getCachedView(ViewId.btn_base_submit) as Button?)?.visibility = View.INVISIBLE
        (getCachedView(ViewId.progressBar_substitute) as ProgressBar).visibility = View.INVISIBLE
        (getCachedView(ViewId.btn_base_reload) as Button).visibility = View.INVISIBLE
        // Every state starts with the submit, progress and reload controls invisible and the
        // loading view gone, and the branches below show again only what they need. The non-null
        // casts on the progress bar and reload button throw if those views cannot be found.
        loadingview?.visibility = View.GONE
        // The branch is chosen by declaration position in BaseSubstituteEnum, not by name, so
        // reordering the enum changes which image and text appear. For example, the first constant
        // has ordinal 0 and lands in branch 1, the no-collect picture and text.
        when (symbol.ordinal + 1) {

            1 -> {
                (getCachedView(ViewId.simledraweeview_base_substitute) as SimpleDraweeView).setActualImageResource(R.drawable.duiabang_emptyd)
                (getCachedView(ViewId.text_base_substitute) as TextView?)?.setText(R.string.substitute_noCollect)
            }
            2 -> {
                (getCachedView(ViewId.simledraweeview_base_substitute) as SimpleDraweeView).setActualImageResource(R.drawable.duiabang_emptya)
                (getCachedView(ViewId.text_base_substitute) as TextView?)?.setText(R.string.substitute_noCache)
            }
            3 -> {
                (getCachedView(ViewId.btn_base_reload) as Button).visibility = View.VISIBLE
                // Setting even an empty listener makes the panel clickable, so taps on it are
                // consumed instead of reaching views beneath it in this frame.
                viewEmpty?.setOnClickListener {
                }
                (getCachedView(ViewId.simledraweeview_base_substitute) as SimpleDraweeView).setActualImageResource(R.drawable.duiabang_emptyh)
                (getCachedView(ViewId.text_base_substitute) as TextView?)?.setText(R.string.substitute_noNet)
            }
            4 -> {
                (getCachedView(ViewId.progressBar_substitute) as ProgressBar).visibility = View.VISIBLE
                (getCachedView(ViewId.simledraweeview_base_substitute) as SimpleDraweeView).setActualImageResource(R.drawable.duiabang_emptyb)
                (getCachedView(ViewId.text_base_substitute) as TextView?)?.setText(R.string.substitute_loading)
            }
            5 -> {
                (getCachedView(ViewId.btn_base_reload) as Button).visibility = View.VISIBLE
                viewEmpty?.setOnClickListener {
                }
                (getCachedView(ViewId.simledraweeview_base_substitute) as SimpleDraweeView).setActualImageResource(R.drawable.duiabang_emptyc)
                (getCachedView(ViewId.text_base_substitute) as TextView?)?.setText(R.string.substitute_loading_fail)
            }
            6 -> {
                (getCachedView(ViewId.simledraweeview_base_substitute) as SimpleDraweeView).setActualImageResource(R.drawable.duiabang_emptyf)
                (getCachedView(ViewId.text_base_substitute) as TextView?)?.text = "搜索为空>_<你的想法太高深莫测!"
            }
            7 -> {
                (getCachedView(ViewId.btn_base_submit) as Button?)?.visibility = View.VISIBLE
                (getCachedView(ViewId.btn_base_submit) as Button?)?.setText(R.string.substitute_submit)
                viewEmpty?.setOnClickListener {
                }
                (getCachedView(ViewId.simledraweeview_base_substitute) as SimpleDraweeView).setActualImageResource(R.drawable.duiabang_emptyg)
                (getCachedView(ViewId.text_base_substitute) as TextView?)?.setText(R.string.substitute_topic_empty)
            }
            8 -> {
                (getCachedView(ViewId.btn_base_submit) as Button?)?.visibility = View.VISIBLE
                (getCachedView(ViewId.btn_base_submit) as Button?)?.setText(R.string.substitute_convert)
                viewEmpty?.setOnClickListener {
                }
                (getCachedView(ViewId.simledraweeview_base_substitute) as SimpleDraweeView).setActualImageResource(R.drawable.duiabang_emptyj)
                (getCachedView(ViewId.text_base_substitute) as TextView?)?.setText(R.string.substitute_medal_empty)
            }
            9 -> {
                (getCachedView(ViewId.simledraweeview_base_substitute) as SimpleDraweeView).setActualImageResource(R.drawable.duiabang_emptyi)
                (getCachedView(ViewId.text_base_substitute) as TextView?)?.setText(R.string.substitute_personTopic_empty)
            }
            10 -> {
                (getCachedView(ViewId.simledraweeview_base_substitute) as SimpleDraweeView).setActualImageResource(R.drawable.duiabang_emptye)
                (getCachedView(ViewId.text_base_substitute) as TextView?)?.setText(R.string.substitute_data_empty)
            }
            11 -> {
                (getCachedView(ViewId.simledraweeview_base_substitute) as SimpleDraweeView).setActualImageResource(R.drawable.duiabang_emptyd)
                (getCachedView(ViewId.text_base_substitute) as TextView?)?.setText(R.string.substitute_personCollect_empty)
            }
            12 -> {
                (getCachedView(ViewId.simledraweeview_base_substitute) as SimpleDraweeView).setActualImageResource(R.drawable.duiabang_emptyk)
                (getCachedView(ViewId.text_base_substitute) as TextView?)?.setText(R.string.substitute_everyPractiseEmpty)
            }
            // Loading state: all placeholder controls become GONE and a full-size loading view is
            // shown, while viewEmpty is still made visible further down.
            13 -> {
                (getCachedView(ViewId.btn_base_submit) as Button?)?.visibility = View.GONE
                (getCachedView(ViewId.progressBar_substitute) as ProgressBar).visibility = View.GONE
                (getCachedView(ViewId.btn_base_reload) as Button).visibility = View.GONE
                contentLayoutParams =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // The loading view is built and started only once. Later calls just apply
                // full-size params again and make it visible.
                if (loadingview == null) {
                    loadingview = LoadingView(context)
                    addView(loadingview, contentLayoutParams)
                    // Gravity is set on the same params object already passed to addView, so it
                    // still applies to the loading view.
                    contentLayoutParams!!.gravity = Gravity.CENTER
                    loadingview?.startLoading()
                } else {
                    loadingview?.layoutParams = contentLayoutParams
                    loadingview?.visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }
        //根据需求设置间距
        when (symbol.ordinal + 1) {
            // Only the first enum constant gives the image a 15 dp left margin; every other state
            // resets all margins to 0, so an earlier margin never carries over. The cast requires
            // the image's parent to be a LinearLayout.
            1 -> {
                val params =
                    (getCachedView(ViewId.simledraweeview_base_substitute) as SimpleDraweeView).layoutParams as LinearLayout.LayoutParams
                params.setMargins(DensityUtils.dip2px(context, 15f), 0, 0, 0)
                (getCachedView(ViewId.simledraweeview_base_substitute) as SimpleDraweeView?)?.setLayoutParams(
                    params
                )
            }
            else -> {
                val params =
                    (getCachedView(ViewId.simledraweeview_base_substitute) as SimpleDraweeView).layoutParams as LinearLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                (getCachedView(ViewId.simledraweeview_base_substitute) as SimpleDraweeView?)?.setLayoutParams(
                    params
                )
            }
        }
        // Made visible for every state, including the loading one.
        viewEmpty?.visibility = View.VISIBLE
        (getCachedView(ViewId.btn_base_submit) as Button?)?.setOnClickListener {
            onClickAnswer?.invoke(symbol)
        }
        (getCachedView(ViewId.btn_base_reload) as Button?)?.setOnClickListener {
            onClickAnswer?.invoke(symbol)
        }
    }

    /**
     * 备用视图的响应处理
     */
    interface SubstituteActionListener {
        /**
         * 按钮的确认响应
         *
         * @param symbol 确认哪种状态
         */
        fun onSubstituteAction(symbol: BaseSubstituteEnum)
    }

}
