/*
 * Fetches the TimePicker and its TextView button from the receiver view's subtree by id.
 */
package lorlevia.views.timepicker

import android.view.View
import android.widget.TextView
import android.widget.TimePicker
import com.evdanix.lorlevia.R

fun View.findTimePicker(): TimePicker = findViewById(R.id.time_picker)

fun View.findTimePickerBtn(): TextView = findViewById(R.id.time_picker_btn)
