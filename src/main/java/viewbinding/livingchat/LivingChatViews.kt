/*
 * Extension getters reach the living chat bar's views by id: the input field, the more-function
 * frame, the menu, gift, emoji and send icons, the expandable function menu and the Lottie view.
 * Nothing is cached, because each read calls findViewById on the receiver, and if the id is absent
 * the non-null return throws.
 */
package viewbinding.livingchat

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView

import duia.living.sdk.R.id as LivingIds
import duia.living.sdk.core.menu.AllAngleExpandableButton

val View.findChatInput: EditText
    get() = findViewById(LivingIds.ev_input_chat)
val View.findMoreFunctionFrame: FrameLayout
    get() = findViewById(LivingIds.f_morefunction)
val View.findBestRightMenuImage: ImageView
    get() = findViewById(LivingIds.iv_best_right_menu)
val View.findGiftMenuImage: ImageView
    get() = findViewById(LivingIds.iv_gift_menu)
val View.findLeftMenuImage: ImageView
    get() = findViewById(LivingIds.iv_left_menu)
val View.findRightMenuImage: ImageView
    get() = findViewById(LivingIds.iv_right_menu)
/**
 * The emoji and send icons use their own ids, apart from the right menu icon.
 */
val View.findRightEmojiImage: ImageView
    get() = findViewById(LivingIds.iv_right_upemoji)
val View.findRightSendImage: ImageView
    get() = findViewById(LivingIds.iv_right_upsend)
val View.findLivingFunctionMenu: AllAngleExpandableButton
    get() = findViewById(LivingIds.living_function_menu)
val View.findLottieZxAnimation: LottieAnimationView
    get() = findViewById(LivingIds.lottie_zx)
