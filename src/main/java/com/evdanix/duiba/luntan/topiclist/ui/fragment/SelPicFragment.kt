/*
 * Lets the user attach up to nine pictures to a forum post, from the camera or the system album,
 * and shows them in a horizontal strip. Before the picker opens, checkAndPickPic checks login,
 * phone validation and voice verification, with EventBus events from other screens driving the
 * flow. A picked or captured image is decoded with sampling, shrunk if its JPEG is over 800 KB,
 * and written under a timestamp name to the picDir cache folder. The entry is inserted into
 * sendPicEntitys just before the trailing add-button entry. After each change, postSelectPicEvent
 * broadcasts the cached paths and refreshPicList redraws the strip.
 */
package com.evdanix.duiba.luntan.topiclist.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.utils.ConfirmDialogs as DialogUtils
import com.evdanix.duiba.duiabang_core.utils.PermissionUtils
import com.evdanix.duiba.duiabang_core.view.ActionSheetBuilder
import com.evdanix.duiba.luntan.LoginJumpHelper
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.sendtopic.entity.AudioVerifyNotify
import com.evdanix.duiba.luntan.sendtopic.entity.SelectPic
import com.evdanix.duiba.luntan.sendtopic.entity.SendPicEntity
import com.evdanix.duiba.luntan.sendtopic.module.PhoneVerifyModule
import com.evdanix.duiba.luntan.sendtopic.ui.activity.SendTopicActivity
import com.evdanix.library.duia_utils.FrescoUtils
import cache.FileCache
import com.evdanix.library.duia_utils.StringUtils2
import com.evdanix.library.duia_utils.ToastUtil
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView

import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.lt_fragment_piclist.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Desc:  论坛发送帖子的选择图片片段
 */
class SelPicFragment : BaseFragment() {


    /**
     * Request codes for startActivityForResult; onActivityResult tells the camera and album
     * results apart by these values.
     */
    companion object {
        val REQUEST_CAPTURE = 0
        var requestPick = 1
    }

    private var adapter: PicAdapter? = null
    /**
     * Counter used to build the camera output name photoN.jpg. openCamera increments it before
     * launching, and onActivityResult rebuilds the same name from it, so it must not change
     * between the two calls.
     */
    private var photoCount = 0//相机可以多次使用
    /**
     * Sub-folder name passed to FileCache for both the camera output files and the compressed
     * copies.
     */
    private val picDir = "sendtopic_pic"

    private var listener: OnPicSelectListener? = null

    fun setListener(selPicListner: OnPicSelectListener) {
        listener = selPicListner
    }

    /**
     * Set from the SDK level and CAMERA grant in initData and in the SelectPic handler; openCamera
     * refuses to launch while it is false.
     */
    private var hasCameraPermission = false

    interface OnPicSelectListener {
        fun onPicsSelected(hasPics: Boolean, paths: ArrayList<String>?)
    }

    override fun initView() {

    }

    override fun getLayoutId(): Int = R.layout.lt_fragment_piclist

    /**
     * Becomes true once an AudioVerifyNotify reports success; checkAndPickPic then skips asking
     * for verification again.
     */
    private var isVerified = false

