// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout layout_short_video_cover_view, on a view holding it
// (the short video's cover); each finds its view by id.
package kotlinx.android.synthetic.main.layout_short_video_cover_view.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.lorlevia.R

val View.thumbImage: ImageView
    get() = findViewById(R.id.thumbImage)

val View.tv_cover_time: TextView
    get() = findViewById(R.id.tv_cover_time)
