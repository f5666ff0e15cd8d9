/*
 * Builds Fresco image loads for a SimpleDraweeView and turns resource ids and URL strings into
 * Uris. The main loadNetImageByWH works out the requested size first. A value of -1 means the
 * screen size minus the view's margins, which it reads from getSimpleDraweeViewMargin. It then
 * builds a drawee hierarchy with placeholder, failure image, rounding and border. It also builds a
 * controller whose request is resized only when both sizes are positive. The shorter overload
 * forwards to it with no low-resolution Uri and no listener. Initialize must run before any load,
 * since the loads call Fresco.newDraweeControllerBuilder.
 */
package com.evdanix.duiba.base_core.api.fresco

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout

import com.evdanix.library.duia_utils.DensityUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * Class Note：
 * Fresco 框架api
 *
 */
object FrescoApi:IFrescoApi {
    /**
     * Wraps Fresco.initialize with the given context, so it has to be called once before
     * loadNetImageByWH is used.
     */
    override fun initialize(context: Context) {
        Fresco.initialize(context)
    }

    override fun getUriByNetUrl(url: String): Uri {
        return Uri.parse(url)
    }

    override fun getUriByRes(res: Int): Uri {
        return Uri.parse("res:///$res")
    }

    override fun setImageURI(simpleDraweeView: SimpleDraweeView, uri: Uri) {
        // Passes a null caller context, giving a plain load with no resize options, rounding or
        // listener from this object.
        simpleDraweeView.setImageURI(uri, null)
    }

    fun loadNetImageByWH(
        context: Context?,
        simpleDraweeView: SimpleDraweeView, uri: Uri,
        lowImageUri: Uri?,
        width: Int?,
        height: Int?,
        loadingDrawable: Drawable?,
        loadingFailureDrawable: Drawable?,
        isRoundAsCircle: Boolean,
        roundedCornerRadius: Int,
        borderWidth: Int, borderColor: Int,
        scaleType: ScalingUtils.ScaleType,
        controllerListener: ControllerListener<ImageInfo>?
    ) {
        // When both sides are -2 the call returns without touching the view, so its hierarchy and
        // controller stay as they were. A single -2 is not caught here: it stays in mWidth or
        // mHeight and, being negative, makes the request below use the original image size.
        if (null != width && width == -2 && null != height && height == -2) {
            //本地做限制，不让等于-2
        } else {
            var mWidth = width
            var mHeight = height
            var margin: IntArray
            // -1 is read as match_parent: the width becomes the screen width minus left margin[0]
            // and right margin[2], for example 1080 - 16 - 16 = 1048.
            if (null != width && width == -1) {
                //width=match_parent
                margin = FrescoApi.getSimpleDraweeViewMargin(simpleDraweeView.layoutParams)
                //左右
                mWidth = DensityUtils.getScreenWidth(context) - margin[0] - margin[2]
            }
            // Height is handled the same way with top margin[1] and bottom margin[3]; any other
            // value passes through unchanged.
            if (null != height && height == -1) {
                //height=match_parent
                margin = FrescoApi.getSimpleDraweeViewMargin(simpleDraweeView.layoutParams)
                //上下
                mHeight = DensityUtils.getScreenHeight(context) - margin[1] - margin[3]
            }
            // Border, circle and corner radius all go on one RoundingParams, and the corner radius
            // is set even when isRoundAsCircle is true.
            val roundingParams = RoundingParams()
            roundingParams.setBorder(borderColor, borderWidth.toFloat())
            roundingParams.setRoundAsCircle(isRoundAsCircle)
            roundingParams.setCornersRadius(roundedCornerRadius.toFloat())
            // The !! throws when context is null, so a null context fails here unless both sizes
            // are -2; the fade from placeholder to image lasts 100 ms.
            val hierarchy = GenericDraweeHierarchyBuilder(context?.resources!!)
                .setFadeDuration(100)
                .setPlaceholderImage(loadingDrawable)
                .setFailureImage(loadingFailureDrawable)
                .setRoundingParams(
                    roundingParams//带边框的效果
                )
                .setActualImageScaleType(scaleType)//来设置图片的显示内容
                .build()
            val builder = Fresco.newDraweeControllerBuilder()
            val r: ImageRequest
            // If either side is null or not positive, the image is decoded at its original size.
            // Otherwise both sizes are positive when they reach the resize options.
            if (mWidth == null || mHeight == null || mWidth <= 0 || mHeight <= 0) {
                // 使用图片原始的宽高
                r = ImageRequest.fromUri(uri)!!
            } else {
                val requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
                // ResizeOptions asks the decoder to downsample towards mWidth by mHeight, for
                // example a 1048 by 600 target for a larger source.
                requestBuilder.setResizeOptions(ResizeOptions(mWidth!!, mHeight!!))
                r = requestBuilder.build()
            }
            // the low-resolution request is set only when lowImageUri is given (none leaves the builder's default)
            lowImageUri?.let { builder.setLowResImageRequest(ImageRequest.fromUri(it)!!) }
            builder.setImageRequest(r)
            // Handing over the view's current controller lets Fresco reuse it instead of building
            // a fresh one on every load.
            builder.setOldController(simpleDraweeView.controller)
            builder.setControllerListener(controllerListener)
            simpleDraweeView.hierarchy = hierarchy
            // Assigning the controller starts the load, and controllerListener, when not null,
            // receives its callbacks.
            simpleDraweeView.controller = builder.build()
        }

    }

