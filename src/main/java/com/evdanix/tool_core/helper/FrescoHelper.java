/*
 * Loads images through Fresco's shared image pipeline. It starts encoded and decoded fetches that
 * report to caller-supplied subscribers, and reads a bitmap synchronously from the memory cache.
 * It also points SimpleDraweeViews at URIs built from a String, a Uri or a resource id. The fetch
 * methods use CallerThreadExecutor, so subscribers are called on whatever thread completes the
 * data source. scaleDrawable does not use Fresco and resizes a BitmapDrawable with a Matrix.
 */
package com.evdanix.tool_core.helper;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoHelper {

    /**
     * 统一处理一下Uri,有利于统一缓存
     */
    public static void fetchEncodedImage(Uri uri, ImageStreamSubscriber subscriber) {
        // The subscriber receives the undecoded bytes, and ImageStreamSubscriber closes the data
        // source and the byte reference itself once the fetch finishes.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<PooledByteBuffer>> dataSource
                = imagePipeline.fetchEncodedImage(imageRequest, AppContext.getApplication());
        dataSource.subscribe(subscriber, CallerThreadExecutor.getInstance());
    }

    public static void fetchDecodedImage(Uri uri, BaseBitmapDataSubscriber dataSubscriber) {
        // With progressive rendering, the pipeline may deliver intermediate images for progressive
        // JPEGs, so the subscriber can be called more than once before the final bitmap.
        ImageRequest imageRequest =
            ImageRequestBuilder.newBuilderWithSource(uri)
                    .setProgressiveRenderingEnabled(true)
                    .build();

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>>
                dataSource = imagePipeline.fetchDecodedImage(imageRequest, AppContext.getApplication());
        dataSource.subscribe(dataSubscriber, CallerThreadExecutor.getInstance());
    }

    /**
     * 获取bitmap，没有结果时返回null
     */
    public static Bitmap loadBitmapSync(String path) {
        Uri uri = Uri.parse(path);
        // Only the bitmap memory cache is consulted, with no disk or network fetch. On a miss,
        // getResult gives null and the method returns null.
        DataSource<CloseableReference<CloseableImage>>
                dataSource = Fresco.getImagePipeline().fetchImageFromBitmapCache(ImageRequest.fromUri(uri),
                CallerThreadExecutor.getInstance());
        try {
            CloseableReference<CloseableImage> result =
                    dataSource.getResult();
            if (result != null) {
                try {
                    // Only a static bitmap type is handled; other images give null. A copy is
                    // returned because the cached bitmap is released by the close that follows.
                    if (!(result.get() instanceof com.facebook.imagepipeline.image.CloseableBitmap)) {
                        return null;
                    }
                    Bitmap bitmap = ((com.facebook.imagepipeline.image.CloseableBitmap) result.get()).getUnderlyingBitmap();
                    if (bitmap != null) {
                        // A bitmap whose config is unknown is copied as ARGB_8888; the copy is
                        // immutable because of the false argument.
                        return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
                    }
                } finally {
                    CloseableReference.closeSafely(result);
                }
            }
        } finally {
            // The outer finally closes the data source on every path, including the early null
            // returns.
            dataSource.close();
        }
        return null;
    }


    /**
     * 设置资源图片
     */
    public static void setResourceImage(SimpleDraweeView draweeView, int resource) {
        Uri uri = Uri.parse("res:///" + resource);
        // Auto-play makes animated resources start once they are loaded.
        DraweeController pipelineDraweeController = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        draweeView.setController(pipelineDraweeController);
    }

    /**
     * 设置网络图片或本地图片（路径地址）
     */
    public static void setImage(SimpleDraweeView draweeView, Object source) {
        // A null source, or any type other than String, Uri or Integer, leaves the view's current
        // image unchanged.
        if (source != null) {
            Uri uri;
            String urlString = "";
            if (source instanceof String) {
                // Exceptions from parsing or setting the URI are swallowed, so a bad string leaves
                // the view unchanged.
                try {
                    urlString = (String) source;
                    uri = Uri.parse(urlString);
                    draweeView.setImageURI(uri);
                } catch (Exception e) {
                    // 地址不合法时忽略
                }
            } else if (source instanceof Uri) {
                uri = (Uri) source;
                draweeView.setImageURI(uri);

            } else if (source instanceof Integer) {//资源图片
                try {
                    urlString = "res:///" + source;
                    uri = Uri.parse(urlString);
                    draweeView.setImageURI(uri);
                } catch (Exception e) {
                    // 地址不合法时忽略
                }
            }
        }
    }

    /**
     * 设置网络图片或本地图片（路径地址）
     *
     * @param draweeView
     * @param source
     * @param defaultDrawable 默认展位图  R.drawable.ic.........
     */
    public static void setImageWithPlaceholder(SimpleDraweeView draweeView, Object source, int defaultDrawable) {
        //动态设置站位图
        draweeView.getHierarchy().setPlaceholderImage(defaultDrawable);

        // The placeholder set above is applied even when the source is null or of an unhandled
        // type, since the view then gets no new image.
        if (source != null) {
            Uri uri;
            String urlString = "";
            if (source instanceof String) {
                try {
                    urlString = (String) source;
                    uri = Uri.parse(urlString);
                    draweeView.setImageURI(uri);
                } catch (Exception e) {
                    // 地址不合法时忽略
                }
            } else if (source instanceof Uri) {
                uri = (Uri) source;
                draweeView.setImageURI(uri);

            } else if (source instanceof Integer) {//资源图片
                try {
                    urlString = "res:///" + source;
                    uri = Uri.parse(urlString);
                    draweeView.setImageURI(uri);
                } catch (Exception e) {
                    // 地址不合法时忽略
                }
            }
        }
    }

    /**
     * 缩放Drawable
     */
    public static Drawable scaleDrawable(Drawable drawable, int w, int h) {
        // A null drawable gives null without any work.
        if (drawable == null) {
            return null;
        }
        Bitmap newbmp = null;
        try {
            // A Drawable that is not a BitmapDrawable throws ClassCastException here, and the
            // catch turns that into a null result.
            Bitmap oldbmp = ((BitmapDrawable) drawable).getBitmap();
            int width = oldbmp.getWidth();
            int height = oldbmp.getHeight();
            Matrix matrix = new Matrix();
            // The scale is target over bitmap size, e.g. 200/100 gives 2.0. Zero size
            // gives Infinity or NaN.
            float scaleWidth = ((float) w / width);
            float scaleHeight = ((float) h / height);
            matrix.postScale(scaleWidth, scaleHeight);
            // With filtering on, the scaled pixels are smoothed; a 100x100 bitmap with w=200 and
            // h=50 becomes 200x50.
            newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure this returns null.
        if (newbmp == null) {
            return null;
        }
        return new BitmapDrawable(newbmp);
    }
}
