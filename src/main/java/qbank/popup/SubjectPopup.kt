/*
 * A full-width drop-down PopupWindow that lists subjects in a RecyclerView. The constructor builds
 * the list with a vertical LinearLayoutManager and a spacing decoration. It gives
 * SubjectPopupAdapter the click listener, the data, the selected position and the popup itself,
 * and then configures the window the same way as the other drop-down popup. The window's dismiss
 * listener forwards every dismissal to the caller's DismissListener, and showDropDown shows the
 * list under an anchor view.
 */
package qbank.popup

import qbank.adapter.SubjectPopupAdapter
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.home.HomeSubjectEntity
import java.util.ArrayList

class SubjectPopup(
    var context: Context, data: ArrayList<HomeSubjectEntity>,
    selectedPosition: Int,
    popClickListener: ClickListener,
    dismissListener: DismissListener) : PopupWindow() {
    /**
     * Both listeners are declared above init, so they are already assigned when init hands
     * clickListener to the adapter. Moving them below init would leave them unset at that point.
     */
    var clickListener: ClickListener = popClickListener
    var dismissListener: DismissListener = dismissListener

    init {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.nqbank_home_pop_subject_list, null)

        val rv = contentView.findViewById<RecyclerView>(R.id.qbank_home_pop_rv)
        rv.layoutManager = LinearLayoutManager(context)
        // Spacing 20 is converted by SizeUtils.dp2px inside the decoration before it is used as a pixel
        // offset.
        rv.addItemDecoration(SpaceDecoration(20))
        rv.adapter =
            SubjectPopupAdapter(
                clickListener,
                data,
                selectedPosition,
                this
            )

        setContentView(contentView)
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(BitmapDrawable())
        animationStyle = R.style.qbank_popAnimTop

        var subjectPopup = this
        // PopupWindow calls this on every dismissal, whether from a touch outside, the back key or
        // a dismiss() call.
        setOnDismissListener {
            notifyDismiss(subjectPopup)
        }
    }

    /**
     * dismissListener is read at dismissal time, so reassigning the property after construction
     * changes which listener is notified.
     */
    private fun notifyDismiss(subjectPopup: SubjectPopup) {
        subjectPopup.dismissListener?.onDismiss()
    }

    interface DismissListener{
        fun onDismiss()
    }

    interface ClickListener{
        fun onClick(position:Int)
    }

    // First item gets half the spacing on top, last item double spacing at the bottom.
    class SpaceDecoration constructor(private val spacing:Int): RecyclerView.ItemDecoration(){
        /**
         * With spacing 20, item 0 gets top dp2px(10) and bottom dp2px(20), the last item gets
         * bottom 2 × dp2px(20), and every other item gets bottom dp2px(20). A one-item list takes
         * the first branch, so it never gets the doubled bottom. The adapter must be set before
         * layout runs, because of the !!.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Top is reset first because only the first-item branch sets it, which keeps a
            // previous offset from carrying over.
            outRect.top = 0
            outRect.bottom =  if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = SizeUtils.dp2px(spacing.toFloat() / 2)
                SizeUtils.dp2px(spacing.toFloat())
            } else if (parent.getChildLayoutPosition(view) == parent.adapter!!.itemCount - 1) {
                SizeUtils.dp2px(spacing.toFloat()) * 2
            } else {
                SizeUtils.dp2px(spacing.toFloat())
            }
        }
    }

    fun showDropDown(anchor:View) {
        // Zero offsets place the list directly below the anchor's bottom-left corner.
        showAsDropDown(anchor,0,0)
    }
}
