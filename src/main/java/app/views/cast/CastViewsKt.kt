/*
 * Gives a View a typed accessor that fetches the cast_docView GSDocViewGx through ViewFinder.
 */
package app.views.cast

import android.view.View

import com.gensee.view.GSDocViewGx
import com.kanyun.kace.ViewFinder

import duia.living.sdk.R

fun View.getCastDocView() : GSDocViewGx {
    return ViewFinder.findView(this, R.id.cast_docView, GSDocViewGx::class.java)
}
