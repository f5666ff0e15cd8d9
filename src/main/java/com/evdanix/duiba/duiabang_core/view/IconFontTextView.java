/*
 * Provides a TextView that draws its text with a font loaded from the app's assets. Every
 * constructor sets the font, so instances from XML and from code both use it, and each instance
 * loads the file again through Typeface.createFromAsset, which throws if the asset is missing.
 */
package com.evdanix.duiba.duiabang_core.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class IconFontTextView extends TextView {


    public IconFontTextView(Context context) {
        super(context);
        setIconFontTypeFace(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIconFontTypeFace(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        setIconFontTypeFace(context);
    }

    private void setIconFontTypeFace(Context context) {
        Typeface tf = Typeface.createFromAsset(
                context.getAssets(), "duiabang/iconfont.ttf");
        this.setTypeface(tf);
    }

}
