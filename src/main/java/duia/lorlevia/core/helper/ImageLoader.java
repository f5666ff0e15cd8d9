package duia.lorlevia.core.helper;

import com.facebook.drawee.view.SimpleDraweeView;

/** The older core's picture loading by whatever names the picture: a drawable of the app (an Integer) or an address. */
public class ImageLoader {
    public static void loadImage(SimpleDraweeView view, Object src) {
        if (src instanceof Integer) {
            ImageHelper.loadImage(view, (Integer) src);
        } else {
            ImageHelper.loadImage(view, src == null ? null : src.toString());
        }
    }
}
