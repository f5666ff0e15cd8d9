/*
 * Shows an image from a URL inside text. The span starts with a bundled placeholder, and
 * getDrawable starts a Glide load until one succeeds. On success the bitmap is scaled to a tenth
 * of the screen width, written into the span's drawable fields by reflection, and the TextView's
 * text is set again so the span is measured and drawn anew. Drawing centers the drawable on the
 * font box, as CenteredImageSpan does.
 */
package com.evdanix.solsatia.core.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.reflect.Field;

import duia.lorlevia.solsatia.R;

public class RemoteImageSpan extends ImageSpan {

    private String imageUrl;
    private TextView textView;
    /**
     * Stays false until the reflective swap succeeds, so until then every getDrawable call starts
     * another load.
     */
    private boolean loaded;

    public RemoteImageSpan(Context context, String imageUrl, TextView textView) {
        super(context, R.drawable.app_me_vip_one_level);
        this.imageUrl = imageUrl;
        this.textView = textView;
    }
    /**
     * Keeps the aspect ratio by using one factor on both axes. For example, a 200x100 source with
     * target 108 gives scale 0.54 and a 108x54 result.
     */
    public static Bitmap scaleBitmap(@androidx.annotation.NonNull Bitmap bitmap, int targetWidth) {
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();

        // 计算缩放比例
        float scale = (float) targetWidth / sourceWidth;

        // 创建缩放矩阵
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        // 使用createBitmap方法来缩放图片
        return Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight, matrix, true);
    }
    @Override
    public void draw(@androidx.annotation.NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @androidx.annotation.NonNull Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        Drawable drawable = getDrawable();
        // Same centering as CenteredImageSpan: the midpoint of the font box minus half the
        // drawable height.
        int transY = (y + fm.descent + y + fm.ascent) / 2 -
                drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
        try {
            // Clears the drawable's callback after each draw.
            drawable.setCallback(null);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //get图片, 动态加载
    @Override
    public Drawable getDrawable(){
        if(!loaded) {
            Glide.with(textView.getContext())
                    .asBitmap()
                    .load(imageUrl)
                    .error(R.drawable.app_me_vip_one_level)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Resources res = textView.getContext().getResources();
                            // The target width is 10% of the screen width, for example 108 px on a
                            // 1080 px wide display.
                            Bitmap scaledBitmap = scaleBitmap(resource,(int)(res.getDisplayMetrics().widthPixels*0.1));
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(res, scaledBitmap);
                            // Bounds must be set because the draw offset and ImageSpan's sizing
                            // read them.
                            bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
                            Field field;
                            try {
                                // ImageSpan keeps its drawable in this private field, and
                                // super.getDrawable returns it, so replacing it makes the bitmap
                                // the span's image from now on.
                                field = ImageSpan.class.getDeclaredField("mDrawable");
                                field.setAccessible(true);
                                field.set(RemoteImageSpan.this, bitmapDrawable);

                                // DynamicDrawableSpan caches the drawable in this field. Clearing
                                // it makes the next measure or draw fetch the new bitmap instead
                                // of the placeholder.
                                Field field2 = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                                field2.setAccessible(true);
                                field2.set(RemoteImageSpan.this, null);

                                loaded = true;

                                // Setting the same text again makes the TextView lay out and
                                // redraw, which picks up the new size.
                                textView.setText(textView.getText());
                            } catch (IllegalAccessException | NoSuchFieldException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        // Before a load succeeds, this returns the placeholder given to the constructor.
        return super.getDrawable();
    }
}
