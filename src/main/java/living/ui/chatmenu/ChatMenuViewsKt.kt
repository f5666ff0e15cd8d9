/*
 * Gives the chat menu's views as read-only extension properties on Activity and Fragment. Each
 * property has a custom getter that runs on every access, so no property holds a view. Each
 * property casts its receiver to AndroidExtensionsBase and hands it to a private getter for that
 * view. That getter asks the owner's findViewByIdCached for one fixed resource id and view class.
 * The Activity and Fragment forms of a name share that getter, so they resolve the same id.
 */
package living.ui.chatmenu

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R
import duia.living.sdk.core.menu.AllAngleExpandableButton

/**
 * Property view dropping : LottieAnimationView
 *
 * @property == findViewById(id.lottie_zx)
 */
public val Activity.lottieZx: LottieAnimationView
    get() = getLottieZx(this as AndroidExtensionsBase)

/**
 * Every Activity and Fragment property in this file casts its receiver to AndroidExtensionsBase, and that cast
 * throws ClassCastException for any other receiver.
 */
public val Fragment.lottieZx: LottieAnimationView
    get() = getLottieZx(this as AndroidExtensionsBase)

/**
 * Shared by both lottieZx properties; owner is both the receiver of findViewByIdCached and its
 * first argument.
 */
private fun getLottieZx(owner: AndroidExtensionsBase): LottieAnimationView {
    // The class argument names the type the lookup returns, so R.id.lottie_zx is read as a
    // LottieAnimationView.
    return owner.findViewByIdCached(owner, R.id.lottie_zx, LottieAnimationView::class.java)
}

/**
 * Property view dropping : EditText
 *
 * @property == findViewById(id.ev_input_chat)
 */
public val Activity.chatInput: EditText
    get() = getChatInput(this as AndroidExtensionsBase)

/**
 * Resolves through the same getter as Activity.chatInput, so a Fragment receiver looks up
 * R.id.ev_input_chat with itself as owner.
 */
public val Fragment.chatInput: EditText
    get() = getChatInput(this as AndroidExtensionsBase)

private fun getChatInput(owner: AndroidExtensionsBase): EditText {
    // Any caching of the EditText happens inside findViewByIdCached; this getter keeps no state of
    // its own.
    return owner.findViewByIdCached(owner, R.id.ev_input_chat, EditText::class.java)
}

/**
 * Property view dropping : FrameLayout
 *
 * @property == findViewById(id.f_morefunction)
 */
public val Activity.moreFunctionFrame: FrameLayout
    get() = getMoreFunctionFrame(this as AndroidExtensionsBase)

public val Fragment.moreFunctionFrame: FrameLayout
    get() = getMoreFunctionFrame(this as AndroidExtensionsBase)

private fun getMoreFunctionFrame(owner: AndroidExtensionsBase): FrameLayout {
    return owner.findViewByIdCached(owner, R.id.f_morefunction, FrameLayout::class.java)
}

/**
 * Property view dropping : ImageView
 *
 * @property == findViewById(id.iv_best_right_menu)
 */
public val Activity.bestRightMenu: ImageView
    get() = getBestRightMenu(this as AndroidExtensionsBase)

public val Fragment.bestRightMenu: ImageView
    get() = getBestRightMenu(this as AndroidExtensionsBase)

/**
 * bestRightMenu, giftMenu, leftMenu, rightMenu, rightUpEmoji and rightUpSend all return ImageView;
 * only the resource id tells them apart.
 */
private fun getBestRightMenu(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_best_right_menu, ImageView::class.java)
}

/**
 * Property view dropping : ImageView
 *
 * @property == findViewById(id.iv_gift_menu)
 */
public val Activity.giftMenu: ImageView
    get() = getGiftMenu(this as AndroidExtensionsBase)

public val Fragment.giftMenu: ImageView
    get() = getGiftMenu(this as AndroidExtensionsBase)

/**
 * Both giftMenu properties depend on this single lookup of R.id.iv_gift_menu.
 */
private fun getGiftMenu(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_gift_menu, ImageView::class.java)
}

/**
 * Property view dropping : ImageView
 *
 * @property == findViewById(id.iv_left_menu)
 */
public val Activity.leftMenu: ImageView
    get() = getLeftMenu(this as AndroidExtensionsBase)

public val Fragment.leftMenu: ImageView
    get() = getLeftMenu(this as AndroidExtensionsBase)

private fun getLeftMenu(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_left_menu, ImageView::class.java)
}

/**
 * Property view dropping : ImageView
 *
 * @property == findViewById(id.iv_right_menu)
 */
public val Activity.rightMenu: ImageView
    get() = getRightMenu(this as AndroidExtensionsBase)

public val Fragment.rightMenu: ImageView
    get() = getRightMenu(this as AndroidExtensionsBase)

/**
 * rightMenu reads R.id.iv_right_menu, a different id from bestRightMenu's R.id.iv_best_right_menu,
 * so the two are looked up under separate ids.
 */
private fun getRightMenu(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_right_menu, ImageView::class.java)
}

/**
 * Property view dropping : ImageView
 *
 * @property == findViewById(id.iv_right_upemoji)
 */
public val Activity.rightUpEmoji: ImageView
    get() = getRightUpEmoji(this as AndroidExtensionsBase)

public val Fragment.rightUpEmoji: ImageView
    get() = getRightUpEmoji(this as AndroidExtensionsBase)

/**
 * rightUpEmoji and rightUpSend differ only in id: R.id.iv_right_upemoji here, R.id.iv_right_upsend
 * below.
 */
private fun getRightUpEmoji(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_right_upemoji, ImageView::class.java)
}

/**
 * Property view dropping : ImageView
 *
 * @property == findViewById(id.iv_right_upsend)
 */
public val Activity.rightUpSend: ImageView
    get() = getRightUpSend(this as AndroidExtensionsBase)

public val Fragment.rightUpSend: ImageView
    get() = getRightUpSend(this as AndroidExtensionsBase)

private fun getRightUpSend(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_right_upsend, ImageView::class.java)
}

/**
 * Property view dropping : AllAngleExpandableButton
 *
 * @property == findViewById(id.living_function_menu)
 */
public val Activity.livingFunctionMenu: AllAngleExpandableButton
    get() = getLivingFunctionMenu(this as AndroidExtensionsBase)

/**
 * Fragment form of livingFunctionMenu; like every Fragment property here, it passes the Fragment
 * itself, not its host Activity, as owner.
 */
public val Fragment.livingFunctionMenu: AllAngleExpandableButton
    get() = getLivingFunctionMenu(this as AndroidExtensionsBase)

private fun getLivingFunctionMenu(owner: AndroidExtensionsBase): AllAngleExpandableButton {
    // The only lookup here typed as the SDK's own AllAngleExpandableButton; the rest use
    // android.widget or Lottie types.
    return owner.findViewByIdCached(owner, R.id.living_function_menu, AllAngleExpandableButton::class.java)
}
