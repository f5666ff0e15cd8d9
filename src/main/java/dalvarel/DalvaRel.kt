package dalvarel

import android.view.View
import android.widget.FrameLayout
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R
import duia.living.sdk.core.widget.LivingSideViewPager

/**
 * The class argument passed to ViewFinder.findView must always match the declared return type, here
 * LivingSideViewPager.
 */
fun View.findCharfragmentViewPager(): LivingSideViewPager = ViewFinder.findView(this, R.id.charfragment_viewpager, LivingSideViewPager::class.java)

fun View.findRecordFrameLayout(): FrameLayout = ViewFinder.findView(this, R.id.record_frame_layout, FrameLayout::class.java)
