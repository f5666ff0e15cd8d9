/*
 * A ConstraintLayout composite that inflates a fixed login info-row layout into itself and fills
 * it through three public setters. Every constructor runs initView, which inflates and then looks
 * up the child views, so the lateinit fields are set before any setter can run. setBasicInfo fills
 * a title and up to four value lines, setCollectionClick an optional underlined action text, and
 * setMoreClickable the trailing arrow and whole-row click.
 */
package duia.lorlevia.login.ui.userlogin.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.tool_core.helper.BindingClickHelper
import duia.lorlevia.login.R

class BasicInfoView : ConstraintLayout {
    private lateinit var rootView: View
    private lateinit var tvBasicInfo: TextView
    private lateinit var tvCollection1: TextView
    private lateinit var tvCollection2: TextView
    private lateinit var tvCollection3: TextView
    private lateinit var tvCollection4: TextView
    private lateinit var tvCollectionInfoClick: TextView
    private lateinit var ivMore: ImageView

    constructor(context: Context)
            : super(context) {
        initView(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {
        initView(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // With attachToRoot true, inflate returns this view itself, so rootView is this layout and
        // the lookups in bindViews search its freshly added children.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_login_item_basicinfo, this, true)
        bindViews()
    }

    /**
     * Must follow inflation, since these ids only exist once the layout has been attached to this
     * view.
     */
    private fun bindViews() {
        tvBasicInfo = rootView.findViewById(R.id.tv_basicinfo)
        tvCollection1 = rootView.findViewById(R.id.tv_collection1)
        tvCollection2 = rootView.findViewById(R.id.tv_collection2)
        tvCollection3 = rootView.findViewById(R.id.tv_collection3)
        tvCollection4 = rootView.findViewById(R.id.tv_collection4)
        tvCollectionInfoClick = rootView.findViewById(R.id.tv_collection_infoclick)
        ivMore = rootView.findViewById(R.id.iv_more)
    }


    fun setBasicInfo(strBasicInfo: String, str_collection1: String, str_collection2: String = "", str_collection3: String = "", str_collection4: String = "") {
        tvBasicInfo.text = strBasicInfo
        tvCollection1.text = str_collection1
        if (TextUtils.isEmpty(str_collection2)) {
            tvCollection2.visibility = View.GONE
        } else {
            tvCollection2.visibility = View.VISIBLE
            tvCollection2.text = str_collection2
        }
        if (TextUtils.isEmpty(str_collection3)) {
            tvCollection3.visibility = View.GONE
        } else {
            tvCollection3.visibility = View.VISIBLE
            tvCollection3.text = str_collection3
        }
        if (TextUtils.isEmpty(str_collection4)) {
            tvCollection4.visibility = View.GONE
        } else {
            tvCollection4.visibility = View.VISIBLE
            tvCollection4.text = str_collection4
        }

    }

    /**
     * An empty string hides the text view, but the text, color and click handling below are still
     * applied. When clickAble is true the whole string gets an underline, the cl_6cd3a1 color and
     * the callback; otherwise it is plain text in cl_8e8e8e.
     */
    fun setCollectionClick(str_collectionClick: String, clickAble: Boolean = false, clickBack: () -> Unit) {
        if (TextUtils.isEmpty(str_collectionClick)) {
            tvCollectionInfoClick.visibility = View.GONE
        } else {
            tvCollectionInfoClick.visibility = View.VISIBLE
        }
        val spannableString = SpannableString(str_collectionClick)
        spannableString.setSpan(UnderlineSpan(), 0, str_collectionClick.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (clickAble) {
            tvCollectionInfoClick.setTextColor(resources.getColor(R.color.cl_6cd3a1))
            tvCollectionInfoClick.text = spannableString
            BindingClickHelper.bindClicks(tvCollectionInfoClick) {
                clickBack()
            }
        } else {
            tvCollectionInfoClick.setTextColor(resources.getColor(R.color.cl_8e8e8e))
            tvCollectionInfoClick.text = str_collectionClick
        }
    }

    /**
     * 是否显示更多箭头并响应整个视图的点击
     */
    fun setMoreClickable(clickAble: Boolean = false, clickBack: () -> Unit) {
        // The callback is bound to clicks on this whole view, not just on the arrow.
        if (clickAble) {
            ivMore.visibility = View.VISIBLE
            BindingClickHelper.bindClicks(this) {
                clickBack()
            }
        } else {
            ivMore.visibility = View.GONE
        }


    }

}
