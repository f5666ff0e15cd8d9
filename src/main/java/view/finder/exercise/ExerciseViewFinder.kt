/*
 * Extension getters on View fetch an edit button, text fields and divider views by ids from the
 * aliased community R class. Each getter hands the receiver, id and expected class to
 * ViewFinder.findView.
 */
package view.finder.exercise

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evdanix.community.R.id as CommunityIds
import com.kanyun.kace.ViewFinder

/**
 * Each getter runs ViewFinder.findView with its id and expected class on every access, so a frequently used view
 * is best kept in a local.
 */
val View.bt_edit get() = ViewFinder.findView(this, CommunityIds.bt_edit, Button::class.java)
val View.tv_creattime get() = ViewFinder.findView(this, CommunityIds.tv_creattime, TextView::class.java)
val View.tv_samequestion get() = ViewFinder.findView(this, CommunityIds.tv_samequestion, TextView::class.java)
val View.tv_source get() = ViewFinder.findView(this, CommunityIds.tv_source, TextView::class.java)
/**
 * The same name in view.finder.dialog resolves an integral id, so the two properties can return
 * different views, and a file importing both needs an alias.
 */
val View.tv_title get() = ViewFinder.findView(this, CommunityIds.tv_title, TextView::class.java)
val View.view11 get() = ViewFinder.findView(this, CommunityIds.view11, View::class.java)
/**
 * view_divider1 to view_divider3, view11 and view_top are fetched as plain View, so only base View
 * methods such as visibility apply without a cast.
 */
val View.view_divider1 get() = ViewFinder.findView(this, CommunityIds.view_divider1, View::class.java)
val View.view_divider2 get() = ViewFinder.findView(this, CommunityIds.view_divider2, View::class.java)
val View.view_divider3 get() = ViewFinder.findView(this, CommunityIds.view_divider3, View::class.java)
val View.view_top get() = ViewFinder.findView(this, CommunityIds.view_top, View::class.java)
