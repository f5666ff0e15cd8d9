package duia.lorlevia.core.helper;

import com.evdanix.tool_core.helper.FrescoHelper;
import com.facebook.drawee.view.SimpleDraweeView;

/** The older core's picture loading into a Fresco view: a picture address or a drawable of the app. */
public class ImageHelper {

    public static void loadImage(SimpleDraweeView view, String url) {
        FrescoHelper.setImage(view, url);
    }

    public static void loadImage(SimpleDraweeView view, int drawableRes) {
        FrescoHelper.setResourceImage(view, drawableRes);
    }
}
