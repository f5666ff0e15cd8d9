/*
 * Shows a sales-contact card in the chat list with a title, phone number, WeChat ID and QR code
 * image, plus three throttled click actions. render fills the views and stores the WeChatInfoBean
 * and a bitmap copy of the QR code. The click handlers read those fields, so the dial and add
 * actions do nothing while the bean is null. Dial opens the phone dialer. Add copies the WeChat ID
 * to the clipboard and opens WeChat about a second later. Save either requests storage permission
 * or writes the stored bitmap to external storage and triggers a media scan.
 */
package com.example.duia_customerService.holders

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.example.duia_customerService.R
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Options
import com.example.duia_customerService.model.WeChatInfoBean
import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

class WeChatHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    private val title = itemView.findViewById<TextView>(R.id.tv1)
    private val phone = itemView.findViewById<TextView>(R.id.tv2)
    private val wechat = itemView.findViewById<TextView>(R.id.tv4)
    private val call = itemView.findViewById<TextView>(R.id.tv3)
    private val add = itemView.findViewById<TextView>(R.id.tv5)
    private val save = itemView.findViewById<TextView>(R.id.tv7)
    private val img = itemView.findViewById<ImageView>(R.id.image)
    /**
     * Filled asynchronously by the Glide target in render and reset to null on each new bind, so
     * save does nothing until the current QR image has finished loading.
     */
    private var bitmap: Bitmap? = null
    internal var weChatInfoBean: WeChatInfoBean? = null
    /**
     * The message last bound, compared by identity in render to detect a holder recycled onto
     * another message.
     */
    private var boundInfo: ChatInfo<Any>? = null
    init {
        //点击拨打
        RxView.clicks(call).throttleFirst(2100L,TimeUnit.MILLISECONDS).subscribe {
            weChatInfoBean?.let {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + it.salesPhone)
                itemView.context.startActivity(intent)
            }
        }
        RxView.clicks(add).throttleFirst(2100L,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            weChatInfoBean?.let {
                // copyWeixin runs immediately while just() is being built, so the copy and toast
                // happen at click time and only go2Weixin waits 1000 ms. bindToLifecycle drops the
                // pending jump if the activity is destroyed first. It needs the context to be an
                // RxAppCompatActivity, and salesChat must be non-null.
                Observable.just(copyWeixin(it.salesChat!!)).delay(1000,TimeUnit.MILLISECONDS)
                    .compose((itemView.context as RxAppCompatActivity).bindToLifecycle<Any>())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe{
                    go2Weixin()
                }
            }
        }
        RxView.clicks(save).throttleFirst(2100L,TimeUnit.MILLISECONDS).subscribe {
            // Without the write permission this click only requests both PERMISSIONS with request
            // code 1 and saves nothing, so the user must tap again after granting.
            if (ContextCompat.checkSelfPermission(itemView.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(itemView.context as Activity, PERMISSIONS, 1)
            } else if (weChatInfoBean!=null) {
                bitmap?.let { this.saveImageToGallery(itemView.context, it) }
            }
        }
    }

    /**
     * The Boolean result is always true and only serves as the item emitted by Observable.just in
     * the add handler.
     */
    internal fun copyWeixin(string: String):Boolean{
        val cmb = itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(ClipData.newPlainText("", string))
        ToastUtils.showShort("微信号已复制到剪贴板,即将跳转到微信")
        return true
    }

    /**
     * Called from the add handler's delayed subscription, after the WeChat ID is already on the
     * clipboard, so the user can paste it once WeChat opens.
     */
    internal fun go2Weixin(){
        val intent = Intent(Intent.ACTION_MAIN)
        val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.component = cmp
        itemView.context.startActivity(intent)
    }

    private fun saveImageToGallery(context: Context, bmp: Bitmap) {
        // Falls back to a fixed path when external storage is not reported as mounted.
        val storePath = if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED, ignoreCase = true)) Environment.getExternalStorageDirectory().absolutePath else "/mnt/sdcard"
        val appDir = File("$storePath/ZoomImage/")
        if (!appDir.exists()) appDir.mkdir()
        // A millisecond timestamp name keeps repeated saves from overwriting each other.
        val fileName = "${System.currentTimeMillis()}.png"
        val file = File(appDir, fileName)
        try {
            if(!file.exists()) file.createNewFile()
            val fos = FileOutputStream(file)
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) { e.printStackTrace(); return } catch (e: IOException) { e.printStackTrace(); return }
        // The scan broadcast and toast run only after the write succeeded; a failed write returns
        // from the catch.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        Toast.makeText(context, "已保存到本地相册", Toast.LENGTH_LONG).show()
    }

    /**
     * The two storage permissions requested together by the save handler.
     */
    var PERMISSIONS = arrayOf<String>(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Views and the QR bitmap are set on the first bind of a message or when the holder is bound to
     * a different message; rebinding the message it already shows leaves the views as they are.
     */
    fun render(chatInfo: ChatInfo<Any>,weChatInfoBean: WeChatInfoBean?){
        // When a holder moves from message A to message B, boundInfo is still A, so A !== B and
        // the views are rebuilt for B.
        if (chatInfo.runFirst || boundInfo !== chatInfo){
            boundInfo = chatInfo
            // Cleared first so save cannot write the previous message's QR image before the new
            // one arrives.
            bitmap = null
            // An unchecked cast; the list must hold at least one Options, otherwise options[0]
            // throws IndexOutOfBoundsException.
            val options = chatInfo.dada as List<Options>
            this.weChatInfoBean = weChatInfoBean
            title.text = options[0].option.salerInfoMsg
            phone.text = weChatInfoBean?.salesPhone
            wechat.text = weChatInfoBean?.salesChat
            Glide.with(itemView.context).load(weChatInfoBean?.salesQRCode).centerCrop().into(img)
            // The QR code is loaded a second time as a Bitmap so save has pixels to write,
            // independent of what the ImageView displays.
            Glide.with(itemView.context).asBitmap().load(weChatInfoBean?.salesQRCode).into(object : SimpleTarget<Bitmap>(){
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    bitmap = resource
                }
            })
            chatInfo.runFirst = false
        }
    }
}
