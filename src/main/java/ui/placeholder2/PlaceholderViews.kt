package ui.placeholder2

import android.view.View
import com.evdanix.cyleria.R
import com.kanyun.kace.findViewByIdCached

// Typed view lookup by id through the kace runtime.

fun View.findItemPlaceView(): View = findViewByIdCached(this, R.id.item_place_view, View::class.java)
