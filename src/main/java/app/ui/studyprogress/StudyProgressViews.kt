/*
 * Exposes the study progress views as View extension properties; each getter searches the receiver
 * and its descendants with findViewById every time it is read.
 */
package app.ui.studyprogress

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.cyleria.R

/**
 * 学习进度元素列表
 */
val View.ivRightTip: ImageView
    get() = findViewById(R.id.iv_right_tip)

/**
 * The result is platform-typed, so if the id is absent the getter fails Kotlin's non-null check
 * and throws instead of returning null.
 */
val View.llStudyProgress: LinearLayout
    get() = findViewById(R.id.ll_study_progress)

val View.rlTopContent: RelativeLayout
    get() = findViewById(R.id.rl_top_content)

val View.tvClassProgress: TextView
    get() = findViewById(R.id.tv_class_progress)

val View.tvMineProgress: TextView
    get() = findViewById(R.id.tv_mine_progress)

val View.tvTeacherProgress: TextView
    get() = findViewById(R.id.tv_teacher_progress)
