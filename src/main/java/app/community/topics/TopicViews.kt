/*
 * Maps ids from a topic item layout to typed views, as extension properties on any View. Each
 * getter passes the receiver, an id from com.evdanix.community.R and the expected class to
 * ViewFinder.findView, so the receiver must be a view that holds these ids. Nothing is stored
 * here, and every read runs the getter again.
 */
package app.community.topics

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

val View.layoutFrame: FrameLayout
    get() = ViewFinder.findView(this, R.id.fl_layout, FrameLayout::class.java)

/**
 * This and the next three in_ ids come back as plain View, so callers must cast to reach any
 * narrower class's members.
 */
val View.itemBottomView: View
    get() = ViewFinder.findView(this, R.id.in_item_bottom, View::class.java)

val View.topicsImageView: View
    get() = ViewFinder.findView(this, R.id.in_topics_img, View::class.java)

val View.topicsSolutionView: View
    get() = ViewFinder.findView(this, R.id.in_topics_solution, View::class.java)

val View.topicsTxView: View
    get() = ViewFinder.findView(this, R.id.in_topics_tx, View::class.java)

val View.topicsTeacherFlagLayout: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_topics_teacherflag, LinearLayout::class.java)

val View.userInfoLayout: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_userInfo, LinearLayout::class.java)

/**
 * Both this and vipLevelView are Fresco SimpleDraweeViews.
 */
val View.topicsUserHeadView: SimpleDraweeView
    get() = ViewFinder.findView(this, R.id.sd_topics_userhead, SimpleDraweeView::class.java)

val View.vipLevelView: SimpleDraweeView
    get() = ViewFinder.findView(this, R.id.sdv_viplevel, SimpleDraweeView::class.java)

val View.bottomAnimText: TextView
    get() = ViewFinder.findView(this, R.id.tv_botton_anim, TextView::class.java)

val View.topicsCreateTimeText: TextView
    get() = ViewFinder.findView(this, R.id.tv_topics_creattime, TextView::class.java)

val View.topicsUserNameText: TextView
    get() = ViewFinder.findView(this, R.id.tv_topics_username, TextView::class.java)
