// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout lt_activity_sendtopic_audioverify, for the forum's VerifyFragment; found through the
// Kace cached lookup.
package kotlinx.android.synthetic.main.lt_activity_sendtopic_audioverify

import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

/**
 * Each property here is declared non-null, unlike the plug-in's platform-typed ones, so a fragment
 * whose view is not created yet, or one whose layout lacks the id, makes Kotlin's null check throw
 * where the plug-in would give null.
 */
val androidx.fragment.app.Fragment.sendCode__button: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.sendCode__button, android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.sendCode__error: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.sendCode__error, android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.timer__verifybutton: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.timer__verifybutton, android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.lt_verify_close: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.lt_verify_close, android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.verifyCode__edit: android.widget.EditText
    get() = ViewFinder.findView(this, R.id.verifyCode__edit, android.widget.EditText::class.java)

val androidx.fragment.app.Fragment.tverifycode1: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.tverifycode1, android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.tverifycode2: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.tverifycode2, android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.tverifycode3: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.tverifycode3, android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.tverifycode4: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.tverifycode4, android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.tverifycode5: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.tverifycode5, android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.tverifycode6: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.tverifycode6, android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.verifyCode_picsend: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.verifyCode_picsend, android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.verifyCode__phone: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.verifyCode__phone, android.widget.TextView::class.java)
