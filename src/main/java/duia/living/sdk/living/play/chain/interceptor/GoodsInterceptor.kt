/*
 * Fetches display settings for the current course into the shared LVDataTransfer data bean, and
 * later shows the fetched image in the player layout for a limited time. getSensitive writes
 * goodsUrl, douyinShowDuration and menuComplexType, and doLoadGoods reads them, so the image
 * appears only after a fetch has set menuComplexType above zero. The timeCount field is shared by
 * the hide countdown and destroy. The goods_shop preference holds a short comma-joined id list
 * that ifShowGoods reads and reTagGoodsShow extends.
 */
package duia.living.sdk.living.play.chain.interceptor

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.evdanix.tool_core.helper.ApiUrls
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import com.evdanix.tool_core.utils.SpUtils
import duia.living.sdk.core.base.BaseViewBuilder
import duia.living.sdk.core.helper.init.chain.DuiaInterceptor
import duia.living.sdk.core.helper.init.chain.StateMessage
import duia.living.sdk.core.helper.jump.LVDataTransfer
import duia.living.sdk.core.net.LivingRestApi
import duia.living.sdk.core.utils.TimeCount
import duia.living.sdk.living.play.bean.OpenDouyinEntity
import java.util.concurrent.TimeUnit

class GoodsInterceptor(var viewBuilder: BaseViewBuilder) : DuiaInterceptor {

    /**
     * Pending hide countdown, or null; replaced on each image load and cleared by destroy.
     */
    var timeCount: TimeCount? = null

    fun destroy() {
        timeCount?.let {
            it.cancel()
            timeCount = null
        }
    }

    fun doLoadGoods() {
        // The check and the load are passed as the second lambda to subscribeDelay with a
        // one-second argument; the first lambda is empty.
        BindingClickHelper.subscribeDelay(TimeUnit.SECONDS, 1, {
        }) {
            // A menuComplexType of zero, as set by both failure paths of getSensitive, skips the
            // load.
            if (LVDataTransfer.getInstance().dataBean.menuComplexType > 0) {
                Glide.with(AppContext.getApplication()).asBitmap().load(LVDataTransfer.getInstance().dataBean.goodsUrl).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        viewBuilder.iv_living_goods.setImageBitmap(bitmap)
                        viewBuilder.living_goods_cl.visibility = View.VISIBLE
                        // The tag carries the string View.VISIBLE here and View.Gone after the
                        // countdown, mirroring the visibility.
                        viewBuilder.living_goods_cl.tag="View.VISIBLE"
                        afterSecondsVOrGone(LVDataTransfer.getInstance().dataBean.douyinShowDuration.toInt())
                    }
                    // Cancelling the earlier countdown means a second load restarts the display
                    // time rather than leaving an old timer to hide the panel early. Seconds
                    // become milliseconds with a 1000 ms step, so the default of 180 gives 180000
                    // ms.
                    private fun afterSecondsVOrGone(seconds: Int) {
                        timeCount?.cancel()
                        timeCount = TimeCount(seconds * 1000.toLong(), 1000)
                        timeCount!!.setOnTimeFinish {
                            viewBuilder.living_goods_cl.visibility = View.GONE
                            viewBuilder.living_goods_cl.tag="View.Gone"
                        }
                        timeCount!!.start()
                    }
                })
            }
        }
    }

    /**
     * Loads the settings for the current courseId. The optional callback fires after the bean
     * update on success, or after menuComplexType is reset to 0 on either error path.
     */
    fun getSensitive(okGoodsPost: OkGoodsPost?) {
        ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), LivingRestApi::class.java)
                .getDouyinInfo(LVDataTransfer.getInstance().lvData.courseId).compose(RxSchedulers.compose()).subscribe(object : BaseObserver<OpenDouyinEntity>() {
                    override fun onSuccess(t: OpenDouyinEntity?) {
                        t?.let {
                            // An empty douyinPic keeps the previous goodsUrl.
                            if (!TextUtils.isEmpty(it.douyinPic)) {
                                LVDataTransfer.getInstance().dataBean.goodsUrl = ApiUrls.toEncodedTuUrl(it.douyinPic)
                            }
                            // A zero duration becomes 180 seconds before it is stored; other
                            // values pass through unchanged.
                            if (it.douyinShowDuration.toInt() == 0) {
                                it.douyinShowDuration = 180
                            }
                            LVDataTransfer.getInstance().dataBean.douyinShowDuration = it.douyinShowDuration
                            LVDataTransfer.getInstance().dataBean.menuComplexType = it.douyinType
                        }
                        okGoodsPost?.onSuccess()
                    }

                    override fun onError(e: Throwable) {
                        LVDataTransfer.getInstance().dataBean.menuComplexType = 0
                        okGoodsPost?.onError()
                    }
                    override fun onException(exception: BaseModel<*>?) {
                        super.onException(exception)
                        LVDataTransfer.getInstance().dataBean.menuComplexType = 0
                        okGoodsPost?.onError()
                    }
                })
    }

    fun ifShowGoods(id: String?): Boolean {
        val s = SpUtils(AppContext.getApplication(), "goods_shop").get("goods_shop", "")
        Log.e("luyang", "goods_shop:$s")
        // Returns true only when id is non-null and not yet in the stored comma-joined list; a
        // null id returns false. The check matches whole ids in the list, not substrings.
        return !(id?.let { s.split(",").contains(it) } ?: true)
    }

    /**
     * Does nothing when id is null (null == false is false) or already stored. The list is held to
     * five ids: with five or more, the oldest is dropped before appending, e.g. a,b,c,d,e plus f
     * gives b,c,d,e,f.
     */
    fun reTagGoodsShow(id: String?) {
        val sp = SpUtils(AppContext.getApplication(), "goods_shop")
        var s = sp.get("goods_shop", "")
        if (id?.let { s.split(",").contains(it) } == false) {
            // An empty preference stores the id alone, with no leading comma.
            if (s.isEmpty()) {
                sp.put("goods_shop", id.toString())
            } else {
                Log.e("luyang", "goods_shop..:$s")
                val kk = arrayListOf<String>()
                val split = s.split(",").toMutableList()
                if (split.size >= 5) {
                    split.removeFirst()
                    s = split.joinToString(",")
                    sp.put("goods_shop", "$s,$id")
                    Log.e("luyang", "goods_shop dd>>:$s,$id")
                } else {
                    sp.put("goods_shop", "$s,$id")
                    Log.e("luyang", "goods_shop cc>>>:$s,$id")
                }
            }
        }
    }

    override fun intercept(chain: DuiaInterceptor.DuiaChain, stateMessage: StateMessage) {
        // The chain proceeds before the fetch starts, so later interceptors do not wait for it;
        // the fetch runs without a callback and only updates the data bean.
        stateMessage.state = 10
        stateMessage.message = "proceed_直播获取礼物个数"
        chain.proceed(stateMessage)
        getSensitive(null)
    }

    interface OkGoodsPost {
        fun onSuccess()
        fun onError()
    }
}
