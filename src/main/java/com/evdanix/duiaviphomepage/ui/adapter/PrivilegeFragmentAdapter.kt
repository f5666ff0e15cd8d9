/*
 * Supplies the tabs and pages of an IndicatorViewPager, with one page per privilege. Each page is
 * an FDetailItemFragment whose argument Bundle carries the index, the privilege, whether the user
 * holds it, and the member's expiry, freeze status and level. updateData must run before any page
 * is built, because getFragmentForPage reads memberInfo through !!. updateData replaces all state
 * and then calls notifyDataSetChanged. Since getItemPosition returns -2, every page is then
 * rebuilt with fresh arguments.
 */
package com.evdanix.duiaviphomepage.ui.adapter

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.PrivilegeInfos
import com.evdanix.duiaviphomepage.bean.UserMemberInfoBean
import com.evdanix.duiaviphomepage.ui.view.FDetailItemFragment
import com.evdanix.tool_core.helper.AppContext as ApplicationsHelper
import com.evdanix.tool_core.utils.ImageUrlUtils
import com.shizhefei.view.indicator.IndicatorViewPager

/**
 * @title: com.evdanix.duiaviphomepage.ui.adapter.PrivilegeFragmentAdapter
 */
class PrivilegeFragmentAdapter(fm: FragmentManager?) : IndicatorViewPager.IndicatorFragmentPagerAdapter(fm) {
    var privileges: MutableList<PrivilegeInfos> = mutableListOf()
    /**
     * Ids of privileges that are granted even when userLevel is below level.
     */
    var privilegeIds: MutableList<Int> =
        mutableListOf()
    var userLevel = 0
    var memberInfo: UserMemberInfoBean? = null
    var level = 0

    override fun getCount(): Int {
        return privileges.size
    }

    override fun getFragmentForPage(position: Int): Fragment {
        //默认是准课 权限高都拥有 其他课程则判断id
        val fDetailItemFragment = FDetailItemFragment()
        val fragBundle = Bundle()
        fragBundle.putInt("index", position)
        // A user holds the privilege either by level or by an explicit id. For example, userLevel
        // 3 and level 3 give true for every page. userLevel 2 and level 3 give true only if this
        // privilege's id, say 7, is in privilegeIds.
        fragBundle.putBoolean("havePriv", (userLevel >= level) || privilegeIds.contains(privileges[position].id))
        fragBundle.putSerializable("privilegeInfo", privileges[position])
        // memberInfo is non-null only after updateData, so building a page before that throws
        // here.
        fragBundle.putLong("expireTime", memberInfo!!.expireTime)
        fragBundle.putString("freezeStatus", memberInfo!!.freezeStatus)
        fragBundle.putInt("level", level)
        fDetailItemFragment.arguments = fragBundle
        return fDetailItemFragment
    }

    /**
     * Returning -2, the POSITION_NONE value, makes every page be recreated after
     * notifyDataSetChanged, so the new arguments take effect.
     */
    override fun getItemPosition(o: Any?): Int {
        return -2
    }


    override fun getViewForTab(
        position: Int,
         view: View?,
        container: ViewGroup?
    ): View {
        // A tab view passed in for reuse is kept, and a new one is inflated only when none is
        // given.
        var view = view
        if (view == null) {
            view =
                LayoutInflater.from(ApplicationsHelper.getApplication()).inflate(R.layout.vip_fdetail_top_iem, container, false)
        }
        val titleView = view?.findViewById<TextView>(R.id.tv_item_name)
        titleView?.text = privileges[position].title
        // The title style, colour, icon and background are set on every call, so a reused tab view
        // takes nothing from the position it showed before.
        titleView?.paint?.isFakeBoldText = false
        titleView?.setTextColor(ApplicationsHelper.getApplication().resources.getColor(R.color.cl_666666))
        val iconView = view?.findViewById<ImageView>(R.id.iv_item_icon)
        // The icon is loaded only when darkIcon passes this check; otherwise the icon is cleared.
        if (!StringUtils.isEmpty(privileges[position].darkIcon)) {
            // The URL goes through ImageUrlUtils.encodeUrl before loading, and vip_tq_wdl shows
            // until the image arrives.
            Glide.with(ApplicationsHelper.getApplication()).load(ImageUrlUtils.encodeUrl(privileges[position].darkIcon)).placeholder(R.drawable.vip_tq_wdl)
                .into(iconView!!)
        } else if (iconView != null) {
            // Clearing cancels any pending Glide load into this view, so a previous tab's icon
            // cannot arrive later.
            Glide.with(ApplicationsHelper.getApplication()).clear(iconView)
            iconView.setImageDrawable(null)
        }
        val bgView = view?.findViewById<FrameLayout>(R.id.fl_item_iconbg)
        bgView?.setBackgroundResource(R.drawable.vip_tqmx_bj_wxz)
        return view!!

    }

    fun updateData(
        infos: List<PrivilegeInfos>,
        id: List<Int>,
        userMemberInfoBean: UserMemberInfoBean,
        level: Int,
        userLevel: Int
    ) {
        // The caller's data is copied into the adapter's own lists, so later changes to the
        // caller's lists do not reach the pager.
        privileges.clear()
        privilegeIds.clear()
        privileges.addAll(infos)
        privilegeIds.addAll(id)
        this.level = level
        this.userLevel = userLevel
        memberInfo = userMemberInfoBean
        notifyDataSetChanged()
        Log.e("FDetailActivity", "setUpdata:更新")
    }
}
