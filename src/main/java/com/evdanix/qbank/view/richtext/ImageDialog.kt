/*
 * Full-screen dialog that shows one image from a URL in a zoomable PhotoView loaded by Glide;
 * tapping either the image or the surrounding layout cancels it. The views exist only after
 * setContentView in onCreate, so initViews has to run after it.
 */
package com.evdanix.qbank.view.richtext

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.evdanix.qbank.R
import com.github.chrisbanes.photoview.PhotoView

class ImageDialog(context: Context?, private val url: String) : AlertDialog(context) {

    private fun initViews() {
        val imageView = findViewById<PhotoView>(R.id.qbank_iv_max_image)
        val contentView = findViewById<ConstraintLayout>(R.id.qbank_cl_max_image_content)
        Glide.with(context)
                .load(url)
                .into(imageView)
        imageView.setOnClickListener { closeOnImageClick(it) }
        // With DST_ATOP and opaque white, the image keeps its colors where it is opaque and white
        // fills in where it is transparent.
        imageView.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.DST_ATOP)

        contentView.setOnClickListener { closeOnBackgroundClick(it) }

        // An empty BitmapDrawable replaces the default dialog background, and MATCH_PARENT makes
        // the window fill the screen.
        window?.setBackgroundDrawable(BitmapDrawable())
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun closeOnImageClick(it: View?) {
        cancel()
    }

    private fun closeOnBackgroundClick(it: View?) {
        cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nqbank_max_image_dialog)
        initViews()
    }
}
