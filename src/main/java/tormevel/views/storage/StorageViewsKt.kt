/*
 * Extension functions on View that return the views of a storage layout by id: the title area, the
 * phone and sdcard rows with their labels, dividers and a close icon. Each one calls findViewById
 * on the receiver on every call, with no caching.
 */
package tormevel.views.storage

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.cyleria.R

/**
 * Returns the view whose id is view, typed only as View.
 */
fun View.findView(): View {
    return this.findViewById(R.id.view)
}
fun View.findFlTitleSecond(): FrameLayout {
    return this.findViewById(R.id.fl_title_second)
}
/**
 * This repeats the name and id of the function in tormevel.views.main. The import decides which is
 * called, and both look up the same id.
 */
fun View.findTvTitle(): TextView {
    return this.findViewById(R.id.tv_title)
}
/**
 * The id starts with tv, but the return type is LinearLayout, so the element with tv_content in
 * the layout must be a LinearLayout.
 */
fun View.findTvContent(): LinearLayout {
    return this.findViewById(R.id.tv_content)
}
fun View.findLlPhoneStorage(): LinearLayout {
    return this.findViewById(R.id.ll_phone_storage)
}
fun View.findTvPhoneStorage(): TextView {
    return this.findViewById(R.id.tv_phone_storage)
}
fun View.findTvPhoneStorageSpace(): TextView{
    return this.findViewById(R.id.tv_phone_storage_space)
}
fun View.findLlSdcardStorage(): LinearLayout {
    return this.findViewById(R.id.ll_sdcard_storage)
}
fun View.findTvSdcardStorage(): TextView {
    return this.findViewById(R.id.tv_sdcard_storage)
}
fun View.findTvSdcardStorageSpace(): TextView {
    return this.findViewById(R.id.tv_sdcard_storage_space)
}
fun View.findVLine(): View {
    return this.findViewById(R.id.v_line)
}
fun View.findIvClose(): ImageView {
    return this.findViewById(R.id.iv_close)
}
fun View.findCentreLine(): View {
    return this.findViewById(R.id.centre_line)
}
fun View.findVPlaceTitle(): View {
    return this.findViewById(R.id.v_place_title)
}
