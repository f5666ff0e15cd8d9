/*
 * Looks up the ImageView with id pointimg inside the receiver view's hierarchy.
 */
package community.views.pointimg

import android.view.View
import android.widget.ImageView
import com.evdanix.community.R

fun View.findPointImg(): ImageView = findViewById(R.id.pointimg)
