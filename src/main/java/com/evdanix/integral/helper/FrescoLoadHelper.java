/*
 * Wraps Fresco so that a view can load a network, resource, asset or file image in one call, and
 * adds cache lookups and path helpers. The loadNetImageByWH overloads fill in defaults and
 * forward, ending in the fifteen-argument version. That version resolves the target size from
 * layout constants and screen metrics, builds a rounded hierarchy and a resized request, and sets
 * both on the SimpleDraweeView. The getUriBy helpers make the URIs these loaders take,
 * isDownloaded and getDiskCacheFile query the pipeline's main disk cache by encoded cache key, and
 * getSimpleDraweeViewMargin supplies the margins for the size step.
 */
package com.evdanix.integral.helper;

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
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.drawee.controller.BaseControllerListener;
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
 * 描述: fresco 加载图片帮助类
 */
public class FrescoLoadHelper {
    /**
     * @用途 :根据宽高和缩放类型加载图片
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView draweeView, int width, int height, Uri imgUrl, ScalingUtils.ScaleType scaleType, BaseControllerListener controllerListener) {
        // Note the order: width and height come before imgUrl here, unlike in the other overloads;
        // imgUrl goes into the main request slot, and no placeholder, failure image, rounding or
        // border is set.
        loadNetImageByWH(context, draweeView, imgUrl, null, width, height, null, null, false, 0, 0, 0, scaleType, null, controllerListener);
    }

    /**
     * @用途 : 加载网络图片
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView draweeView, Uri imgUrl) {
        // Forwards null placeholder and failure images, so the size is taken from the view's
        // layout params.
        loadNetImageByWH(context, draweeView, imgUrl, null, null);
    }

    /**
     * @用途 :根据宽高和圆角半径及边框加载图片
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView draweeView, Uri imgUrl,
                                        int width, int height, Drawable loadingImg, Drawable failImg,
                                        boolean isCircle, int radius, int borderSize, int borderColor) {
        // Defaults the scale type to CENTER_CROP; every other setting passes through unchanged.
        loadNetImageByWH(context, draweeView, imgUrl, width, height, loadingImg, failImg, isCircle,
                radius, borderSize, borderColor, ScalingUtils.ScaleType.CENTER_CROP);
    }

    /**
     * @用途 :根据宽高和圆角半径及边框加载图片
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView draweeView, Uri imgUrl,
                                        int width, int height, Drawable loadingImg, Drawable failImg,
                                        boolean isCircle, int radius, int borderSize, int borderColor,
                                        ScalingUtils.ScaleType scaleType) {
        // Passes imgUrl as the main (large) URI and null as the low-resolution URI, with no retry
        // image and no listener.
        loadNetImageByWH(context, draweeView, imgUrl, null, width, height, loadingImg, failImg, isCircle,
                radius, borderSize, borderColor, scaleType, null, null);
    }

    /**
     * @用途 :根据宽高和圆角半径及边框加载图片
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView draweeView, Uri imgUrl,
                                        int width, int height, Drawable loadingImg, Drawable failImg,
                                        boolean isCircle, int radius, int borderSize, int borderColor,
                                        ScalingUtils.ScaleType scaleType, BaseControllerListener controllerListener) {
        // Like the previous overload, but it keeps the caller's controller listener, which hears
        // about load success and failure.
        loadNetImageByWH(context, draweeView, imgUrl, null, width, height, loadingImg, failImg, isCircle,
                radius, borderSize, borderColor, scaleType, null, controllerListener);
    }

    /**
     * @用途 :根据控件当前宽高加载图片
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView draweeView, Uri imgUrl,
                                        Drawable loadingImg, Drawable failImg) {
        // Forwards the layout params' declared width and height, which may be the Android
        // constants MATCH_PARENT (-1) or WRAP_CONTENT (-2); the full overload resolves those. No
        // rounding or border is applied.
        loadNetImageByWH(context, draweeView, imgUrl,
                draweeView.getLayoutParams().width, draweeView.getLayoutParams().height,
                loadingImg, failImg, false, 0, 0, 0);
    }

    /**
     * @用途 :根据控件当前宽高加载图片
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView draweeView, Uri imgUrl,
                                        Drawable loadingImg, Drawable failImg, boolean isCircle) {
        // Same as above, except that isCircle can clip the image to a circle with no border.
        loadNetImageByWH(context, draweeView, imgUrl,
                draweeView.getLayoutParams().width, draweeView.getLayoutParams().height,
                loadingImg, failImg, isCircle, 0, 0, 0);
    }


    /**
     * @用途 : 根据传递的宽高和圆角半径和边框宽度及颜色选择性加载图片，imgUrl 为低分辨率图片
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView draweeView, Uri imgLargeUrl,
                                        Uri imgUrl, final int width, final int height, Drawable loadingImg,
                                        Drawable failImg, boolean isCircle, int radius, int borderSize,
                                        int borderColor, ScalingUtils.ScaleType scaleType, Drawable retryImg, BaseControllerListener controllerListener) {
        // -2 is WRAP_CONTENT, so when both sides wrap there is no size to work from and the view
        // is left untouched: no hierarchy, no controller and no request.
        if (width == -2 && height == -2) {
            return;
        }
        int realWidth = width;
        int realHeight = height;
        //1.获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        // Screen metrics give the full-screen size from which a MATCH_PARENT side is derived.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        //2.根据传递参数宽sdv的宽高属性计算sdv的宽高
        if (realWidth == -1) {
            // A MATCH_PARENT width becomes the screen width minus the left and right margins; for
            // example, a 1080-pixel screen with 16-pixel margins gives 1080 - 32 = 1048.
            int[] margin = getSimpleDraweeViewMargin(draweeView.getLayoutParams());
            realWidth = dm.widthPixels - (margin[0] + margin[2]);
        }
        if (realHeight == -1) {
            // Height follows the same rule, using the top and bottom entries margin[1] and
            // margin[3].
            int[] margin = getSimpleDraweeViewMargin(draweeView.getLayoutParams());
            realHeight = dm.heightPixels - (margin[1] + margin[3]);
        }
        //3.创建Roundingparams，给hierarchy设置param
        RoundingParams roundingParams = new RoundingParams();
        // Border, circle and corner radius all go into one RoundingParams, and a border size or
        // radius of 0 leaves that effect off.
        roundingParams.setBorder(borderColor, borderSize);
        roundingParams.setRoundAsCircle(isCircle);
        roundingParams.setCornersRadius(radius);
        //4.设置hierarchy
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
        // The placeholder, failure and actual image all use the caller's scale type, and the
        // change from one to the next fades over 100 milliseconds.
        GenericDraweeHierarchy hierarchy = builder.setFadeDuration(100)
                .setPlaceholderImage(loadingImg)
                .setFailureImage(failImg)
                .setRoundingParams(roundingParams)
                .setActualImageScaleType(scaleType)
                .setFailureImageScaleType(scaleType)
                .setPlaceholderImageScaleType(scaleType)
                .setRetryImage(retryImg)
                .build();
        //5.创建控制器构建者
        AbstractDraweeControllerBuilder drawerBuilder = Fresco.newDraweeControllerBuilder();
        //6.初始化request
        ImageRequest request = null;
        // Any non-zero pair takes this branch, including a single -2 side. The resize follows the
        // computed size, and falls back to 180x180 when a side is still -2.
        if (realWidth != 0 && realHeight != 0) {
            //7.初始化高分辨率request
            request = ImageRequestBuilder.newBuilderWithSource(imgLargeUrl).setResizeOptions(realWidth > 0 && realHeight > 0
                    ? new ResizeOptions(realWidth, realHeight) : new ResizeOptions(180, 180))
                    .build();
        } else {
            // Reached when either side is 0, in which case the image is requested without any
            // resize options.
            request = ImageRequest.fromUri(imgLargeUrl);
        }
        //8.设置ControllerBuilder的属性
        ImageRequest lowRequest = ImageRequest.fromUri(imgUrl);
        // The low-resolution request can be shown while the main request is still loading.
        drawerBuilder.setLowResImageRequest(lowRequest);//设置低分辨率
        //创建基于高分辨率的网络请求builder
        drawerBuilder.setImageRequest(request);//将高分辨率的request加入到pipline
        drawerBuilder.setAutoPlayAnimations(true);//是否显示自动播发
        drawerBuilder.setOldController(draweeView.getController());//复用旧的控制器
        drawerBuilder.setControllerListener(controllerListener);//加载监听
        //9.将hierarchy 和ControllerBuilder 作用于view
        draweeView.setHierarchy(hierarchy);
        // Each call replaces the hierarchy, so placeholder and rounding settings from any earlier
        // load on this view are discarded.
        draweeView.setController(drawerBuilder.build());
    }

    /**
     * 从资源获取Uri
     */
    public static Uri getUriByRes(int resId) {
        return Uri.parse("res:///" + resId);
    }

