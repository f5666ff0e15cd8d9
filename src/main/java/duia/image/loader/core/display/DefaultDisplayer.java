package duia.image.loader.core.display;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Shows a loaded picture in its view as it is, with no effect. */
public class DefaultDisplayer {

    public void display(Drawable picture, ImageView view) {
        view.setImageDrawable(picture);
    }
}
