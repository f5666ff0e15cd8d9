/*
 * Exposes four TextViews looked up by fixed resource ids as extension properties on Activity,
 * Fragment and AndroidExtensionsBase receivers. Each public getter casts its receiver to
 * AndroidExtensionsBase and then calls findViewByIdCached with that same object as both receiver
 * and owner, the view's R.id and TextView::class.java. The private variants skip the cast because
 * their receiver already has that type. The file keeps no fields, so findViewByIdCached is called
 * on every property read.
 */
package app.dialogs

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Unchecked cast: throws ClassCastException at call time if this Activity does not implement AndroidExtensionsBase.
 * Only Activities that implement it may use these accessors.
 */
public val Activity.positiveView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.view_posivite, TextView::class.java)
    }

/**
 * Same rule for Fragments: a Fragment not implementing AndroidExtensionsBase throws ClassCastException on first
 * access.
 */
public val Fragment.positiveView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.view_posivite, TextView::class.java)
    }

/**
 * Private twin for AndroidExtensionsBase receivers; it needs no cast.
 */
private val AndroidExtensionsBase.positiveView: TextView
    get() = findViewByIdCached(this, R.id.view_posivite, TextView::class.java)

/**
 * Reads R.id.view_nagetive. The receiver must implement AndroidExtensionsBase, or the cast throws
 * ClassCastException when the property is read.
 */
public val Activity.nagetiveView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.view_nagetive, TextView::class.java)
    }

public val Fragment.nagetiveView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.view_nagetive, TextView::class.java)
    }

/**
 * This twin is private to the file, so code elsewhere reaches this view only through the Activity
 * or Fragment getter and its cast.
 */
private val AndroidExtensionsBase.nagetiveView: TextView
    get() = findViewByIdCached(this, R.id.view_nagetive, TextView::class.java)

/**
 * Follows the same cast rule, with R.id.view_content.
 */
public val Activity.contentView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.view_content, TextView::class.java)
    }

public val Fragment.contentView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.view_content, TextView::class.java)
    }

private val AndroidExtensionsBase.contentView: TextView
    get() = findViewByIdCached(this, R.id.view_content, TextView::class.java)

/**
 * Adding a further view means repeating all three receiver variants with its id.
 */
public val Activity.titleView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.view_title, TextView::class.java)
    }

public val Fragment.titleView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.view_title, TextView::class.java)
    }

private val AndroidExtensionsBase.titleView: TextView
    get() = findViewByIdCached(this, R.id.view_title, TextView::class.java)
