/*
 * Wraps Fresco so that SimpleDraweeViews can be filled with resized, rounded images, and answers
 * questions about its disk cache. Every displayImage* overload funnels into displayImageInternal,
 * passing nulls and zeros for options it leaves out. displayImageInternal resolves MATCH_PARENT
 * sizes against the screen size minus the margins that getMargins reads from the view's layout
 * params. loadImage builds its hierarchy and request on its own, separately from that path.
 * isInDiskCache and getCachedFile derive the same encoded cache key, so a true from the first
 * normally means the second can find a file. The remaining methods prefetch images or turn paths,
 * assets and resource ids into Uris.
 */
package com.evdanix.library.duia_utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * 基于fresco封装的图片工具类
 */
public class ImageUtils {


    /**
     * Lets go of an ImageView's pictures (its image and background, a running frame animation stopped
     * first) so that their bitmaps can be freed.
     */
    public static void recycleImageView(android.widget.ImageView imageView) {
        // A null view is ignored.
        if (imageView == null) {
            return;
        }
        // The frame animation is stopped before the background is detached so that it no longer
        // schedules frames.
        if (imageView.getBackground() instanceof android.graphics.drawable.AnimationDrawable) {
            ((android.graphics.drawable.AnimationDrawable) imageView.getBackground()).stop();
        }
        imageView.setBackground(null);
        imageView.setImageDrawable(null);
    }