    /**
     * 从网络获取Uri
     */
    public static Uri getUriByNetUrl(String url) {
        return Uri.parse(url);
    }

    /**
     * 从asset文件获取Uri
     */
    public static Uri getUriByAsset(String filePath) {
        return Uri.parse("asset:///" + filePath);
    }

    /**
     * 从本地文件获取Uri
     */
    public static Uri getUriByFilePath(String filePath) {
        return Uri.parse("file://" + filePath);
    }

    /**
     * 从本地文件获取Uri
     */
    public static Uri getUriByFile(File file) {
        return Uri.fromFile(file);
    }


    /**
     * 下载网络图片
     */
    public static void downLoadImg(final Context context, Uri uri) {
        // Progressive rendering lets a progressive JPEG deliver partial results before the whole
        // image has arrived.
        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(uri)
                        .setProgressiveRenderingEnabled(true).build();
        DataSource<CloseableReference<CloseableImage>>
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
        // CallerThreadExecutor runs the callbacks on whichever thread delivers the result, and
        // both callbacks only write a log line, so the caller learns nothing of success or
        // failure.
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
     * 获取 uri 对应的磁盘缓存文件
     */
    public static File getDiskCacheFile(Uri uri) {
        // Checking the disk cache first means an uncached URI returns null before any key or
        // resource work is done.
        if (!isDownloaded(uri)) {
            return null;
        }
        final ImageRequest request = ImageRequest.fromUri(uri);
        if (request == null) {
            return null;
        }
        // The encoded cache key is the key under which the main disk cache stores undecoded image
        // bytes.
        final CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null);
        if (cacheKey == null) {
            return null;
        }

        // The cast below assumes the resource is a FileBinaryResource; any other type throws
        // ClassCastException.
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
        // An entry can be evicted between the hasKey check and this lookup, so null is still
        // possible here.
        if (resource == null) {
            return null;
        }
        FileBinaryResource result = (FileBinaryResource) resource;
        return result.getFile();
    }

