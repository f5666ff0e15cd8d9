/*
 * Extension functions on View that fetch the title, content and two button TextViews by id from
 * the receiver and its descendants.
 */
package tormevel.views.dialog

import android.view.View
import android.widget.TextView
import com.evdanix.cyleria.R

fun View.findViewTitle(): TextView {
    return this.findViewById(R.id.view_title)
}
fun View.findViewContent(): TextView{
    return this.findViewById(R.id.view_content)
}
fun View.findViewNagetive(): TextView{
    return this.findViewById(R.id.view_nagetive)
}
fun View.findViewPosivite(): TextView{
    return this.findViewById(R.id.view_posivite)
}
