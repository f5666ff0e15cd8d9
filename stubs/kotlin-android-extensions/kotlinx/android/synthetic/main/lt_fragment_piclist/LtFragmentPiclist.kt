// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout lt_fragment_piclist, for the forum's SelPicFragment; found through the
// Kace cached lookup.
package kotlinx.android.synthetic.main.lt_fragment_piclist

import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val androidx.fragment.app.Fragment.lt_RecyclerView_pic: androidx.recyclerview.widget.RecyclerView
    get() = ViewFinder.findView(this, R.id.lt_RecyclerView_pic, androidx.recyclerview.widget.RecyclerView::class.java)