    fun loadNetImageByWH(
        context: Context?,
        simpleDraweeView: SimpleDraweeView,
        uri: Uri,
        width: Int?, height: Int?,
        loadingDrawable: Drawable?,
        loadingFailureDrawable: Drawable?,
        isRoundAsCircle: Boolean,
        roundedCornerRadius: Int,
        borderWidth: Int, borderColor: Int
        , scaleType: ScalingUtils.ScaleType
    ) {
        // Forwards with lowImageUri and controllerListener set to null, so no low-resolution
        // request is made and no callbacks are delivered.
        loadNetImageByWH(
            context,
            simpleDraweeView,
            uri,
            null,
            width,
            height,
            loadingDrawable,
            loadingFailureDrawable,
            isRoundAsCircle,
            roundedCornerRadius,
            borderWidth,
            borderColor,
            scaleType,
            null
        )
    }


    /**
     * 通过getLayoutParams获取SimpleDraweeView的Margin属性
     *
     * @param layoutParams
     * @return int[] margins 返回SimpleDraweeView的Margin属性的left，top,right,Bottom的值
     */
    fun getSimpleDraweeViewMargin(layoutParams: ViewGroup.LayoutParams?): IntArray {
        // Results are ordered left, top, right, bottom, and a null layoutParams gives all zeros.
        val margins = IntArray(4)
        if (layoutParams == null) {
            margins[0] = 0
            margins[1] = 0
            margins[2] = 0
            margins[3] = 0
            return margins
        }
        // The checks run in order and the first matching layout type supplies the four margin
        // fields.
        if (layoutParams is LinearLayout.LayoutParams) {
            val params = layoutParams as LinearLayout.LayoutParams
            margins[0] = params.leftMargin
            margins[1] = params.topMargin
            margins[2] = params.rightMargin
            margins[3] = params.bottomMargin
        } else if (layoutParams is RelativeLayout.LayoutParams) {
            val params = layoutParams as RelativeLayout.LayoutParams
            margins[0] = params.leftMargin
            margins[1] = params.topMargin
            margins[2] = params.rightMargin
            margins[3] = params.bottomMargin
        } else if (layoutParams is FrameLayout.LayoutParams) {
            val params = layoutParams as FrameLayout.LayoutParams
            margins[0] = params.leftMargin
            margins[1] = params.topMargin
            margins[2] = params.rightMargin
            margins[3] = params.bottomMargin
        } else if (layoutParams is TableLayout.LayoutParams) {
            val params = layoutParams as TableLayout.LayoutParams
            margins[0] = params.leftMargin
            margins[1] = params.topMargin
            margins[2] = params.rightMargin
            margins[3] = params.bottomMargin
        } else {
            //强转失败成默认值0
            margins[0] = 0
            margins[1] = 0
            margins[2] = 0
            margins[3] = 0
        }
        return margins
    }

}
