/*
 * Maps title bar views from the com.evdanix.community layout to View extension properties; each
 * read calls findViewById on the receiver, searching it and its children.
 */
package app.ui.titlebar3

import android.view.View
import android.widget.TextView
import com.evdanix.community.R

/**
 * 标题栏元素列表
 */
val View.ActionLeftText: TextView get() = findViewById(R.id.tv_action_left)
val View.ActionRightText: TextView get() = findViewById(R.id.tv_action_right)
val View.TitleText: TextView get() = findViewById(R.id.tv_title)

val View.vDef: View get() = findViewById(R.id.v_def)
val View.vLine: View get() = findViewById(R.id.v_line)
val View.vLineTwo: View get() = findViewById(R.id.v_line_two)
val View.vReplace: View get() = findViewById(R.id.v_replace)
