/*
 * Gives Activity and Fragment receivers typed lookups for one ImageView and two TextViews in the
 * topic item views, using ids from the community module's R class. The pattern is the same as
 * elsewhere: a public wrapper casts its receiver to AndroidExtensionsBase and calls a private
 * inline helper that runs findViewByIdCached.
 */
package view.finders.topic

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.community.R
import com.kanyun.kace.AndroidExtensionsBase

fun Activity.findHuoIcon(): ImageView = (this as AndroidExtensionsBase).findHuoIcon()

private inline fun AndroidExtensionsBase.findHuoIcon(): ImageView {
  return findViewByIdCached(this, R.id.iv_txt_huo, ImageView::class.java)
}

fun androidx.fragment.app.Fragment.findHuoIcon(): ImageView = (this as AndroidExtensionsBase).findHuoIcon()

/**
 * This shares its name with findTitleText in the community finders package but looks up
 * tv_txt_title instead of tv_title. The id a caller gets depends only on which package it imports.
 */
fun Activity.findTitleText(): TextView = (this as AndroidExtensionsBase).findTitleText()

private inline fun AndroidExtensionsBase.findTitleText(): TextView {
  return findViewByIdCached(this, R.id.tv_txt_title, TextView::class.java)
}

fun androidx.fragment.app.Fragment.findTitleText(): TextView = (this as AndroidExtensionsBase).findTitleText()

fun Activity.findTopicsText(): TextView = (this as AndroidExtensionsBase).findTopicsText()

private inline fun AndroidExtensionsBase.findTopicsText(): TextView {
  return findViewByIdCached(this, R.id.tv_txt_topics, TextView::class.java)
}

fun androidx.fragment.app.Fragment.findTopicsText(): TextView = (this as AndroidExtensionsBase).findTopicsText()