    /**
     * Decodes the image into Fresco's caches to warm them, and only logs the outcome; the
     * delivered bitmap is not kept.
     */
    public static void prefetchImage(Context context, Uri uri) {
        ImageUtils.prefetchWithListener(context, uri, new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                Log.e("downLoadImg", "onNewResultImpl");
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                Log.e("downLoadImg", "onFailureImpl");
            }
        });
    }

    /**
     * Progressive rendering is on, and the subscriber runs on CallerThreadExecutor, so its
     * callbacks execute on whichever thread delivers the result, not necessarily the UI thread.
     */
    public static void prefetchWithListener(Context context, Uri uri, final DataSubscriber dataSubscriber) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setProgressiveRenderingEnabled(true).build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, context);
        dataSource.subscribe(dataSubscriber, com.facebook.common.executors.CallerThreadExecutor.getInstance());
    }

    /**
     * Returns the file that backs the encoded disk-cache entry for the uri, or null as soon as any
     * step finds nothing.
     */
    public static File getCachedFile(Uri uri) {
        // An entry can be evicted between this check and the lookup below, which is why the
        // resource is null-checked again.
        if (!isInDiskCache(uri)) {
            return null;
        }

        ImageRequest imageRequest = ImageRequest.fromUri(uri);
        if (imageRequest == null) {
            return null;
        }

        // A null caller context gives the same key that isInDiskCache computes, so the two methods
        // agree.
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
        if (cacheKey == null) {
            return null;
        }
        com.facebook.binaryresource.BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
        if (resource == null) {
            return null;
        }
        // The cast relies on the main file cache handing back file-backed resources.
        return ((com.facebook.binaryresource.FileBinaryResource) resource).getFile();
    }


    /**
     * A uri with no scheme or with the file scheme yields its path. A content uri yields the
     * MediaStore DATA column of the first row. Any other scheme, or a query with no rows, yields
     * null.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Providers that are not media stores may leave out the DATA column, so the index is
            // checked against -1 before it is read.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Returns the margins as {left, top, right, bottom}. Null params and any type not listed here
     * yield four zeros.
     */
    public static int[] getMargins(ViewGroup.LayoutParams params) {
        int margins[] = new int[4];
        if (params == null) {
            margins[0] = 0;
            margins[1] = 0;
            margins[2] = 0;
            margins[3] = 0;
        } else if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) params;
            margins[0] = linearLayoutParams.leftMargin;
            margins[1] = linearLayoutParams.topMargin;
            margins[2] = linearLayoutParams.rightMargin;
            margins[3] = linearLayoutParams.bottomMargin;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) params;
            margins[0] = relativeLayoutParams.leftMargin;
            margins[1] = relativeLayoutParams.topMargin;
            margins[2] = relativeLayoutParams.rightMargin;
            margins[3] = relativeLayoutParams.bottomMargin;
        } else if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) params;
            margins[0] = frameLayoutParams.leftMargin;
            margins[1] = frameLayoutParams.topMargin;
            margins[2] = frameLayoutParams.rightMargin;
            margins[3] = frameLayoutParams.bottomMargin;
        } else if (params instanceof TableLayout.LayoutParams) {
            TableLayout.LayoutParams tableLayoutParams = (TableLayout.LayoutParams) params;
            margins[0] = tableLayoutParams.leftMargin;
            margins[1] = tableLayoutParams.topMargin;
            margins[2] = tableLayoutParams.rightMargin;
            margins[3] = tableLayoutParams.bottomMargin;
        } else {
            margins[0] = 0;
            margins[1] = 0;
            margins[2] = 0;
            margins[3] = 0;
        }
        return margins;
    }

    public static Uri getAssetUri(String assetPath) {
        return Uri.parse("asset:///" + assetPath);
    }


    public static Uri fileToUri(File file) {
        return Uri.fromFile(file);
    }

    public static Uri filePathToUri(String filePath) {
        return Uri.parse("file://" + filePath);
    }

    /**
     * Loads uri into view (lowResUri shown first when given), resized to width x height when both are
     * above 0, with its placeholder, failure picture, rounding (a circle, or cornerRadius px with a
     * border), scale type and progress bar, telling listener when the picture is set.
     */
    public static void loadImage(Context context, SimpleDraweeView view, Uri uri, Uri lowResUri, int width, int height,
                                 Drawable placeholder, Drawable failure, boolean roundAsCircle, int cornerRadius,
                                 int borderWidth, int borderColor, ScalingUtils.ScaleType scaleType, Drawable progressBar,
                                 ControllerListener<ImageInfo> listener) {
        GenericDraweeHierarchyBuilder hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setActualImageScaleType(scaleType)
                .setProgressBarImage(progressBar)
                .setPlaceholderImage(placeholder)
                .setFailureImage(failure);
        // Rounding is applied only for a circle or a positive radius, and a border is drawn only
        // when rounding is on.
        if (roundAsCircle || cornerRadius > 0) {
            RoundingParams rounding = roundAsCircle ? RoundingParams.asCircle() : RoundingParams.fromCornersRadius(cornerRadius);
            if (borderWidth > 0) {
                rounding.setBorder(borderColor, borderWidth);
            }
            hierarchy.setRoundingParams(rounding);
        }
        // The hierarchy is set before the controller so that the new request draws into the new
        // placeholder and rounding.
        view.setHierarchy(hierarchy.build());
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri);
        // The image is downsampled only when both sizes are positive; otherwise it is decoded at
        // full size.
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        // Passing the old controller lets Fresco reuse it. A null lowResUri means no
        // low-resolution request is made.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(lowResUri == null ? null : ImageRequest.fromUri(lowResUri))
                .setImageRequest(request.build())
                .setOldController(view.getController())
                .setControllerListener(listener)
                .build());
    }

    public static Uri parseUri(String url) {
        return Uri.parse(url);
    }

    public static Uri getResourceUri(int resId) {
        return Uri.parse("res:///" + resId);
    }


    /**
     * 判断uri是否已经存在于磁盘文件缓存中（而非内存缓存）
     */
    public static boolean isInDiskCache(Uri uri) {
        // Null is treated as not cached.
        if (uri == null) {
            return false;
        }
        ImageRequest imageRequest = ImageRequest.fromUri(uri);
        // This is the same key that getCachedFile uses to fetch the file.
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
        return ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey);
    }


    /**
     * Sets only the uri, the auto-play flag and the listener, with no resize or hierarchy change.
     */
    @Deprecated
    public static void loadImageWithController(final SimpleDraweeView draweeView, final Uri uri, boolean autoPlay, final ControllerListener<ImageInfo> listener) {
        draweeView.setController(
                Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(autoPlay)
                        .setControllerListener(listener)
                        .build());
    }

    /**
     * resId is used only when uri is null.
     */
    @Deprecated
    public static void setImageUriOrRes(SimpleDraweeView simpleDraweeView, Uri uri, int resId) {
        if (uri == null) {
            uri = getResourceUri(resId);
        }
        simpleDraweeView.setImageURI(uri);
    }

    /**
     * Shows the image with no placeholder, failure image or retry image, no rounding and no
     * border.
     */
    public static void displayImageWithSize(Context context, SimpleDraweeView
            simpleDraweeView, int width, int height, Uri uri, ScalingUtils.ScaleType scaleType, ControllerListener controllerListener) {
        displayImageInternal(context, simpleDraweeView, uri, null, width, height, null, null, false, 0, 0, 0, scaleType, null, controllerListener);
    }

    /**
     * Uses the view's layout-param sizes, with no drawables and CENTER_CROP scaling.
     */
    public static void displayImage(Context context, SimpleDraweeView simpleDraweeView, Uri uri) {
        displayImageFitView(context, simpleDraweeView, uri, null, null);
    }


    /**
     * Same as displayImageWithRounding with CENTER_CROP scaling.
     */
    public static void displayImageWithPlaceholder(
            Context context,
            SimpleDraweeView simpleDraweeView,
            Uri uri,
            int width,
            int height,
            Drawable placeholderDrawable,
            Drawable failureDrawable,
            boolean roundAsCircle,
            int cornerRadius,
            int borderWidth,
            int borderColor) {
        displayImageWithRounding(context, simpleDraweeView, uri, width, height, placeholderDrawable, failureDrawable, roundAsCircle, cornerRadius, borderWidth, borderColor, ScalingUtils.ScaleType.CENTER_CROP);
    }


    public static void displayImageWithRounding(
            Context context,
            SimpleDraweeView simpleDraweeView,
            Uri uri,
            int width,
            int height,
            Drawable placeholderDrawable,
            Drawable failureDrawable,
            boolean roundAsCircle,
            int cornerRadius,
            int borderWidth,
            int borderColor,
            ScalingUtils.ScaleType scalesType) {
        displayImageInternal(context, simpleDraweeView, uri, null, width, height, placeholderDrawable, failureDrawable, roundAsCircle, cornerRadius, borderWidth, borderColor, scalesType, null, null);
    }

    public static void displayImageWithListener(
            Context context,
            SimpleDraweeView simpleDraweeView,
            Uri uri,
            int width,
            int height,
            Drawable placeholderDrawable,
            Drawable failureDrawable,
            boolean roundAsCircle,
            int cornerRadius,
            int borderWidth,
            int borderColor,
            ScalingUtils.ScaleType scaleType,
            ControllerListener controllerListener) {
        displayImageInternal(context, simpleDraweeView, uri, null, width, height, placeholderDrawable, failureDrawable, roundAsCircle, cornerRadius, borderWidth, borderColor, scaleType, null, controllerListener);
    }

    /**
     * Reads the raw layout-param width and height, which may be -1 (MATCH_PARENT) or -2
     * (WRAP_CONTENT); displayImageInternal resolves those. The view must already have layout
     * params.
     */
    public static void displayImageFitView(Context context, final SimpleDraweeView simpleDraweeView, Uri uri, Drawable placeholderDrawable,
                                           Drawable failureDrawable) {
        displayImageWithPlaceholder(context, simpleDraweeView, uri, simpleDraweeView.getLayoutParams().width, simpleDraweeView.getLayoutParams().height, placeholderDrawable, failureDrawable, false, 0, 0, 0);
    }

    public static void displayImageFitViewFlag(Context context, final SimpleDraweeView simpleDraweeView, Uri uri, Drawable placeholderDrawable,
                                               Drawable failureDrawable, boolean roundAsCircle) {
        displayImageWithPlaceholder(context, simpleDraweeView, uri, simpleDraweeView.getLayoutParams().width, simpleDraweeView.getLayoutParams().height, placeholderDrawable, failureDrawable, roundAsCircle, 0, 0, 0);
    }

    /**
     * All the display overloads end here. It works out a target size, builds a hierarchy with
     * rounding and scale types, then sets up a controller with an optional low-resolution request
     * and auto-playing animations.
     */
    public static void displayImageInternal(
            Context context,
            final SimpleDraweeView simpleDraweeView,
            Uri uri,
            Uri lowResImageUri,
            int width,
            int height,
            Drawable placeholderDrawable,
            Drawable failureDrawable,
            boolean roundAsCircle,
            int cornerRadius,
            int borderWidth,
            int borderColor,
            ScalingUtils.ScaleType scaleType,
            Drawable retryDrawable,
            ControllerListener controllerListener
    ) {


        // Only when both sides are WRAP_CONTENT does it return, leaving whatever image the view
        // had. If just one side is -2, that side stays non-positive and the resize below is
        // skipped.
        if (width == -2 && height == -2) {
            return;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // These are the default display's metrics; MATCH_PARENT sizes are taken from them, not
        // from the parent view.
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // MATCH_PARENT: 以屏幕尺寸减去外边距作为目标尺寸
        if (width == -1) {
            int margin[] = getMargins(simpleDraweeView.getLayoutParams());
            // For example, a 1080-pixel-wide screen with left and right margins of 16 gives a
            // width of 1048.
            width = metrics.widthPixels - margin[0] - margin[2];
        }
        if (height == -1) {
            int margin[] = getMargins(simpleDraweeView.getLayoutParams());
            height = metrics.heightPixels - margin[1] - margin[3];
        }

        // Rounding params are always set. With radius 0, border width 0 and no circle, nothing is
        // rounded or outlined.
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setBorder(borderColor, borderWidth);
        roundingParams.setRoundAsCircle(roundAsCircle);
        roundingParams.setCornersRadius(cornerRadius);

        GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(context.getResources());
        // The images fade in over 100 ms, and the same scale type applies to the actual, failure
        // and placeholder images.
        GenericDraweeHierarchy hierarchy = hierarchyBuilder
                .setFadeDuration(100).setPlaceholderImage(placeholderDrawable)
                .setFailureImage(failureDrawable)
                .setRoundingParams(roundingParams)
                .setActualImageScaleType(scaleType)
                .setFailureImageScaleType(scaleType)
                .setPlaceholderImageScaleType(scaleType)
                .setRetryImage(retryDrawable)
                .build();
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        ImageRequest requestImage;
        // A side of 0, which is common before layout, or -2 means the image is requested without
        // resize options.
        if (width <= 0 || height <= 0) {
            requestImage = ImageRequest.fromUri(uri);
        } else {
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(width, height));
            requestImage = imageRequestBuilder.build();
        }
        // ImageRequest.fromUri returns null for a null uri, so no low-resolution image is loaded
        // in that case.
        builder.setLowResImageRequest(ImageRequest.fromUri(lowResImageUri));
        builder.setImageRequest(requestImage);
        builder.setAutoPlayAnimations(true);
        builder.setOldController(simpleDraweeView.getController());
        builder.setControllerListener(controllerListener);
        // The hierarchy is set before the controller, as in loadImage.
        simpleDraweeView.setHierarchy(hierarchy);
        simpleDraweeView.setController(builder.build());


    }
}
