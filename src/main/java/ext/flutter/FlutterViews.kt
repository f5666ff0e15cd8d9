package ext.flutter

import android.view.View
import android.widget.FrameLayout

import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * The id resolves against the cyleria module's R, so the layout holding fl_flutter must come from
 * that module.
 */
val View.flFlutter get() = ViewFinder.findView(this, R.id.fl_flutter, FrameLayout::class.java)
