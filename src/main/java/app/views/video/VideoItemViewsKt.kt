package app.views.video

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evdanix.lorlevia.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

/**
 * These accessors take their ids from com.evdanix.lorlevia.R, while the other view files use
 * duia.living.sdk.R. Moving one of these functions across files means changing that import too.
 */
fun View.getVideoItemRoot() : ConstraintLayout {
    return ViewFinder.findView(this, R.id.clt_video_item_root, ConstraintLayout::class.java)
}

fun View.getVideoPic() : SimpleDraweeView {
    // The class argument passed to ViewFinder.findView should stay the same as the declared return type.
    // Changing one without the other asks for a different type than callers receive.
    return ViewFinder.findView(this, R.id.dv_video_pic, SimpleDraweeView::class.java)
}

fun View.getVideoStateIcon() : ImageView {
    return ViewFinder.findView(this, R.id.iv_video_state, ImageView::class.java)
}

fun View.getVideoName() : TextView {
    return ViewFinder.findView(this, R.id.tv_video_name, TextView::class.java)
}

fun View.getVideoPeople() : TextView {
    return ViewFinder.findView(this, R.id.tv_video_people, TextView::class.java)
}

fun View.getVideoStateText() : TextView {
    return ViewFinder.findView(this, R.id.tv_video_state, TextView::class.java)
}

fun View.getVideoReplaceView() : View {
    // The return type is plain View, so callers get no widget-specific members without a cast.
    return ViewFinder.findView(this, R.id.v_video_replace, View::class.java)
}
