package view.finder.exercise

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evdanix.community.R.id as CommunityIds
import com.kanyun.kace.g_2

/**
 * Each getter runs g_2.a with its id and expected class on every access, so a frequently used view
 * is best kept in a local.
 */
val View.bt_edit get() = g_2.a(this, CommunityIds.bt_edit, Button::class.java)
/**
 * The id comes from the community module's R, so the receiver's layout must hold a view with that
 * id and type.
 */
val View.tv_creattime get() = g_2.a(this, CommunityIds.tv_creattime, TextView::class.java)
val View.tv_samequestion get() = g_2.a(this, CommunityIds.tv_samequestion, TextView::class.java)
val View.tv_source get() = g_2.a(this, CommunityIds.tv_source, TextView::class.java)
val View.tv_title get() = g_2.a(this, CommunityIds.tv_title, TextView::class.java)
val View.view11 get() = g_2.a(this, CommunityIds.view11, View::class.java)
val View.view_divider1 get() = g_2.a(this, CommunityIds.view_divider1, View::class.java)
val View.view_divider2 get() = g_2.a(this, CommunityIds.view_divider2, View::class.java)
val View.view_divider3 get() = g_2.a(this, CommunityIds.view_divider3, View::class.java)
val View.view_top get() = g_2.a(this, CommunityIds.view_top, View::class.java)
