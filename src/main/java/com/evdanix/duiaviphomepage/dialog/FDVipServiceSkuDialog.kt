/*
 * Shows a bottom dialog listing the current user's SKUs, fetched through
 * VipHomeModel.fetchUserSkus. Either show overload stores the FragmentManager before showing, and
 * onDestroy hands it to remove. onActivityCreated sets the exit animation, sizes the container and
 * wires the list adapter and the goods-list link before the request returns. Tapping a SKU opens
 * it through TormeVelFrameHelper.serviceByNet and closes the dialog. The link opens the goods list
 * for the SKU id from StudyDataHelper. A null or empty result, an error or an exception all show
 * the no-data view.
 */
package com.evdanix.duiaviphomepage.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.UserSkuInfo
import com.evdanix.duiaviphomepage.helper.GoodsListHelper
import com.evdanix.duiaviphomepage.ui.adapter.UserSkuAdapter
import com.evdanix.duiaviphomepage.ui.model.VipHomeModel
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import app.facade.StudyDataHelper

/**
 *
 * 功能描述：服务商品选择弹窗
 *
 */
class FDVipServiceSkuDialog : BaseDialogHelper(){

    /**
     * Null unless one of the show overloads ran; onDestroy passes it to remove.
     */
    private var fragmentManager: FragmentManager? = null

    /**
     * Defaults to 0 and is changed only by the two-argument show.
     */
    private var skuType = 0

    fun show(manager: FragmentManager){
        fragmentManager = manager
        show(manager,null)
    }

    /**
     * Stores the manager and skuType before show, so both are set by the time the lifecycle
     * callbacks run.
     */
    fun show(manager: FragmentManager,skuType: Int){
        fragmentManager = manager
        this.skuType = skuType
        show(manager,null)
    }


    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.vip_dialog_vipservicesku, container, false);
    }


    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The exit animation is applied on every onActivityCreated, before any view binding.
        setAnimations(R.anim.dialog_exit_anim)

        view?.let {

            val rcvSkuList: RecyclerView? = it.findViewById(R.id.rcv_vipsku_list)
            val llNoData: LinearLayout? = it.findViewById(R.id.ll_vip_vipsku_nodata)
            val tvGotoXtb: TextView? = it.findViewById(R.id.tv_vipsku_gotoxtb)
            val clDialog: ConstraintLayout? = it.findViewById(R.id.cl_service_dialog)

            // Overrides the XML size with full app-screen width and a fixed 390dp height.
            val lParams = FrameLayout.LayoutParams(ScreenUtils.getAppScreenWidth(), SizeUtils.dp2px(390f))
            clDialog?.layoutParams = lParams


            llNoData?.visibility = View.GONE

            // The layout manager takes the application context, not the dialog's context.
            val lManager = LinearLayoutManager(AppContext.getApplication(), RecyclerView.VERTICAL, false)
            rcvSkuList?.layoutManager = lManager

            val lAdapter = UserSkuAdapter()

            rcvSkuList?.adapter = lAdapter
            // The listener is registered before data arrives, so it covers whatever updateSkus
            // later loads. skuId is widened to Long and sent with a 0 and two nulls, then the
            // dialog closes.
            lAdapter.updateClickListener(object : UserSkuAdapter.OnUserSkuClickListener {
                override fun onItemClick(position: Int, skuId: Int) {

                    TormeVelFrameHelper.serviceByNet(context,0,skuId.toLong(),null,null)

                    dismiss()

                }

            })


            // The SKU id comes from StudyDataHelper for this context, not from the list, and the
            // dialog closes after the jump.
            tvGotoXtb?.setOnClickListener {
                GoodsListHelper.jumpToGoodsList(context, StudyDataHelper.getSkuId2(context))

                dismiss()
            }

            val lModel = VipHomeModel()
            // The request is made each time onActivityCreated runs, and the results go only into
            // the adapter created above.
            lModel.fetchUserSkus(object : MVPModelCallbacks<List<UserSkuInfo>?> {


                override fun onSuccess(infos: List<UserSkuInfo>?) {

                    // Hides the no-data view again in case it was shown, then hands the non-empty
                    // list to the adapter.
                    if (infos != null && infos.size > 0) {
                        llNoData?.visibility = View.GONE
                        lAdapter.updateSkus(infos)
                    } else {
                        llNoData?.visibility = View.VISIBLE
                    }
                }

                // Network errors and exceptions leave the list empty and show the no-data view.
                override fun onError(e: Throwable?) {
                    llNoData?.visibility = View.VISIBLE
                }

                override fun onException(model: BaseModel<*>?) {
                    llNoData?.visibility = View.VISIBLE
                }

            })



        }

    }

    override fun onDestroy() {
        super.onDestroy()
        remove(fragmentManager)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }



    companion object {

        /**
         * Always returns a new instance configured for back and outside-touch cancel, bottom
         * gravity and full screen width.
         */
        fun create(): FDVipServiceSkuDialog? {

            val fgDialog = FDVipServiceSkuDialog()

            fgDialog.setCanceledBack(true)

            fgDialog.setCanceledOnTouchOutside(true)

            fgDialog.setGravity(Gravity.BOTTOM)

            fgDialog.setWidth(ScreenUtils.getAppScreenWidth())
            return fgDialog;
        }

    }

}
