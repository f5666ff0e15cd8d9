package dalvarel

import android.view.View
import android.widget.FrameLayout
import com.kanyun.kace.g_2
import duia.living.sdk.R
import duia.living.sdk.core.widget.LivingSideViewPager

/**
 * The class argument passed to g_2.a must always match the declared return type, here
 * LivingSideViewPager.
 */
fun View.findCharfragmentViewPager(): LivingSideViewPager = g_2.a(this, R.id.charfragment_viewpager, LivingSideViewPager::class.java)

fun View.findRecordFrameLayout(): FrameLayout = g_2.a(this, R.id.record_frame_layout, FrameLayout::class.java)
