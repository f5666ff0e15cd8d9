/*
 * Registers colour overrides on a Lottie view. addColorCallbacks waits for the composition to
 * load, and then applyColorCallbacks attaches a COLOR value callback to three fill key paths, each
 * of which returns style_color.
 */
package peltavex

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.base.getAppContext

// Tints the fills of the animation's shape layers with the app's style colour once the composition is loaded.
class ShapeColorAnimator(
  var view: LottieAnimationView
) {

  /**
   * The listener reads the view field only when the composition loads, so reassigning view in
   * between sends the callbacks to the new view.
   */
  fun addColorCallbacks() {
    view.addLottieOnCompositionLoadedListener { composition -> applyColorCallbacks(composition) }
  }

  private fun applyColorCallbacks(composition: LottieComposition) {
    // Result is not used
    val keyPaths: List<KeyPath> = view.resolveKeyPath(KeyPath("**"))
    // Each segment must match the names stored in the animation exactly.
    view.addValueCallback(KeyPath("Shape Layer 2", "组 1", "填充 1"), LottieProperty.COLOR) { value -> shapeLayer2Color(value) }
    view.addValueCallback(KeyPath("Shape Layer 3", "组 1", "填充 1"), LottieProperty.COLOR) { value -> shapeLayer3Color(value) }
    // The path for Shape Layer 1 ends in a different fill segment than the two paths above.
    view.addValueCallback(KeyPath("Shape Layer 1", "组 1", "填充 2"), LottieProperty.COLOR) { value -> shapeLayer1Color(value) }
  }

  /**
   * The frame info is ignored, so the colour is the same on every frame.
   */
  private fun shapeLayer2Color(value: LottieFrameInfo<Int>): Int {
    return getAppContext().resources.getColor(R.color.style_color)
  }
  private fun shapeLayer3Color(value: LottieFrameInfo<Int>): Int {
    return getAppContext().resources.getColor(R.color.style_color)
  }
  private fun shapeLayer1Color(value: LottieFrameInfo<Int>): Int {
    return getAppContext().resources.getColor(R.color.style_color)
  }
}
