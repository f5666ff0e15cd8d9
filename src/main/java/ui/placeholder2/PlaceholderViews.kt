package ui.placeholder2

import android.view.View
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

// Typed view lookup by id through the kace runtime.

fun View.findItemPlaceView(): View = ViewFinder.findView(this, R.id.item_place_view, View::class.java)
