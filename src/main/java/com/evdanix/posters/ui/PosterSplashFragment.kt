package com.evdanix.posters.ui

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.evdanix.posters.utils.PosterManager
import com.evdanix.posters.widget.CircleProgress
import io.reactivex.disposables.Disposable

/**
 * The splash page's ad: asks for this user's splash poster; with none it is done at once, with one it shows
 * the picture under a countdown that can be skipped. A tap on the picture ends it with the poster, which the
 * splash then opens.
 */
class PosterSplashFragment : Fragment() {

    private var callback: CircleProgress.CoolDownCallback? = null
    private var progress: CircleProgress? = null
    private var request: Disposable? = null

    fun setCoolDownCallback(callback: CircleProgress.CoolDownCallback) {
        this.callback = callback
        progress?.setCoolDownCallback(callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val density = resources.displayMetrics.density
        val root = FrameLayout(context)
        // the poster takes the whole splash, under its countdown
        root.layoutParams = ViewGroup.LayoutParams(-1, -1)
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        // a plain placeholder under the picture until it loads; the countdown's white words stay readable
        image.setBackgroundColor(Color.parseColor("#5B6B7F"))
        image.visibility = View.INVISIBLE
        root.addView(image, FrameLayout.LayoutParams(-1, -1))
        val ring = CircleProgress(context)
        ring.visibility = View.INVISIBLE
        val size = (48 * density).toInt()
        root.addView(ring, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.END).apply {
            setMargins(0, (24 * density).toInt(), (16 * density).toInt(), 0)
        })
        progress = ring
        callback?.let { ring.setCoolDownCallback(it) }
        request = PosterManager.loadSplashPoster(context) { bean ->
            if (bean == null || !isAdded) {
                ring.finish(null)
                return@loadSplashPoster
            }
            Glide.with(this).load(bean.imgUrl).into(image)
            image.visibility = View.VISIBLE
            ring.visibility = View.VISIBLE
            PosterManager.recordPosterClick(context, bean.id, 1)
            image.setOnClickListener {
                PosterManager.recordPosterClick(context, bean.id, 2)
                ring.finish(bean)
            }
            ring.start(COUNT_DOWN_SECONDS)
        }
        return root
    }

    override fun onDestroyView() {
        request?.dispose()
        progress = null
        super.onDestroyView()
    }

    companion object {
        private const val COUNT_DOWN_SECONDS = 3
    }
}
