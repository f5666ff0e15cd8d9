/*
 * Wraps Fresco to show images in SimpleDraweeView, build image Uris and look up Fresco's main disk
 * cache. Every loading overload except the deprecated ones ends in loadImageInternal, passing
 * defaults for what it leaves out. loadImage goes through loadImageWithPlaceholders, which reads
 * the size from the view's layout params and calls loadImageResized; that fixes CENTER_CROP and
 * calls loadImageWithScaleType, which calls loadImageInternal. isInDiskCache and getCachedFile
 * build the same encoded cache key from an ImageRequest, and getCachedFile asks isInDiskCache
 * first.
 */
package com.evdanix.community.utils;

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

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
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

public class FrescoUtils {

    /**
     * 加载Fresco图片
     *
     * @param src                原始图片
     * @param width              宽度
     * @param height             高度
     * @param backgroundDrawable 背景图片
     */
    public static void loadImageInternal(Context context, final SimpleDraweeView view,
                                         Uri src, Uri lowResUri, int width, int height, Drawable placeholderImage,
                                         Drawable failureImage, boolean showFlag, int borderWidth, int borderColor, int roundingRadius, ScalingUtils.ScaleType actualScaleType, Drawable backgroundDrawable, final ControllerListener _listener) {
        // When both sizes are WRAP_CONTENT (-2), nothing is loaded and the view keeps its current
        // hierarchy and controller. Any other pair is loaded, including one where only one side is
        // WRAP_CONTENT.
        if (width != ViewGroup.LayoutParams.WRAP_CONTENT || height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(
                    Context.WINDOW_SERVICE);
            // The screen size in pixels is used only to turn MATCH_PARENT sizes into real numbers.
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;//屏幕宽（px）
            int screenHeight = displayMetrics.heightPixels;//屏幕高（px）
            // MATCH_PARENT (-1) becomes the screen width minus the left and right margins. For
            // example, a 1080 px screen with 16 px margins on each side gives 1048.
            if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
                int[] margins = getMargins(view.getLayoutParams());
                width = screenWidth - margins[0] - margins[2];
            }
            // Height works the same way, using the top margin (index 1) and the bottom margin
            // (index 3).
            if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
                int[] margins = getMargins(view.getLayoutParams());
                height = screenHeight - margins[1] - margins[3];
            }

            // showFlag turns on circular rounding. The wrappers with fewer parameters pass
            // showFlag false and 0 for border width, border color and radius.
            RoundingParams rP = new RoundingParams();
            rP.setBorder(borderColor, borderWidth);
            rP.setRoundAsCircle(showFlag);
            rP.setCornersRadius(roundingRadius);

