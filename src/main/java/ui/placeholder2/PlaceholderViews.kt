package ui.placeholder2

import android.view.View
import com.evdanix.cyleria.R
import com.kanyun.kace.g_2

// Typed view lookup by id through the kace runtime.

fun View.findItemPlaceView(): View = g_2.a(this, R.id.item_place_view, View::class.java)
