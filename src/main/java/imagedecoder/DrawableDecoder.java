package imagedecoder;

import android.graphics.drawable.Drawable;

import com.facebook.imagepipeline.image.CloseableImage;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/** A decoder that creates {@code Drawable}s. */
public interface DrawableDecoder {

  /**
   * Check if this decoder can decode this image.
   *
   * @param image The image to check.
   * @return true if it can decode, false otherwise.
   */
  boolean canDecode(@Nonnull CloseableImage image);

  /**
   * Create a {@code Drawable} from the given image.
   *
   * @param image The image to decode.
   * @return A {@code Drawable} on success, null if it cannot create.
   */
  @Nullable
  Drawable createDrawable(@Nonnull CloseableImage image);
}
