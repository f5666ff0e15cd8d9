/*
 * Typed findViewById extensions over one view hierarchy, covering two ConstraintLayout containers,
 * three ImageViews, three SimpleDraweeViews, twelve TextViews and two plain Views. Each call
 * searches the receiver's subtree afresh, and the declared return type sets the widget type
 * expected at each id.
 */
package lorlevia.views.nsc

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.lorlevia.R
import com.facebook.drawee.view.SimpleDraweeView

fun View.findItemRoot(): ConstraintLayout = findViewById(R.id.cl_item_root)
fun View.findNscDialog(): ConstraintLayout = findViewById(R.id.cl_nsc_dialog)
fun View.findSollezoBaojiaImage(): ImageView = findViewById(R.id.iv_sollezo_baojia)
fun View.findSollezoXieyiImage(): ImageView = findViewById(R.id.iv_sollezo_xieyi)
/**
 * The three teacher picture slots (first, second, three) are SimpleDraweeView rather than
 * ImageView, so they take image URIs through that widget's own API.
 */
fun View.findNscTeacherPicFirst(): SimpleDraweeView = findViewById(R.id.iv_nsc_teacher_pic_first)
fun View.findNscTeacherPicSecond(): SimpleDraweeView = findViewById(R.id.iv_nsc_teacher_pic_second)
fun View.findNscTeacherPicThree(): SimpleDraweeView = findViewById(R.id.iv_nsc_teacher_pic_three)
fun View.findNscTypeImage(): ImageView = findViewById(R.id.iv_nsc_type)
fun View.findNscBtn(): TextView = findViewById(R.id.tv_nsc_btn)
fun View.findNscMoney(): TextView = findViewById(R.id.tv_nsc_money)
fun View.findNscMoneyTip(): TextView = findViewById(R.id.tv_nsc_money_tip)
fun View.findNscName(): TextView = findViewById(R.id.tv_nsc_name)
fun View.findNscOldmoney(): TextView = findViewById(R.id.tv_nsc_oldmoney)
fun View.findNscPeople(): TextView = findViewById(R.id.tv_nsc_people)
fun View.findNscStatue(): TextView = findViewById(R.id.tv_nsc_statue)
fun View.findNscSwitch(): TextView = findViewById(R.id.tv_nsc_switch)
/**
 * The name TextViews use the same first, second and three suffixes as the picture slots above.
 */
fun View.findNscTeacherNameFirst(): TextView = findViewById(R.id.tv_nsc_teacher_name_first)
fun View.findNscTeacherNameSecond(): TextView = findViewById(R.id.tv_nsc_teacher_name_second)
fun View.findNscTeacherNameThree(): TextView = findViewById(R.id.tv_nsc_teacher_name_three)
/**
 * Both remaining lookups return plain View, giving callers only base View methods.
 */
fun View.findLeftReplace(): View = findViewById(R.id.v_left_replace)
fun View.findNscBottomLine(): View = findViewById(R.id.v_nsc_bottom_line)
