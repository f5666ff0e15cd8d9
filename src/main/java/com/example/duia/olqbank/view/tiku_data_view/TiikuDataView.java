package com.example.duia.olqbank.view.tiku_data_view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A title's or an option's text, given as HTML (its pictures as img tags); setImageSource says where
 * the pictures come from and setImageview_size whether they are shown at full width.
 */
public class TiikuDataView extends TextView {
    public enum ImageSource {HTTP, LOCAL}

    private ImageSource imageSource = ImageSource.HTTP;
    private boolean fullWidthImages;

    public TiikuDataView(Context context) {
        super(context);
    }

    public TiikuDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageSource(ImageSource source) {
        imageSource = source;
    }

    public void setImageview_size(boolean fullWidth) {
        fullWidthImages = fullWidth;
    }

    public void setText(String html) {
        setText(html == null ? "" : Html.fromHtml(html));
    }
}
