package ui.questioninput

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout
import com.evdanix.community.R
import com.evdanix.community.view.PasteEditText
import com.evdanix.tool_core.view.TitleView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.findViewByIdCached

/**
 * Ids in this file come from com.evdanix.community.R, not com.evdanix.cyleria.R.
 */
fun View.findContentLayout() = findViewByIdCached(this, R.id.cons_all,ConstraintLayout::class.java)

/**
 * The edit field is typed as PasteEditText, so its own members are available without a cast.
 */
fun View.findQuestionEdit() = findViewByIdCached(this, R.id.et_question,PasteEditText::class.java)

/**
 * The panel and the root both use the kpswitch widget types, and the layout XML must declare
 * exactly these classes.
 */
fun View.findPanelRoot() = findViewByIdCached(this, R.id.panel_root,KPSwitchPanelLinearLayout::class.java)

fun View.findInputLayout() = findViewByIdCached(this, R.id.rl_input,RelativeLayout::class.java)

/**
 * This looks up the child with id R.id.rootView. It is not View.getRootView(), which returns the
 * top of the hierarchy.
 */
fun View.findRootView() = findViewByIdCached(this, R.id.rootView,KPSwitchRootLinearLayout::class.java)

fun View.findImageList() = findViewByIdCached(this, R.id.rv_image,RecyclerView::class.java)

fun View.findKeyboardImage() = findViewByIdCached(this, R.id.sdv_jianpan,SimpleDraweeView::class.java)

fun View.findMfkImage() = findViewByIdCached(this, R.id.sdv_mfk,SimpleDraweeView::class.java)

fun View.findTitleView() = findViewByIdCached(this, R.id.title_view,TitleView::class.java)

fun View.findNumText() = findViewByIdCached(this, R.id.tv_num,TextView::class.java)
