/*
 * Exposes the views of the sub-forum screen as View extension properties, each calling
 * findViewById on the receiver on every read.
 */
package sytaria

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.evdanix.community.R

/**
 * 子论坛界面，元素列表
 */
val View.sytariaLabelBottomLine: ImageView
    get() = findViewById(R.id.community_sytaria_label_line_bottom)
/**
 * Property names differ from their ids: the top line reads community_sytaria_label_line_top and
 * the bottom one reads community_sytaria_label_line_bottom.
 */
val View.sytariaLabelTopLine: ImageView
    get() = findViewById(R.id.community_sytaria_label_line_top)

val View.labelAll: LinearLayout
    get() = findViewById(R.id.label_all)
val View.llChoicePaste: LinearLayout
    get() = findViewById(R.id.ll_choice_paste)
val View.llOptimalSolutions: LinearLayout
    get() = findViewById(R.id.ll_optimal_solutions)
val View.llQuestionAnswer: LinearLayout
    get() = findViewById(R.id.ll_question_answer)
val View.llTheyWatch: LinearLayout
    get() = findViewById(R.id.ll_they_watch)
