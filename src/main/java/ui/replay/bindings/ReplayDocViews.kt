/*
 * Gives the live SDK's replay DocView under the receiver View through a cached id lookup.
 */
package ui.replay.bindings

import android.view.View
import com.bokecc.sdk.mobile.live.widget.DocView
import com.kanyun.kace.findViewByIdCached
import duia.living.sdk.R

val View.replayDocView: DocView get() = findViewByIdCached(this, R.id.replay_docView, DocView::class.java)
