/*
 * Extension getters find the teacher bar's views in the living SDK: the follow icon and its Lottie
 * animation, the teacher and room layouts, the dancing number, and the online count, record, name
 * and window texts. Each read reruns findViewById on the receiver, and an absent id makes the
 * non-null getter throw.
 */
package viewbinding.teacher

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView

import duia.living.sdk.R.id as LivingIds
import duia.living.sdk.core.widget.LivingDancingNumberView

val View.findFollowImage: ImageView
    get() = findViewById(LivingIds.iv_guanzhu)

val View.findTeacherInfoLayout: LinearLayout
    get() = findViewById(LivingIds.ll_teacher_view)

/**
 * This shares the guanzhu suffix with the follow icon above.
 */
val View.findFollowAnimation: LottieAnimationView
    get() = findViewById(LivingIds.lottie_guanzhu)

val View.findRoomInfoLayout: RelativeLayout
    get() = findViewById(LivingIds.rl_room_info)

val View.findDancingNumberView: LivingDancingNumberView
    get() = findViewById(LivingIds.tv_dancing_number)

val View.findOnlineCountText: TextView
    get() = findViewById(LivingIds.tv_online_count)

val View.findRecordStkText: TextView
    get() = findViewById(LivingIds.tv_record_stk)

val View.findTeacherNameText: TextView
    get() = findViewById(LivingIds.tv_teacher_name)

val View.findToWindowText: TextView
    get() = findViewById(LivingIds.tv_towindow)
