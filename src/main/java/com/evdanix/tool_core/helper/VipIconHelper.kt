/*
 * Static helpers for showing a user's VIP badge: reserving space in front of text when the badge
 * is visible, converting dp to pixels, mapping levels 1 to 6 to bundled badge drawables, and
 * loading a badge image from a URL. loadLevelIcon decodes the image through Fresco and hands the
 * result back through LevelIconCallback. showVipLevelIcon sets the URL on a SimpleDraweeView with
 * the level's bundled drawable as placeholder.
 */
package com.evdanix.tool_core.helper

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.evdanix.tool_core.R
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * description ：显示缩进布局，与Icon等宽
 *
 */
class VipIconHelper {

    /**
     * Receives the level passed to loadLevelIcon together with the decoded badge.
     */
    interface LevelIconCallback {
        fun levelIconBack(level: Int, drawable: Drawable?)
    }

    companion object {

        /**
         * desc 文字前动态空白样式
         * @param tag vip图片，可见时文字前留出空白
         * @param builder 显示的文字
         */
        fun setIndentedText(tag: View, tv_chat_message: TextView, builder: SpannableStringBuilder?) {
            if (tag.visibility != View.VISIBLE) {
                tv_chat_message.setText(builder, TextView.BufferType.SPANNABLE)
            } else {
                // When the VIP tag is visible, leading full-width and normal spaces reserve room
                // for the icon, and any spans in builder are kept.
                tv_chat_message.setText(SpannableStringBuilder("　　   ").append(builder ?: ""), TextView.BufferType.SPANNABLE)

            }
        }

        /**
         * desc 将dp转为对应 px
         * @param dp
         * @param context
         * @return
         */
        fun dpToPx(context: Context, dp: Double): Int {
            val displayMetrics = context.resources.displayMetrics
            // Adding 0.5 before toInt truncation rounds to the nearest pixel: 10 dp at density
            // 2.75 gives 27.5 + 0.5 = 28 px.
            return (dp * displayMetrics.density + 0.5).toInt()
        }

        /**
         * desc 根据等级获取VIP icon 资源
         * @param level 用户vip等级,从1开始
         * @return VIP icon 资源id
         */
        fun getVipIconRes(level: Int): Int {
            // Levels 1 to 6 get their own drawable, levels above 6 return 0, and zero or negative
            // levels fall back to the level-one drawable; for example, 7 gives 0 and -1 gives
            // level one.
            return if (level > 0) {
                when (level) {
                    1 -> R.drawable.app_me_vip_one_level
                    2 -> R.drawable.app_me_vip_two_level
                    3 -> R.drawable.app_me_vip_three_level
                    4 -> R.drawable.app_me_vip_four_level
                    5 -> R.drawable.app_me_vip_five_level
                    6 -> R.drawable.app_me_vip_six_level
                    else -> 0
                }
            } else R.drawable.app_me_vip_one_level
        }


        /**
         * 加载等级预览icon
         *
         * @param url 预览icon url
         */
        fun loadLevelIcon(
            level: Int,
            url: String,
            levelInconCallBack: LevelIconCallback,
        ) {
            val request =
                ImageRequestBuilder.newBuilderWithSource(if (!TextUtils.isEmpty(url)) Uri.parse(url) else null).setProgressiveRenderingEnabled(true).build()

            // The companion object is the caller context that Fresco records for the request.
            val dataSource: DataSource<CloseableReference<CloseableImage>> =
                Fresco.getImagePipeline().fetchDecodedImage(request, this)

            // CallerThreadExecutor runs the subscriber on whichever thread delivers the result, so
            // the callback may not run on the main thread; on failure the callback is not called.
            dataSource.subscribe(object : BaseBitmapDataSubscriber() {

                override fun onNewResultImpl(bitmap: Bitmap?) {
                    levelInconCallBack?.let {
                        it.levelIconBack(level, BitmapDrawable(AppContext.getApplication().resources, bitmap))
                    }
                }

                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                }
            }, com.facebook.common.executors.CallerThreadExecutor.getInstance())
        }

        /**
         * desc 展示vip等级图标
         * @param level 用户vip等级,从1开始
         */
        fun showVipLevelIcon(level: Int, url: String, view: com.facebook.drawee.view.SimpleDraweeView) {
            // Unlike getVipIconRes, a level outside 1 to 6 maps to 0 and leaves the view
            // untouched.
            val vipLevelRes = when (level) {
                1 -> R.drawable.app_me_vip_one_level
                2 -> R.drawable.app_me_vip_two_level
                3 -> R.drawable.app_me_vip_three_level
                4 -> R.drawable.app_me_vip_four_level
                5 -> R.drawable.app_me_vip_five_level
                6 -> R.drawable.app_me_vip_six_level
                else -> 0
            }
            if (vipLevelRes != 0)
                FrescoHelper.setImageWithPlaceholder(view, url, vipLevelRes)

        }
    }

}
