package app.recruit.loading

import android.view.View
import android.widget.ImageView

import com.evdanix.recruit.R
import com.kanyun.kace.g_2

// Lookup goes through kace's cached view finder.
fun View.findLoadingImage(): ImageView = g_2.a(this, R.id.loadingview, ImageView::class.java)