            // A new hierarchy is built on each call with a 100 ms fade. The actual, failure and
            // placeholder images share one scale type, and a null drawable leaves that layer
            // empty.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context
                    .getResources())
                    .setFadeDuration(100)
                    .setPlaceholderImage(placeholderImage)
                    .setFailureImage(failureImage)
                    .setRoundingParams(rP)
                    .setActualImageScaleType(actualScaleType)
                    .setFailureImageScaleType(actualScaleType)
                    .setPlaceholderImageScaleType(actualScaleType)
                    .setBackground(backgroundDrawable)
                    .build();

            AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            ImageRequest request = null;
            // A side of 0 sends the request with no resize. If both sides are positive, the image
            // is decoded near that size. Otherwise it is decoded at 180x180: for example, width
            // WRAP_CONTENT (-2) with height 300 falls to the 180x180 branch.
            if (width == 0 || height == 0) {
                request = ImageRequest.fromUri(src);
            } else {
                request = ImageRequestBuilder.newBuilderWithSource(src)
                        .setResizeOptions(width > 0 && height > 0
                                ? new ResizeOptions(width, height) : new ResizeOptions(180, 180)).build();
            }
            // Each wrapper in this class passes a null lowResUri. ImageRequest.fromUri then
            // returns null, so only the main request is loaded.
            controller.setLowResImageRequest(ImageRequest.fromUri(lowResUri));
            controller.setImageRequest(request);
            controller.setAutoPlayAnimations(true);
            // Handing over the view's existing controller lets Fresco reuse it instead of building
            // a fresh one on every call.
            controller.setOldController(view.getController());
            // The listener may be null; most wrappers here pass null.
            controller.setControllerListener(_listener);

            view.setHierarchy(hierarchy);
            view.setController(controller.build());
        }
    }

    public static Uri getUriFromFile(File file) {
        return Uri.fromFile(file);
    }

    /**
     * Returns the disk-cache file for the uri, or null as soon as any step fails: the uri is not
     * cached, or there is no request, no key or no resource.
     */
    public static File getCachedFile(Uri uri) {

        if (!isInDiskCache(uri)) {
            return null;
        }

        // 获取到缓存资源对象，并打开文件
        ImageRequest request = ImageRequest.fromUri(uri);
        if (request == null) {
            return null;
        }
        CacheKey cacheKey =
                DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null);

        if (cacheKey == null) {
            return null;
        }

        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
        if (resource == null) {
            return null;
        }
        // The cast assumes the main disk cache stores file-backed resources.
        return ((FileBinaryResource) resource).getFile();
    }

    /**
     * Returns the margins as {left, top, right, bottom}; loadImageInternal relies on this index
     * order. Null params, and params of any type not listed, give all zeros.
     */
    public static int[] getMargins(ViewGroup.LayoutParams params) {
        int[] margin = new int[4];
        if (null == params) {
            margin[0] = 0;
            margin[1] = 0;
            margin[2] = 0;
            margin[3] = 0;
        } else if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams newParams = (LinearLayout.LayoutParams) params;
            margin[0] = newParams.leftMargin;
            margin[1] = newParams.topMargin;
            margin[2] = newParams.rightMargin;
            margin[3] = newParams.bottomMargin;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams newParams = (RelativeLayout.LayoutParams) params;
            margin[0] = newParams.leftMargin;
            margin[1] = newParams.topMargin;
            margin[2] = newParams.rightMargin;
            margin[3] = newParams.bottomMargin;
        } else if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams newParams = (FrameLayout.LayoutParams) params;
            margin[0] = newParams.leftMargin;
            margin[1] = newParams.topMargin;
            margin[2] = newParams.rightMargin;
            margin[3] = newParams.bottomMargin;
        } else if (params instanceof TableLayout.LayoutParams) {
            TableLayout.LayoutParams newParams = (TableLayout.LayoutParams) params;
            margin[0] = newParams.leftMargin;
            margin[1] = newParams.topMargin;
            margin[2] = newParams.rightMargin;
            margin[3] = newParams.bottomMargin;
        } else {
            margin[0] = 0;
            margin[1] = 0;
            margin[2] = 0;
            margin[3] = 0;
        }
        return margin;
    }

    /**
     * Fetches and decodes the image through the pipeline with progressive rendering enabled. The
     * subscriber only logs success or failure and keeps no reference to the bitmap.
     */
    public static void downloadImage(Context context, Uri srcUri) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(srcUri)
                .setProgressiveRenderingEnabled(true)
                .build();

        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                Log.e("downLoadImg", "onNewResultImpl");
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                Log.e("downLoadImg", "onFailureImpl");
            }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * 得到assets中图片的Uri
     *
     * @param id assets中的文件名
     */
    public static Uri getAssetUri(String id) {
        return Uri.parse("asset:///" + id);
    }

    /**
     * 得到本地图片的Uri
     *
     * @param path 本地文件的绝对路径
     */
    public static Uri getUriFromPath(String path) {
        return Uri.parse("file://" + path);
    }

    /**
     * 得到图片的Uri
     *
     * @param uri 图片路径
     */
    public static Uri parseUri(String uri) {
        return Uri.parse(uri);
    }

    /**
     * 得到资源文件中图片的Uri
     *
     * @param id 资源id
     */
    public static Uri getResourceUri(int id) {
        return Uri.parse("res:///" + id);
    }

    /**
     * Only the main disk cache is checked, not the memory caches. A null uri returns false before
     * any key is built.
     */
    public static boolean isInDiskCache(Uri uri) {
        if (uri == null) {
            return false;
        }
        ImageRequest request = ImageRequest.fromUri(uri);
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null);
        return ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey);
    }

    /**
     * 通过uri获取文件路径
     */
    public static String getFilePath(Context context, Uri uri) {
        // A null uri returns null. A uri with no scheme, or the file scheme, returns its path
        // part. A content uri returns the DATA column of the first row from a MediaStore query.
        // Any other scheme, such as http, returns null.
        String filePath = null;
        if (uri == null) {
            return filePath;
        }

        String scheme = uri.getScheme();
        if (scheme == null) {
            filePath = uri.getPath();

        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = uri.getPath();

        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // The cursor is closed whenever the query returns one, even when it has no rows or
            // lacks the column; in those cases the result stays null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * Swaps in a new controller without changing the hierarchy and without reusing the old
     * controller. animationable decides whether animations start on their own.
     */
    @Deprecated
    public static void loadImageWithController(SimpleDraweeView view, Uri uri, boolean animationable, BaseControllerListener<ImageInfo> controllerListener) {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(animationable)
                .setControllerListener(controllerListener)
                .build();
        view.setController(controller);

    }

    @Deprecated
    public static void loadImageOrResource(SimpleDraweeView view, Uri uri, int imgRes) {
        // A null uri falls back to the drawable resource imgRes, through getResourceUri.
        view.setImageURI(uri == null ? getResourceUri(imgRes) : uri);
    }

    /**
     * Loads with no placeholders, rounding, border or background, keeping only the scale type and
     * the listener.
     */
    public static void loadImageScaled(Context context, final SimpleDraweeView view, int width, int height,
                                       Uri uri, ScalingUtils.ScaleType scaleType, final ControllerListener controllerListener) {
        loadImageInternal(context, view, uri, null, width, height, null,
                null, false, 0, 0, 0, scaleType, null, controllerListener);
    }

    /**
     * The view must already have layout params, because its width and height are read from them.
     */
    public static void loadImage(Context context, SimpleDraweeView simpleDraweeView, Uri url) {
        loadImageWithPlaceholders(context, simpleDraweeView, url, null, null);
    }

    public static void loadImageResized(Context context, SimpleDraweeView view, Uri url, int width, int height,
                                        Drawable startPlaceholder, Drawable errorPlaceholder, boolean showFlag, int borderWidth,
                                        int borderColor, int roundingRadius) {
        // The scale type is always CENTER_CROP on this path.
        loadImageWithScaleType(context, view, url, width, height, startPlaceholder, errorPlaceholder,
                showFlag, borderWidth, borderColor, roundingRadius, ScalingUtils.ScaleType.CENTER_CROP);
    }

    public static void loadImageWithScaleType(Context context, SimpleDraweeView view, Uri url, int width, int height,
                                              Drawable startPlaceholder, Drawable errorPlaceholder, boolean showFlag, int borderWidth,
                                              int borderColor, int roundingRadius, ScalingUtils.ScaleType actualScaleType) {

        loadImageInternal(context, view, url, null, width, height, startPlaceholder, errorPlaceholder,
                showFlag, borderWidth, borderColor, roundingRadius, actualScaleType, null, null);
    }

    public static void loadImageWithListener(Context context, SimpleDraweeView view, Uri uri, int width, int height,
                                             Drawable startPlaceholder, Drawable errorPlaceholder, boolean showFlag, int borderWidth,
                                             int borderColor, int roundingRadius, ScalingUtils.ScaleType actualScaleType, final ControllerListener controllerListener) {
        loadImageInternal(context, view, uri, null, width, height, startPlaceholder, errorPlaceholder,
                showFlag, borderWidth, borderColor, roundingRadius, actualScaleType, null, controllerListener);
    }

    public static void loadImageWithPlaceholders(Context context, SimpleDraweeView simpleDraweeView, Uri url, Drawable startPlaceholder, Drawable errorPlaceholder) {
        // The size comes from the view's layout params, so a view whose width and height are both
        // WRAP_CONTENT gets no image.
        loadImageResized(context, simpleDraweeView, url, simpleDraweeView.getLayoutParams().width, simpleDraweeView.getLayoutParams().height,
                startPlaceholder, errorPlaceholder, false, 0, 0, 0);
    }

    public static void loadImageWithFlag(Context context, SimpleDraweeView simpleDraweeView, Uri url, Drawable startPlaceholder, Drawable errorPlaceholder, boolean showFlag) {
        // Same as loadImageWithPlaceholders, except that showFlag can turn on circular cropping.
        loadImageResized(context, simpleDraweeView, url, simpleDraweeView.getLayoutParams().width, simpleDraweeView.getLayoutParams().height,
                startPlaceholder, errorPlaceholder, showFlag, 0, 0, 0);
    }

}
