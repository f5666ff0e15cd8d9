package app.ui.onlinedialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.evdanix_mock.R

/**
 * The same function name exists in app.ui.wheeldialog with that module's R. The import decides
 * which id is searched.
 */
fun View.findCancelImage(): ImageView {
    return findViewById(R.id.iv_cancel)
}

/**
 * Unlike its neighbours, this id comes from the lorlevia module's R, so the receiver's layout must
 * use that module's iv_up.
 */
fun View.findUpImage(): ImageView {
    return findViewById(com.evdanix.lorlevia.R.id.iv_up)
}

fun View.findOnlineCancelText(): TextView {
    return findViewById(R.id.online_tv_cancel)
}

fun View.findOnlineDownloadText(): TextView {
    return findViewById(R.id.online_tv_download)
}

fun View.findOnlineMessageText(): TextView {
    return findViewById(R.id.online_tv_message)
}

fun View.findOnlineTitleText(): TextView {
    return findViewById(R.id.online_tv_title)
}

fun View.findOnlineVerticalLine(): View {
    return findViewById(R.id.online_vertical_line)
}

fun View.findPlaceView(): View {
    return findViewById(R.id.v_place)
}

/**
 * The id is literally named view. Any descendant with that id matches, and the first one found
 * wins.
 */
fun View.findView(): View {
    return findViewById(R.id.view)
}
