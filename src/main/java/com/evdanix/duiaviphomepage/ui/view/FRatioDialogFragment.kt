/*
 * Shows a centered dialog of VIP levels as a horizontally paged RecyclerView, fed by a JSON string
 * handed in through showWithData. When the activity is created, the fragment binds
 * LevelInfoViewModel, builds the list and then passes the JSON to parseLevelInfo. The parsed
 * UserLevelInfo comes back through ratioObserver, which stores it, scrolls to the user's level and
 * gives it to VipLevelAdapter. Paging the list swaps the level marker image. Tapping a privilege
 * serializes the stored info with the chosen id and level, opens FDetailActivity and dismisses the
 * dialog. jsonData must be set before the dialog is shown, because initData reads it only once.
 */
package com.evdanix.duiaviphomepage.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.UserLevelInfo
import com.evdanix.duiaviphomepage.ui.adapter.VipLevelAdapter
import com.evdanix.duiaviphomepage.ui.viewmodel.LevelInfoViewModel
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.utils.CommonUtils2
import com.google.gson.Gson

class FRatioDialogFragment : BaseDialogHelper() {



    private var rootView: View? = null
    private var adapter: VipLevelAdapter?=null
    private var viewModel: LevelInfoViewModel? = null
    /**
     * Raw level JSON set by showWithData; when it is null or blank, initData requests no parse.
     */
    private var jsonData:String? = null


    /**
     * Last value delivered by ratioObserver; the privilege click writes the chosen id and level
     * into this same object before serializing it.
     */
    private var levelInfo: UserLevelInfo? = null
    /**
     * Marker images indexed from zero, so level n uses entry n-1; the six entries cover levels 1
     * to 6.
     */
    private var pointDrawables = arrayOf(
        R.drawable.vip_tq_point1,
        R.drawable.vip_tq_point2,
        R.drawable.vip_tq_point3,
        R.drawable.vip_tq_point4,
        R.drawable.vip_tq_point5,
        R.drawable.vip_tq_point6
    )



    override fun createView(
        context: Context?,
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): View {
        // Passing false leaves attaching to the caller; container only supplies layout params.
        rootView = inflater!!.inflate(R.layout.vip_dialog_fratio, container, false)


        return rootView!!
    }

    /**
     * The order matters: the observer is attached and the adapter exists before initData starts
     * the parse that feeds them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindViewModel()
        initView()
        initData()
    }
    private fun initData() {
        // Parsing runs only when both the view model and a non-blank JSON string are present.
        if(viewModel != null && CommonUtils2.isNotBlank(jsonData)){
            viewModel?.parseLevelInfo(jsonData!!)
        }


    }

    private fun initView() {
        var screen = ScreenUtils.getAppScreenWidth()
        // The background spans the full app screen width at a fixed 500dp height.
        var params =  FrameLayout.LayoutParams(screen, SizeUtils.dp2px(500.0f))

        requireView().findViewById<ConstraintLayout>(R.id.cl_fratio_bg).setLayoutParams(params)

        //用户等级recyclerView
        var context = this.context?.applicationContext

        val layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        requireView().findViewById<RecyclerView>(R.id.rcv_fration_view).run {
            this.layoutManager = layoutManager
        }

        // The snap helper settles each fling on one item, so every page shows a single level.
        PagerSnapHelper().apply {
            attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rcv_fration_view))
        }
        adapter = VipLevelAdapter(
            context = this.context!!.applicationContext

        ).also {
            requireView().findViewById<RecyclerView>(R.id.rcv_fration_view).adapter = it
        }
        adapter?.setPositionListener(object : VipLevelAdapter.OnPositionChangedListener {
            // Positions at or beyond six leave the marker unchanged.
            override fun onPositionChanged(position: Int) {
                // 更改当前的等级icon图标
                if(position < pointDrawables.size) {
                    requireView().findViewById<ImageView>(R.id.rcv_fration_point).setImageResource(pointDrawables[position])
                }

            }

        })

        //等级特权监听事件
        adapter?.setPrivilegeListener(object : VipLevelAdapter.OnPrivilegeClickListener {
            override fun onPrivilegeClick(position: Int,currentId: Int,currentLev:Int) {

                // The tapped privilege's id and level go into the shared levelInfo, which is sent
                // as JSON under the "infoStr" extra.
                var privilegeInfoId = currentId

                //进入详情
                val intent = Intent(this@FRatioDialogFragment.context!!.applicationContext, FDetailActivity::class.java)
                levelInfo?.privilegeInfoId = privilegeInfoId //传递当前用户等级id

                levelInfo?.currentLev = currentLev //传递当前用户等级

                intent.putExtra("infoStr",
                    Gson().toJson(levelInfo)
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                ActivityUtils.finishActivity(FDetailActivity::class.java)
                dismiss()

            }
        })

        // 点击关闭
        requireView().findViewById<ImageView>(R.id.iv_fratio_close).setOnClickListener {
            dismiss()
        }
    }


    private fun bindViewModel() {
        // Scoped to this fragment, so the model is not shared with the host activity.
        viewModel = ViewModelProviders.of(this).get(LevelInfoViewModel::class.java)
        // Observed with the fragment as owner and removed again in onDestroyView.
        viewModel?.levelInfo!!.observe(this,ratioObserver)

    }

    //详情数据监听到变化事件
    var ratioObserver: Observer<UserLevelInfo> = Observer {
        // Levels are 1-based: currentLev 3 selects pointDrawables[2] and scrolls the list to
        // position 2 before the adapter gets the info.
        if (it != null){
            Log.e("FRatioDialogFragment",
                "ratioObserver id:" + it.privilegeInfoId)
            this.levelInfo =  it



            requireView().findViewById<ImageView>(R.id.rcv_fration_point).setImageResource(pointDrawables[it.currentLev-1])
            (requireView().findViewById<View>(R.id.rcv_fration_view) as RecyclerView?)?.smoothScrollToPosition(it.currentLev-1)
            adapter?.setUserLevelInfo(it)
        }
    }


    override fun onDestroyView() {
        // The observer is detached before the base class tears the view down.
        viewModel?.levelInfo?.removeObserver(ratioObserver)
        super.onDestroyView()
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        //此方法同dismiss，但防止由于IllegalStateException引起的程序崩溃。

    }

    private var fragmentManager: FragmentManager?=null
    fun showWithData(
        manager: FragmentManager,
        tag: String, jsonData: String
    ) {
        // The dialog is shown with a null tag; the tag argument is not used.
        this.fragmentManager = manager
        this.jsonData = jsonData

        manager.let { show(it, null) }

    }

    fun show(manager: FragmentManager) {
        this.fragmentManager = manager
        manager.let { show(it, null) }
    }

    companion object {
        /**
         * Back press cancels, an outside tap does not, and the dialog is centered at full screen
         * width.
         */
        fun newInstance(): FRatioDialogFragment? =
            FRatioDialogFragment()
                .apply {
                    setCanceledBack(true)
                    setCanceledOnTouchOutside(false)
                    setGravity(Gravity.CENTER)
                    setWidth(ScreenUtils.getAppScreenWidth())
                }
    }
}
