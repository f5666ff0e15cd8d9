package com.evdanix.duiavideomiddle.ext

import android.view.View

/** Runs notNull with the value when there is one, else isNull. */
inline fun <T> T?.ifNotNull(notNull: (T) -> Unit, isNull: () -> Unit) {
    if (this != null) notNull(this) else isNull()
}

inline fun <T> T?.notNull(notNull: (T) -> Unit, isNull: () -> Unit) = ifNotNull(notNull, isNull)

inline fun <T> T?.letOrElse(notNull: (T) -> Unit, isNull: () -> Unit) = ifNotNull(notNull, isNull)

/** Shown, or gone (takes no room). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.showOrHide(show: Boolean) = setVisible(show)

/** Shown, or invisible (keeps its room). */
fun View.clVisibilityNo(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun setViewVisible(view: View?, visible: Boolean) {
    view?.setVisible(visible)
}

/** A click listener that ignores clicks coming within interval milliseconds of the last one taken. */
fun View.setOnIntervalClickListener(interval: Long, onClick: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= interval) {
            last = now
            onClick(it)
        }
    }
}

/** The same, for a view given as the first argument. */
@JvmName("setVisibleOf")
fun setVisible(view: View?, visible: Boolean) = setViewVisible(view, visible)
