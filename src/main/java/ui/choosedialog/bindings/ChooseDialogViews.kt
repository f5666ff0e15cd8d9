/*
 * Getters for a choose dialog's cancel and OK buttons and its line view, each a cached id lookup
 * under the receiver View.
 */
package ui.choosedialog.bindings

import android.view.View
import android.widget.Button
import com.kanyun.kace.findViewByIdCached
import duia.living.sdk.R

val View.cancelButton: Button get() = findViewByIdCached(this, R.id.id_choose_dialog_cancel, Button::class.java)

val View.dialogLineView: View get() = findViewByIdCached(this, R.id.id_choose_dialog_line, View::class.java)

val View.okButton: Button get() = findViewByIdCached(this, R.id.id_choose_dialog_ok, Button::class.java)
