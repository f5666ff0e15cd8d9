package app.recruit.loading

import android.view.View
import android.widget.ImageView

import com.evdanix.recruit.R
import com.kanyun.kace.ViewFinder

// Lookup goes through kace's cached view finder.
fun View.findLoadingImage(): ImageView = ViewFinder.findView(this, R.id.loadingview, ImageView::class.java)