    /**
     * 检查 uri 对应的文件是否已经下载
     */

    public static boolean isDownloaded(Uri uri) {
        // A null URI counts as not downloaded, and only the main disk cache is checked, not the
        // small-image cache or the memory caches.
        if (uri == null) {
            return false;
        }
        final ImageRequest imageRequest = ImageRequest.fromUri(uri);
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
        return ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey);
    }

    /**
     * Turns a URI into a filesystem path. A missing scheme or a file scheme yields the URI's path
     * directly, and a content URI is resolved through the MediaStore DATA column; any other
     * scheme, an empty cursor or a missing column gives null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the DATA column is queried, and the cursor is closed whenever one was returned,
            // whether or not a row was found.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Returns the margins as {left, top, right, bottom}; callers add indexes 0 and 2 for the
     * horizontal margin and 1 and 3 for the vertical one. Null params and any layout type outside
     * the four checked give all zeros, so the size falls back to the full screen.
     */
    public static int[] getSimpleDraweeViewMargin(ViewGroup.LayoutParams params) {
        int[] margin = new int[4];
        if (params == null) {
            margin[0] = 0;
            margin[1] = 0;
            margin[2] = 0;
            margin[3] = 0;
        } else if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) params;
            margin[0] = linearParams.leftMargin;
            margin[1] = linearParams.topMargin;
            margin[2] = linearParams.rightMargin;
            margin[3] = linearParams.bottomMargin;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) params;
            margin[0] = relativeParams.leftMargin;
            margin[1] = relativeParams.topMargin;
            margin[2] = relativeParams.rightMargin;
            margin[3] = relativeParams.bottomMargin;
        } else if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) params;
            margin[0] = frameLayoutParams.leftMargin;
            margin[1] = frameLayoutParams.topMargin;
            margin[2] = frameLayoutParams.rightMargin;
            margin[3] = frameLayoutParams.bottomMargin;
        } else if (params instanceof TableLayout.LayoutParams) {
            TableLayout.LayoutParams tableParams = (TableLayout.LayoutParams) params;
            margin[0] = tableParams.leftMargin;
            margin[1] = tableParams.topMargin;
            margin[2] = tableParams.rightMargin;
            margin[3] = tableParams.bottomMargin;
        } else {
            margin[0] = 0;
            margin[1] = 0;
            margin[2] = 0;
            margin[3] = 0;
        }
        return margin;

    }


    //不推荐使用的方法
    /**
     * @用途 : 加载图片，uri 为空时加载默认资源
     */
    @Deprecated
    public static void loadImg(SimpleDraweeView draweeView, Uri imgUrl, int defResId) {
        if (imgUrl == null) {
            imgUrl = getUriByRes(defResId);//资源文件
        }
        draweeView.setImageURI(imgUrl);
    }

    /**
     * 加载动态图
     */
    @Deprecated
    public static void loadGifPic(SimpleDraweeView draweeView, Uri imgUrl, boolean autoPlay,
                                  ControllerListener<ImageInfo> controllerListener) {

        // No old controller is passed, so each call builds a fresh controller, and the view's
        // existing hierarchy is kept.
        PipelineDraweeControllerBuilder builder = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                .setUri(imgUrl);
        // When autoPlay is false, an animated image shows its first frame until its animation is
        // started.
        builder.setAutoPlayAnimations(autoPlay);//是否自动播放
        builder.setControllerListener(controllerListener);//监听动态图加载

        draweeView.setController(builder.build());
    }


}