    /**
     * On successful verification, resumes the pick flow if a user id is set, otherwise opens the
     * login screen.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    fun receiveEvent(eventBean: AudioVerifyNotify) {
        if (eventBean.isVerifySuccess) {
            isVerified = true
            if (UserHelper.USERID > 0) {
                checkAndPickPic()
            } else {
                LoginJumpHelper().jumpToLogin(mContext)
            }
        }
    }

    /**
     * The showVerify code picks the action: 12 stores picSize as maxPicSize, 10 opens the camera
     * if CAMERA is held (or the SDK is below 23) and otherwise shows a toast, and 5 only refreshes
     * hasCameraPermission. Other codes are ignored here.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    fun receiveEvent(eventBean: SelectPic) {
        if (eventBean.showVerify == 12) {
            maxPicSize = eventBean.picSize
        } else if (eventBean.showVerify == 10) {
            if (PermissionUtils.getSdkVersion() >= 23 && !PermissionUtils.hasPermissions(mContext, *cameraPermissions)) {
                ToastUtil.showToastResId(context, R.string.lt_camera_quanxian)
            } else {
                hasCameraPermission = true
                openCamera()
            }
        } else if (eventBean.showVerify == 5) {
            if (PermissionUtils.getSdkVersion() >= 23) {
                if (PermissionUtils.hasPermissions(mContext, *cameraPermissions)) {
                    hasCameraPermission = true
                }
            } else {
                hasCameraPermission = true
            }
        }
    }

    /**
     * If phone validation has not run, it asks the server and calls itself again on success. When
     * validateMobile is 1 and voice verification has not passed, it posts a SelectPic with
     * showVerify 2 instead of showing the dialog. Otherwise it opens the camera/album sheet.
     */
    private fun checkAndPickPic() {
        if (!PhoneVerifyModule.validated) {
            sendTopicModule.checkValidateMobile(SkuHelper.GROUP_ID.toInt(), {
                this@SelPicFragment.checkAndPickPic()
            }, {
                ToastUtil.showToastResId(ApplicationHelper.mAppContext, R.string.lt_link_server_failure_alert)
            })
        } else {
            if (!isVerified && PhoneVerifyModule.validateMobile == 1) {
                val eventBean: SelectPic = SelectPic(ArrayList<String>())
                eventBean.showVerify = 2
                EventBus.getDefault().post(eventBean)
            } else {
                showPickDialog()
            }
        }
    }


    /**
     * Broadcasts the current selection as a SelectPic event, with an empty list when no real
     * picture is present.
     */
    private fun postSelectPicEvent() {

        // With nine pictures plus the add button the list holds ten entries, so the add button is
        // dropped and no tenth picture can be started.
        if (sendPicEntitys.size - 1 == 9) {
            sendPicEntitys.removeAt(sendPicEntitys.size - 1)
        }

        val eventBean: SelectPic
        // An empty picPath marks the add button, so it is not counted. Example: [pic, pic, add]
        // gives realPicSize 2. The list must not be empty here.
        val isAddBtn = TextUtils.isEmpty(sendPicEntitys[sendPicEntitys.size - 1].picPath)
        val realPicSize = if (isAddBtn) sendPicEntitys.size - 1 else sendPicEntitys.size

        if (realPicSize == 0) {
            eventBean = SelectPic(ArrayList<String>())
        } else {
            eventBean = SelectPic(getPicPaths())
        }
        EventBus.getDefault().post(eventBean)
    }

    /**
     * Storage permission request code, matched again in onStoragePermissionResult.
     */
    private val storageRequestCode: Int = 1 //存储requestCode

