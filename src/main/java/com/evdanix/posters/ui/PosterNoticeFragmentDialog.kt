/*
 * Builds its view in code: a centred content view, with a close mark at the top end of a
 * FrameLayout. The poster comes from the fragment arguments. The second factory sets the bitmap on
 * the new instance only, so it is not kept in the arguments.
 */
package com.evdanix.posters.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.utils.PosterManager

/**
 * A notice poster as a pop-up: its picture (or its title when there is none) and a close button. Tapping the
 * picture opens what the poster leads to and closes the pop-up.
 */
class PosterNoticeFragmentDialog : DialogFragment() {

    /**
     * After the fragment is recreated this is null, because it is not in the arguments. The pop-up
     * then loads imgUrl through Glide or shows the title.
     */
    private var bitmap: Bitmap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val bean = arguments?.getSerializable(ARG_POSTER) as? PosterBean
        val root = FrameLayout(context)
        // The picture view is chosen when there is a bitmap or a non-empty imgUrl. A null bean
        // with no bitmap falls through to the text view with an empty title.
        val content: View = if (bitmap != null || !bean?.imgUrl.isNullOrEmpty()) {
            ImageView(context).also { image ->
                image.adjustViewBounds = true
                if (bitmap != null) image.setImageBitmap(bitmap) else Glide.with(this).load(bean?.imgUrl).into(image)
            }
        } else {
            TextView(context).also { it.text = bean?.title ?: ""; it.setPadding(48, 48, 48, 48) }
        }
        // -2 is WRAP_CONTENT for both width and height.
        root.addView(content, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        content.setOnClickListener {
            // The click is recorded before the poster's target opens. With no bean, a tap only
            // closes the pop-up.
            bean?.let { PosterManager.recordPosterClick(context, it.id, 2); PosterManager.showPoster(context, it) }
            // dismissAllowingStateLoss avoids an exception when the tap arrives after the host has
            // saved its state.
            dismissAllowingStateLoss()
        }
        val close = TextView(context)
        close.text = "×"
        close.textSize = 24f
        close.setTextColor(Color.WHITE)
        close.setOnClickListener { dismissAllowingStateLoss() }
        // Added after the content, so it is drawn above it and takes the taps where the two
        // overlap.
        root.addView(close, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        return root
    }

    companion object {
        private const val ARG_POSTER = "poster"

        @JvmStatic
        fun newInstance(bean: PosterBean): PosterNoticeFragmentDialog =
            PosterNoticeFragmentDialog().apply { arguments = Bundle().apply { putSerializable(ARG_POSTER, bean) } }

        /** With the picture already loaded and scaled. */
        @JvmStatic
        fun newInstance(bitmap: Bitmap, bean: PosterBean): PosterNoticeFragmentDialog =
            newInstance(bean).also { it.bitmap = bitmap }
    }
}
