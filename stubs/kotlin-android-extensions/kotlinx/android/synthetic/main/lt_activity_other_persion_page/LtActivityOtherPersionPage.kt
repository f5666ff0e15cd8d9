// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout lt_activity_other_persion_page, for the forum's OtherPersionPageActivity; found through the
// Kace cached lookup.
package kotlinx.android.synthetic.main.lt_activity_other_persion_page

import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

/**
 * Unlike the plug-in's platform-typed properties, each one here is declared non-null, so an id
 * missing from the activity's current layout makes Kotlin's null check throw instead of yielding
 * null.
 */
val android.app.Activity.activity_other_persion_ll: android.widget.LinearLayout
    get() = ViewFinder.findView(this, R.id.activity_other_persion_ll, android.widget.LinearLayout::class.java)

val android.app.Activity.activity_other_persion_page_back_icon: com.evdanix.duiba.duiabang_core.view.IconFontTextView
    get() = ViewFinder.findView(this, R.id.activity_other_persion_page_back_icon, com.evdanix.duiba.duiabang_core.view.IconFontTextView::class.java)

val android.app.Activity.activity_other_person_iv_isvip: android.widget.ImageView
    get() = ViewFinder.findView(this, R.id.activity_other_person_iv_isvip, android.widget.ImageView::class.java)

val android.app.Activity.activity_other_person_metal_tv: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.activity_other_person_metal_tv, android.widget.TextView::class.java)

val android.app.Activity.activity_other_persion_page_rv: androidx.recyclerview.widget.RecyclerView
    get() = ViewFinder.findView(this, R.id.activity_other_persion_page_rv, androidx.recyclerview.widget.RecyclerView::class.java)

val android.app.Activity.activity_other_person_collect_tv: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.activity_other_person_collect_tv, android.widget.TextView::class.java)

val android.app.Activity.activity_other_persion_page_head_sdv: com.facebook.drawee.view.SimpleDraweeView
    get() = ViewFinder.findView(this, R.id.activity_other_persion_page_head_sdv, com.facebook.drawee.view.SimpleDraweeView::class.java)

val android.app.Activity.activity_other_person_nickname_tv: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.activity_other_person_nickname_tv, android.widget.TextView::class.java)

val android.app.Activity.activity_other_persion_page_back_sdv: com.facebook.drawee.view.SimpleDraweeView
    get() = ViewFinder.findView(this, R.id.activity_other_persion_page_back_sdv, com.facebook.drawee.view.SimpleDraweeView::class.java)