    /* 从相册中获取*/
    private fun pickFromAlbum() {
        // Without write-storage permission it only requests it; the album is opened later from
        // onStoragePermissionResult once the grant arrives.
        val hasStoragePermission = ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        if (!hasStoragePermission) {
            ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), storageRequestCode)
        } else {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(intent, requestPick)
        }

    }

    /**
     * 根据路径加载bitmap, 超过800KB时按比例缩小
     */
    private fun decodeCompressedBitmap(filePath: String): Bitmap {
        // Size is measured as a quality-100 JPEG in KB. Each side is divided by the square root of
        // size/800, so the area, and roughly the byte size, shrinks by that ratio. Example: 3200
        // KB gives times 4, and 4000x3000 becomes 2000x1500.
        val bitmap = decodeBitmapSampled(filePath)
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        var size = baos.toByteArray().size / 1024
        if (size > 800) {
            val times = size.toDouble() / 800.toDouble()
            val scaledWidth = bitmap.width.toDouble() / Math.sqrt(times)
            val scaledHeight = bitmap.height.toDouble() / Math.sqrt(times)
            val newBitmap = scaleBitmap(bitmap, scaledWidth, scaledHeight)
            return newBitmap
        }
        return bitmap

    }

    private fun showPickDialog() {
        // Focus is taken off the text content before the sheet appears and given back only if the
        // sheet is cancelled.
        if (activity is SendTopicActivity && (activity as SendTopicActivity).hasContentFocus()) {
            (activity as SendTopicActivity).clearContentFocus()
        }

        val actionSheet = ActionSheetBuilder(activity)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("相机", ActionSheetBuilder.ActionSheetColor.Blue, object : ActionSheetBuilder.ActionSheetClickListener {
                    override fun onClick(position: Int) {
                        openCamera()
                    }

                })
                .addSheetItem("相册", ActionSheetBuilder.ActionSheetColor.Blue, object : ActionSheetBuilder.ActionSheetClickListener {
                    override fun onClick(position: Int) {
                        startPick()
                    }

                })
        actionSheet.setOnCancelListener(object : ActionSheetBuilder.ActionSheetCancelListener {
            override fun onCancel() {
                if (activity is SendTopicActivity) {
                    (activity as SendTopicActivity).restoreContentFocus()
                }
            }
        })
        actionSheet.show()
    }


    private fun refreshPicList() {


        // Installs a horizontal layout manager and a new PicAdapter when adapter is null, and
        // notifies it otherwise. Either way it scrolls to the last entry, normally the add button.
        if (sendPicEntitys != null) {
            if (adapter == null) { //第一次添加
                val layoutManager = LinearLayoutManager(getSafeContext())
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                lt_RecyclerView_pic.layoutManager = layoutManager
                lt_RecyclerView_pic.adapter = PicAdapter()
                lt_RecyclerView_pic?.scrollToPosition(sendPicEntitys.size - 1)
            } else {
                adapter?.notifyDataSetChanged()
                lt_RecyclerView_pic?.scrollToPosition(sendPicEntitys.size - 1)
            }
        }
    }

    /**
     * Renders sendPicEntitys one-to-one. An entry with an empty picPath shows only the add view;
     * any other entry shows its cached image and a delete view.
     */
    inner class PicAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class PicViewHolder(val contentView: View) : RecyclerView.ViewHolder(contentView) {
            val picView: SimpleDraweeView = contentView.findViewById(R.id.lt_item_pic) as SimpleDraweeView
            val addView: SimpleDraweeView = contentView.findViewById(R.id.lt_item_pic_add) as SimpleDraweeView
            val deleteView: SimpleDraweeView = contentView.findViewById(R.id.lt_item_pic_delete) as SimpleDraweeView
        }

        override fun getItemCount(): Int {
            return sendPicEntitys.size
        }

        /**
         * Returning the position makes each position its own view type, so a holder is never
         * reused for a different position.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }


        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.lt_item_sendtopic_pic, viewGroup, false)
            return PicViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder1: RecyclerView.ViewHolder, position: Int) {
            val holder = viewHolder1 as PicViewHolder

            val sendPicEntity = sendPicEntitys[position]
            if (TextUtils.isEmpty(sendPicEntity.picPath)) {
                holder.deleteView.visibility = View.GONE
                holder.picView.visibility = View.GONE
                holder.addView.visibility = View.VISIBLE
            } else {
                holder.deleteView.visibility = View.VISIBLE
                holder.picView.visibility = View.VISIBLE
                holder.addView.visibility = View.GONE
                holder.picView.scaleType = ImageView.ScaleType.CENTER_CROP
                // The thumbnail is loaded from picCatePath, the compressed cached copy, not from
                // the original picPath.
                FrescoApi.loadNetImageByWH(getSafeContext(), holder.picView, FrescoUtils.getUriByFile(sendPicEntity.picCatePath), holder.picView.layoutParams.width, holder.picView.layoutParams.height, null, null, false, 0, 0, 0, ScalingUtils.ScaleType.CENTER_CROP)
            }

            // Clicks are throttled to one per second. Only the add-button entry reacts: it posts a
            // SelectPic with showVerify 11, then continues to checkAndPickPic or login.
            RxView.clicks(holder.contentView)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS) //1秒防抖
                    .subscribe(object : Observer<Any> {
                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onNext(o: Any) {
                            if (sendPicEntitys == null || sendPicEntitys.size == 0) return
                            val pathEntity = sendPicEntitys[position]
                            if (TextUtils.isEmpty(pathEntity.picPath)) {
                                val eventBean: SelectPic = SelectPic(ArrayList<String>())
                                eventBean.showVerify = 11
                                EventBus.getDefault().post(eventBean)

                                if (UserHelper.USERID > 0) {
                                    checkAndPickPic()
                                } else {
                                    LoginJumpHelper().jumpToLogin(mContext)
                                }
                            }
                        }

                        override fun onError(e: Throwable) {

                        }

                        override fun onComplete() {

                        }

                    })

            RxView.clicks(holder.deleteView)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS) //1秒防抖
                    .subscribe(object : Observer<Any> {
                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onNext(o: Any) {
                            // After confirmation it removes the entry and restores a trailing add
                            // button if the last entry is now a picture and fewer than nine
                            // entries remain. Example: nine pictures with no add button, delete
                            // one, eight remain, so the add button is appended.
                            DialogUtils.showConfirmDialog(mContext, getString(R.string.lt_topic_send_cancel), getString(R.string.lt_topic_send_picdelete_yes), getString(R.string.lt_topic_send_picdelete), false, {
                                sendPicEntitys.removeAt(position)
                                val lastpicpath = sendPicEntitys[sendPicEntitys.size - 1].picPath
                                if (!(TextUtils.isEmpty(lastpicpath)) && sendPicEntitys.size < getMaxPicCount()) {//最后一项不是添加按钮
                                    sendPicEntitys.add(sendPicEntitys.size, SendPicEntity("", "", R.drawable.lt_sendtopic_addimg))
                                }
                                postSelectPicEvent()

                                notifyDataSetChanged()
                            }, {
                            })

                        }

                        override fun onError(e: Throwable) {

                        }

                        override fun onComplete() {

                        }

                    })


        }
    }

    /**
     * 通过系统相册图片地址获取图片实际保存的绝对路径
     */
    fun getPathFromUri(uri: Uri): String {

        val uriString = uri.toString()
        if (uriString.contains("file://")) {

            return uriString.substring("file://".length)
        }

        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = activity?.managedQuery(uri, proj, null, null, null)
        val column_index = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor?.moveToFirst()
        return cursor?.getString(column_index!!)!!

    }

    /**
     * 检查选中的图片是否有效
     */
    fun isValidImage(filePath: String): Boolean {
        // With inJustDecodeBounds only the header is read. BitmapFactory leaves outWidth/outHeight
        // at -1 when the file cannot be decoded, which marks it invalid.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)

        val width = options.outWidth
        val height = options.outHeight
        return !(width == -1 || height == -1)
    }


    /**
     * Handles the outcome of the storage request made by pickFromAlbum; an empty grantResults
     * array means the request was cancelled.
     */
    fun onStoragePermissionResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode == storageRequestCode) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isEmpty()) {
                return
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(intent, requestPick)
            } else {
                // shouldShowRequestPermissionRationale is false after a permanent denial, so that
                // case gets its own long toast.
                val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (!showRationale) { //// 用户拒绝了读写清单权限 并点击了禁止后续提醒
                    Toast.makeText(context, "您已永久拒绝读写外部存储权限", Toast.LENGTH_LONG).show()
                } else {
                    ToastUtil.showToast(activity, "没有获取存储权限！")
                }
                return
            }
        }
    }

    /**
     * Cap on pictures; the add button is also not re-added once the list reaches this many
     * entries.
     */
    private val maxPicCount = 9
    /**
     * Updated by the showVerify 12 event and setMaxPicSize; within this class it is read only
     * through getMaxPicSize.
     */
    private var maxPicSize = 800

    fun getMaxPicCount(): Int {
        return maxPicCount
    }

    private val sendTopicModule: PhoneVerifyModule = PhoneVerifyModule()

    fun getSendTopicModule(): PhoneVerifyModule {
        return sendTopicModule
    }

    fun getPicDir(): String {
        return picDir
    }

    /**
     * 图片地址列表
     */

    fun getPicPaths(): ArrayList<String> {
        // Collects the compressed cached paths in list order, skipping the add button, whose path
        // is empty.
        val list = ArrayList<String>()
        for (entity: SendPicEntity in sendPicEntitys) {
            val catePath = entity.picCatePath
            if (!TextUtils.isEmpty(catePath)) {
                list.add(catePath)
            }
        }
        return list
    }


    /**
     * Ordered picture entries with at most one add-button entry (empty paths), kept last. Inserts
     * use size - 1 so new pictures go before it.
     */
    private val sendPicEntitys = ArrayList<SendPicEntity>()

    fun getMaxPicSize(): Int {
        return maxPicSize
    }

    fun setMaxPicSize(maxPicSize: Int) {
        this.maxPicSize = maxPicSize
    }

    private val cameraPermissions: Array<String> = arrayOf(Manifest.permission.CAMERA)

    /**
     * Starts the phone-validation check early, records camera permission (always granted below SDK
     * 23) and seeds the list with the add button.
     */
    override fun initData() {
        sendTopicModule.checkValidateMobile(SkuHelper.GROUP_ID.toInt())

        if ((PermissionUtils.getSdkVersion() >= 23 && PermissionUtils.hasPermissions(mContext, *cameraPermissions)) || PermissionUtils.getSdkVersion() < 23) {
            hasCameraPermission = true
        }

        addAddButton()
    }

    /**
     * Appends an add-button entry, then broadcasts and redraws.
     */
    fun addAddButton() {
        sendPicEntitys.add(sendPicEntitys.size, SendPicEntity("", "", R.drawable.lt_sendtopic_addimg))
        postSelectPicEvent()
        refreshPicList()
    }

    override fun click(view: View) {

    }

    private var pickedUri: Uri? = null

    fun getPickedUri(): Uri? {
        return pickedUri
    }

    fun setPickedUri(pickedUri: Uri?) {
        this.pickedUri = pickedUri
    }

    /**
     * 根据路径加载bitmap, 使用options.inSampleSize进行压缩
     * @param filePath 图片路径
     */
    fun decodeBitmapSampled(filePath: String): Bitmap {
        //先从文件中将bitmap的长宽读出来, 不要加载图片
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        // Bounds are read first so the sample size can be picked without loading the pixels.
        val w = options.outWidth
        val h = options.outHeight
        //指定精度, bitmap的最终大小 = w * h * options.inPreferredConfig.byte_count
        options.inDither = false
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        var sampleSize = 1
        // Only images wider than 1080 are sampled: averaging w/1080 and h/1920 with integer
        // division. Example: 4000x3000 gives (3 + 1) / 2 = 2. 1500x1000 gives 0, which
        // BitmapFactory treats as 1.
        if (w > 0 && h > 0 && w > 1080) {
            sampleSize = (w / 1080 + h / 1920) / 2
        }
        options.inSampleSize = sampleSize
        //加载bitmap至内存中并返回
        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFile(filePath, options)
        return bitmap
    }

    /**
     * 保存图片
     * @param picName 图片文件名
     */
    fun saveBitmap(context: Context?, bm: Bitmap, picName: String) {
        val localCurrentTimeMillis = System.currentTimeMillis()

        try {
            // The cache folder is created if missing. A .jpg extension is added when the name
            // lacks one.
            val dirPath = "" + FileCache.getCachePath(context, picDir)
            if (!FileCache.isFileExist(context, dirPath)) {
                FileCache.createCacheDir(context, picDir)
            }
            var f: File
            if (!picName.contains(".jpg")) {
                f = File(FileCache.getCachePath(getSafeContext(), picDir), picName + ".jpg")
            } else {
                f = File(FileCache.getCachePath(getSafeContext(), picDir), picName)
            }

            if (!f.exists()) {
                f.createNewFile()
            }

            // If compress fails or writing throws, the partial file is deleted and the error
            // rethrown to the outer catch, which only prints it. Callers detect failure by
            // checking whether the file exists afterwards.
            try {
                FileOutputStream(f).use { out ->
                    if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        throw IOException("compress failed")
                    }
                    out.flush()
                }
            } catch (e: IOException) {
                f.delete()
                throw e
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                // The count includes the add button, so a ninth picture can still be accepted; the
                // resulting ten entries then lose the add button in postSelectPicEvent.
                if (sendPicEntitys.size <= maxPicCount) {

                    val fileName = "photo$photoCount"

                    val timeStamp = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
                    // Rebuilds the camera output path from photoCount as set by openCamera.
                    val path = FileCache.getCachePath(getSafeContext(), picDir) + fileName + ".jpg"

                    val file = File(path)
                    if (file.exists()) {
                        val bitmap = decodeCompressedBitmap(path)
                        if (null != bitmap) {
                            saveBitmap(getSafeContext(), bitmap, timeStamp + ".jpg")
                            if (!bitmap.isRecycled) {
                                bitmap.recycle()
                            }
                            // saveBitmap swallows its errors, so the saved file's existence is the
                            // success check.
                            if (!File(FileCache.getCachePath(getSafeContext(), picDir) + timeStamp + ".jpg").exists()) {
                                ToastUtil.showToast(context, "获取照片失败")
                                return
                            }

                            // Keeps the camera file as picPath and the compressed timestamp copy
                            // as picCatePath, inserted before the add button.
                            sendPicEntitys.add(sendPicEntitys.size - 1,
                                    SendPicEntity(path, FileCache.getCachePath(getSafeContext(), picDir) + timeStamp + ".jpg", 0))
                            postSelectPicEvent()
                            refreshPicList()
                        } else {
                            ToastUtil.showToast(context, "获取照片失败")
                        }
                    } else {
                        ToastUtil.showToast(context, "获取照片失败")
                    }
                }
            }
        } else if (requestCode == requestPick) {
            if (resultCode != Activity.RESULT_OK || data == null) {
                return
            }

            // Stores the album URI in pickedUri, readable through getPickedUri, before processing
            // it under the same size limit as the camera branch.
            if (data.data != null && sendPicEntitys.size <= maxPicCount) {
                pickedUri = data.data
                if (pickedUri == null) {
                    return
                }
                handlePickedUri(pickedUri)
            }
        }
    }

    private fun handlePickedUri(uri: Uri?) {
        if (sendPicEntitys.size <= 0) return
        if (uri == null) {
            return
        }
        // Also advances the camera file counter, so the next openCamera uses a new photoN name.
        photoCount++
        val filePath = getPathFromUri(uri)
        val tempFile = File(filePath)
        if (!tempFile.exists()) {
            ToastUtil.showToast(context, "获取照片失败")
            return
        }
        if (!isValidImage(filePath)) {
            ToastUtil.showToast(context, "照片格式不正确")
            return
        }

        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        val bitmap = decodeCompressedBitmap(filePath)
        val height = bitmap.height
        val width = bitmap.width
        // The limit is checked on the decoded and possibly shrunk bitmap, so both sides must be at
        // least 225 pixels after compression.
        if (width < 225 || height < 225) {
            ToastUtil.showToast(context, "图片大小或尺寸不符合要求")
            return
        }
        saveBitmap(getSafeContext(), bitmap, timeStamp + ".jpg")
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
        // A missing output file means saveBitmap failed silently.
        if (!File(FileCache.getCachePath(getSafeContext(), picDir) + timeStamp + ".jpg").exists()) {
            ToastUtil.showToast(context, "获取照片失败")
            return
        }
        sendPicEntitys.add(sendPicEntitys.size - 1, SendPicEntity(filePath, FileCache.getCachePath(getSafeContext(), picDir) + timeStamp + ".jpg", 0))
        postSelectPicEvent()
        refreshPicList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 调整图片大小
     * @param bgimage 源图片资源
     * @param newWidth 新图片的宽
     * @param newHeight 新图片的高
     */
    fun scaleBitmap(bgimage: Bitmap, newWidth: Double, newHeight: Double): Bitmap {
        // Scale factors are target/current per axis. createBitmap with filter true applies the
        // matrix to the whole source.
        val width = bgimage.width.toFloat()
        val height = bgimage.height.toFloat()
        var matrix = Matrix()
        val scaleWidht = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        matrix.postScale(scaleWidht, scaleHeight)

        val bitmap = Bitmap.createBitmap(bgimage, 0, 0, width.toInt(), height.toInt(), matrix, true)
        return bitmap
    }

    fun openCamera() {

        // Without camera permission it posts a SelectPic with showVerify 8 and does not launch.
        if (!hasCameraPermission) {
            val eventBean: SelectPic = SelectPic(ArrayList<String>())
            eventBean.showVerify = 8
            EventBus.getDefault().post(eventBean)
            return
        }

        photoCount++
        val fileName = "photo$photoCount"
        // The camera app writes the full-size photo to this photoN.jpg path; onActivityResult
        // reads it back from the same name.
        FileCache.makeDirs(FileCache.getCachePath(getSafeContext(), picDir))
        val f = File(FileCache.getCachePath(getSafeContext(), picDir) + fileName + ".jpg")
        val it = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果在Android7.0以上,使用FileProvider获取Uri
            it.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, StringUtils2.concat(context?.packageName, ".luntan.sel.pic.fileprovider"), f))
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f))
        }
        startActivityForResult(it, REQUEST_CAPTURE)
    }

    /**
     * Opens the album, subject to the storage-permission check in pickFromAlbum.
     */
    fun startPick() {
        pickFromAlbum()
    }

}
