/*
 * Gives a code-entry view nullable getters for one EditText, six numbered TextViews, six numbered
 * plain Views and the enclosing LinearLayout. Each getter resolves one fixed id under the receiver
 * view. The numbered getters are separate functions, not indexed, so walking all six slots means
 * calling each by name.
 */
package integral.code

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

// Lookups go through the kace view runtime
fun View.getEtCode(): EditText? = ViewFinder.findView(this, R.id.et_code, EditText::class.java)

/**
 * tv_code1 to tv_code6 are paired with v1 to v6 by number. For slot 3, for example, the text comes
 * from getTvCode3 and the plain view from getV3.
 */
fun View.getTvCode1(): TextView? = ViewFinder.findView(this, R.id.tv_code1, TextView::class.java)

/**
 * Typed as plain View, so only View members such as visibility or background are reachable without
 * a cast.
 */
fun View.getV1(): View? = ViewFinder.findView(this, R.id.v1, View::class.java)

fun View.getTvCode2(): TextView? = ViewFinder.findView(this, R.id.tv_code2, TextView::class.java)

fun View.getV2(): View? = ViewFinder.findView(this, R.id.v2, View::class.java)

fun View.getTvCode3(): TextView? = ViewFinder.findView(this, R.id.tv_code3, TextView::class.java)

fun View.getV3(): View? = ViewFinder.findView(this, R.id.v3, View::class.java)

fun View.getTvCode4(): TextView? = ViewFinder.findView(this, R.id.tv_code4, TextView::class.java)

fun View.getV4(): View? = ViewFinder.findView(this, R.id.v4, View::class.java)

fun View.getTvCode5(): TextView? = ViewFinder.findView(this, R.id.tv_code5, TextView::class.java)

fun View.getV5(): View? = ViewFinder.findView(this, R.id.v5, View::class.java)

fun View.getTvCode6(): TextView? = ViewFinder.findView(this, R.id.tv_code6, TextView::class.java)

fun View.getV6(): View? = ViewFinder.findView(this, R.id.v6, View::class.java)

/**
 * The LinearLayout for ll_code, looked up like the rest and also possibly null.
 */
fun View.getLlCode(): LinearLayout? = ViewFinder.findView(this, R.id.ll_code, LinearLayout::class.java)
