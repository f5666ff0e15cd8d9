/*
 * Shows a lottery dialog fragment whose layout holds a portrait and a landscape variant, and only
 * one of them is made visible. Callers get an instance from getInstance, which sets gravity,
 * dimming, cancel behaviour and animation for the current orientation and stores the instance in
 * the companion; they then call showDialog. Once the activity is created, initView binds the views
 * and wires the close buttons, and LivingScreenLockDialog.isShow stays true until this dialog is
 * destroyed. A configuration change dismisses the dialog and shows a fresh instance on the stored
 * FragmentManager.
 */
package duia.living.sdk.core.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.evdanix.tool_core.helper.ApiUrls
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import duia.living.sdk.R
import duia.living.sdk.core.helper.common.LivingUtils

/**
 * 直播抽奖界面
 */
class LivingLotteryDialog : BaseDialogHelper(), AndroidExtensions {

    /**
     * Set by showDialog so that onConfigurationChanged can show a replacement on the same manager;
     * while it is null, a configuration change only dismisses.
     */
    var manager: FragmentManager? = null


    private var living_lottery_close: ImageView? = null
    private var living_lottery_close_l: ImageView? = null

    private var living_lottery_bg_cl: ConstraintLayout? = null

    private var living_lottery_bg_cl_l: ConstraintLayout? = null

    private var living_lottery_user_head: SimpleDraweeView? = null

    private var living_lottery_user_head_l: SimpleDraweeView? = null

    private var living_lottery_user_name: TextView? = null

    private var living_lottery_user_name_l: TextView? = null

    private var living_lottery_gift_hint: TextView? = null

    private var living_lottery_gift_hint_l: TextView? = null

    private var living_lottery_gift_name: TextView? = null

    private var living_lottery_gift_name_l: TextView? = null


    companion object {
        /**
         * Holds the instance most recently built by getInstance, which is not always the one on
         * screen; onDestroy clears it only if it still points at the instance being destroyed.
         */
        var dialogFragment: LivingLotteryDialog? = null
        var isShow = false
        fun getInstance(): LivingLotteryDialog? {
            val baseDialogHelper = LivingLotteryDialog()
            // Gravity and width are changed only in portrait, where the dialog sits at the bottom
            // with width 1f; in landscape the helper's defaults apply.
            if (LivingUtils.isPortrait()) {
                baseDialogHelper.setGravity(
                    if (LivingUtils.isPortrait()) Gravity.BOTTOM else Gravity.CENTER
                )
            }
            baseDialogHelper.setDimEnabled(true)
            baseDialogHelper.setCanceledOnTouchOutside(false)
            baseDialogHelper.setCanceledBack(false)
            baseDialogHelper.setAnimations(R.style.dialogAlphaAnim)
            if (LivingUtils.isPortrait()) {
                baseDialogHelper.setWidth(1f)
            }
            dialogFragment = baseDialogHelper
            return dialogFragment
        }
    }

    override fun createView(
        context: Context?,
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): View? {
        return inflater?.inflate(R.layout.living_dialog_lottery, container, false)
    }


    /**
     * Backs findViewByIdCached for AndroidExtensions; initView itself looks views up directly with
     * findViewById.
     */
    private val viewCache = AndroidExtensionsImpl()
    override fun <T : View?> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        return viewCache.findViewByIdCached(owner, id, viewClass)
    }

    /**
     * Dismisses whatever instance the companion currently holds rather than this, so both close
     * buttons act on the latest instance from getInstance.
     */
    var clickList: View.OnClickListener = View.OnClickListener {
        dialogFragment?.dismiss()
    }

    /**
     * 初始化view
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun initView(view: View?) {


        // Both the portrait views and the "_l" views are bound, because the layout contains both
        // sets and the code below chooses between them.
        if (view != null) {


            living_lottery_close =view.findViewById(R.id.living_lottery_close)

            living_lottery_close_l =view.findViewById(R.id.living_lottery_close_l)

            living_lottery_bg_cl =view.findViewById(R.id.living_lottery_bg_cl)

            living_lottery_bg_cl_l =view.findViewById(R.id.living_lottery_bg_cl_l)

            living_lottery_user_head =view.findViewById(R.id.living_lottery_user_head)

            living_lottery_user_head_l =view.findViewById(R.id.living_lottery_user_head_l)

            living_lottery_user_name =view.findViewById(R.id.living_lottery_user_name)

            living_lottery_user_name_l =view.findViewById(R.id.living_lottery_user_name_l)

            living_lottery_gift_hint =view.findViewById(R.id.living_lottery_gift_hint)

            living_lottery_gift_hint_l =view.findViewById(R.id.living_lottery_gift_hint_l)

            living_lottery_gift_name =view.findViewById(R.id.living_lottery_gift_name)

            living_lottery_gift_name_l =view.findViewById(R.id.living_lottery_gift_name_l)

        }

        living_lottery_close?.setOnClickListener(clickList)
        living_lottery_close_l?.setOnClickListener(clickList)

        living_lottery_user_head?.setImageURI(ApiUrls.toEncodedTuUrl("https://t7.baidu.com/it/u=3616242789,1098670747&fm=79&app=86&size=h300&n=0&g=4n&f=jpeg?sec=1597201761&t=9a67d098109a3d5485dea16d4d1c2c3f"))
        living_lottery_user_head_l?.setImageURI(ApiUrls.toEncodedTuUrl("https://t9.baidu.com/it/u=1663565633,1824408680&fm=79&app=86&size=h300&n=0&g=4n&f=jpeg?sec=1597201761&t=c7619cd02a83791796cdd3fa1a8c9339"))

        // The orientation is read once here, so visibility reflects the orientation at creation; a
        // later rotation is handled by recreating the dialog.
        val portrait = LivingUtils.isPortrait()
        if (!portrait) {
            living_lottery_bg_cl?.visibility= View.GONE
            living_lottery_bg_cl_l?.visibility= View.VISIBLE
        } else if (portrait) {
            living_lottery_bg_cl?.visibility= View.VISIBLE
            living_lottery_bg_cl_l?.visibility= View.GONE

        }



    }

    /**
     * view exists by this point because createView has already inflated it, so initView can bind
     * from it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView(view)
        //显示抽奖的时候关闭屏保的提示框
        LivingScreenLockDialog.isShow = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check matters during rotation: getInstance has already replaced the
        // reference with the new dialog before this old one is destroyed, so it must not be
        // cleared.
        if (dialogFragment === this) dialogFragment = null
        LivingScreenLockDialog.isShow = false
    }

    /**
     * Keeps the manager for re-showing after rotation; the tag passed to show is null.
     */
    fun showDialog(manager: FragmentManager) {
        this.manager = manager
        show(manager, null)
    }


    /**
     * Example: rotating to landscape dismisses this instance, and getInstance builds a new one
     * with default gravity and width, which is shown on the same manager and becomes
     * dialogFragment.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
        manager?.let {
            getInstance()?.showDialog(it)
        }
    }
}
