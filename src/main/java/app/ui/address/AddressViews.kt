/*
 * Looks up the address sub-text TextView within the receiver's view hierarchy.
 */
package app.ui.address

import android.view.View
import android.widget.TextView

import com.evdanix.recruit.R

fun View.findAddressSubText(): TextView {
    return findViewById(R.id.tv_address_sub)
}
