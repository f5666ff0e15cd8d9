/*
 * Shows one user's avatar full screen, with a save-to-storage option on long press. initData reads
 * the image address from the intent into headUrl, and loadHeadImage either shows a bundled default
 * picture or loads the remote image, retrying with a second controller on failure. Once a remote
 * image is set, sizeImageView sizes the zoomable view and attaches the long press. The long press
 * opens showSaveDialog, which asks for storage permission and copies the already cached image file
 * into the save folder. headUrl is the state shared by the loader, both listeners and the save
 * handler.
 */
package com.evdanix.duiba.luntan.topiclist.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat

import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.view.ActionSheetBuilder
import com.evdanix.duiba.duiabang_core.view.PhotoVraiewDraweeview.PhotoDraweeView
import com.evdanix.duiba.luntan.R
import com.evdanix.library.duia_utils.ImageUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ProgressBarDrawable
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.tbruyelle.rxpermissions2.RxPermissions

import cache.FileCache
import functions.BoolResultConsumer

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class ShowPersonHeadActivity : BaseActivity() {

    /**
     * Null when the intent had no "userHeadUrl" extra; every later use passes it through
     * checkTuUrlIsCompleteAlsoCompletion again rather than keeping the completed form.
     */
    private var headUrl: String? = null
    private val TAG = "ShowPersonHeadActivity"
    private var view: View? = null
    private var titleTxtView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.lt_activity_show_person_head
    }

    override fun initViews() {

        setupToolbar()

        // Only a visual effect on the mask view; the image itself is loaded later, from initData.
        fadeInMaskView()
    }

    override fun initData() {
        headUrl = intent.getStringExtra("userHeadUrl")
        loadHeadImage()
    }

    override fun click(view: View) {

    }


    private fun loadHeadImage() {
        // With no address the default drawable is shown and sizeImageView is never called, so the
        // long-press save is not offered for it.
        if (headUrl == null) {
            val pdv = findViewById<PhotoDraweeView>(R.id.activity_mine_personhead_head_pdv)
            FrescoApi.setImageURI(pdv!!, FrescoApi.getUriByRes(R.drawable.lt_mine_head_default))
            XlogApi.d(TAG, "加载默认本地头像图片")
        } else {
            val url = HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(headUrl)
            val builder = ProgressBarDrawable()
            // Progress bar colour given as a packed ARGB int.
            builder.setColor(-0x3400)
            // The first URI has "_sl." and "_sl2." replaced by ".", so "a_sl.jpg" becomes "a.jpg";
            // the second URI is the completed address unchanged. FIT_CENTER keeps the whole image
            // visible, and the listener below reacts to the outcome.
            ImageUtils.loadImage(this@ShowPersonHeadActivity, findViewById<PhotoDraweeView>(R.id.activity_mine_personhead_head_pdv), ImageUtils.parseUri(url.replace("_sl.", ".").replace("_sl2.", ".")), ImageUtils.parseUri(url), -1, -1, null, null, false, 0, 0, 0, ScalingUtils.ScaleType.FIT_CENTER, builder, object : com.facebook.drawee.controller.BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    sizeImageView(imageInfo, findViewById<PhotoDraweeView>(R.id.activity_mine_personhead_head_pdv), HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(headUrl))
                    XlogApi.d(TAG, "加载网络头像图片")
                }

                // On failure the view is retried with the unmodified address only.
                // setOldController lets the new controller reuse the view's existing one rather
                // than build a separate hierarchy.
                override fun onFailure(id: String?, throwable: Throwable?) {
                    super.onFailure(id, throwable)
                    val controller = Fresco.newDraweeControllerBuilder()
                    controller!!.setUri(ImageUtils.parseUri(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(headUrl)))
                    controller.setOldController(findViewById<PhotoDraweeView>(R.id.activity_mine_personhead_head_pdv).controller)
                    controller.setControllerListener(object : com.facebook.drawee.controller.BaseControllerListener<ImageInfo>() {
                        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                            super.onFinalImageSet(id, imageInfo, animatable)
                            sizeImageView(imageInfo, findViewById<PhotoDraweeView>(R.id.activity_mine_personhead_head_pdv), HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(headUrl))
                            XlogApi.d(TAG, "加载头像图片失败")
                        }
                    })
                    // Assigning the built controller is what starts the retry request.
                    findViewById<PhotoDraweeView>(R.id.activity_mine_personhead_head_pdv).controller = controller.build()
                }
            })
        }
    }

    /**
     * Null imageInfo returns early, so the long-press save is only wired up after an image has
     * actually been delivered.
     */
    private fun sizeImageView(imageInfo: ImageInfo?, imageView: PhotoDraweeView, url: String) {
        Log.e("loadNetImageByWH", "onFinalImageSet")
        if (imageInfo == null) {
            return
        }
        // Passes the decoded pixel size to PhotoDraweeView so its zoom and fit calculations match
        // the real image.
        imageView.setImageSize(imageInfo.width, imageInfo.height)
        imageView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                showSaveDialog()
                // Returning false leaves the long press unconsumed, so other handlers may still
                // see it.
                return false
            }
        })
    }

    private fun setupToolbar() {
        // Clearing the activity title keeps the action bar from showing its own text beside the
        // custom title TextView.
        title = ""
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar!!.visibility = View.VISIBLE
        setSupportActionBar(toolbar)

        titleTxtView = findViewById<TextView>(R.id.activity_mine_personhead_title_tv)
        titleTxtView?.text = "头像"

        val backIcon = findViewById<SimpleDraweeView>(R.id.activity_show_person_head_back_icon)
        backIcon!!.setImageDrawable(createBackArrowDrawable())
        backIcon!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }

    private fun createBackArrowDrawable(): DrawerArrowDrawable {
        val arrowDrawable = DrawerArrowDrawable(this)
        arrowDrawable.setColor(Color.WHITE)
        // Progress 1.0 draws the drawable in its full back-arrow form instead of the three-line
        // shape.
        arrowDrawable.setProgress(1.0f)
        return arrowDrawable
    }

    private fun fadeInMaskView() {
        view = findViewById<View>(R.id.view)
        // Fades from fully transparent to opaque over 200 ms; with fillAfter false the view keeps
        // its own alpha once the animation ends.
        val alphaAnimation = AlphaAnimation(0f, 1.0f)
        alphaAnimation.duration = 200
        alphaAnimation.fillAfter = false
        // The layout may lack R.id.view, so the animation only starts when it was found.
        if (view != null)
            view!!.startAnimation(alphaAnimation)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    fun showSaveDialog() {
        ActionSheetBuilder(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("保存", ActionSheetBuilder.ActionSheetColor.Blue, object : ActionSheetBuilder.ActionSheetClickListener {
                    override fun onClick(which: Int) {
                        // RxPermissions emits one Boolean for the pair, true only when both
                        // permissions are granted.
                        RxPermissions(this@ShowPersonHeadActivity)
                                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(object : BoolResultConsumer<Boolean> {
                                    override fun accept(b: Boolean?) {
                                        var text: String
                                        if (b!!) {
                                            var url = HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(headUrl)
                                            // "HH" is the 24-hour clock, so saves taken twelve
                                            // hours apart get different names; copyFile is called
                                            // with true to overwrite any existing file.
                                            val sd = SimpleDateFormat("yyyyMMddHHmmss")
                                            val timestmp = sd.format(Date())
                                            // The copy is taken from the image cache for the
                                            // completed address, not the "_sl"-stripped one; if
                                            // nothing is cached the handler returns without any
                                            // toast.
                                            val file = ImageUtils.getCachedFile(ImageUtils.parseUri(url)) ?: return
                                            // Produces the save folder path, a separator, then the
                                            // 14-digit timestamp followed by ".jpg".
                                            val fileName = FileCache.getSaveDirPath(this@ShowPersonHeadActivity) +
                                                    File.separator + timestmp + ".jpg"
                                            val result = FileCache.copyFile(file!!.absolutePath, fileName, true)
                                            if (!result) {
                                                text = getString(com.evdanix.duiba.duiabang_core.R.string.kjb_lib_save_fail)
                                            } else {
                                                val uri = Uri.fromFile(File(fileName))
                                                // Asks the media scanner to index the new file so
                                                // gallery apps can list it.
                                                this@ShowPersonHeadActivity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                                                text = this@ShowPersonHeadActivity.getString(com.evdanix.duiba.duiabang_core.R.string.kjb_lib_already_save_to) + fileName
                                            }
                                        } else {
                                            // When the request was denied and no rationale should
                                            // be shown, the user has chosen not to be asked again;
                                            // that case gets its own toast and returns before the
                                            // shared one.
                                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this@ShowPersonHeadActivity,
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                Toast.makeText(this@ShowPersonHeadActivity, "您已永久拒绝读写外部存储权限", Toast.LENGTH_LONG).show()

                                                return
                                            }
                                            text = "未能获取到相关读写权限"
                                        }
                                        // One toast reports the outcome of whichever branch set
                                        // text.
                                        Toast.makeText(this@ShowPersonHeadActivity, text, Toast.LENGTH_LONG).show()
                                    }
                                })
                    }

                }).show()
    }
}
