package app.recruit.loading

import android.view.View
import android.widget.ImageView

import com.evdanix.recruit.R
import com.kanyun.kace.findViewByIdCached

// Lookup goes through kace's cached view finder.
fun View.findLoadingImage(): ImageView = findViewByIdCached(this, R.id.loadingview, ImageView::class.java)
