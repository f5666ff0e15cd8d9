package app.recruit.root

import android.view.View
import android.widget.FrameLayout
import com.evdanix.recruit.R
import com.kanyun.kace.ViewFinder

/**
 * 招聘模块根容器视图入口。
 */
internal fun View.findRecruitRoot() = ViewFinder.findView(this, R.id.fl_recruit_root, FrameLayout::class.java)
