/*
 * A floating entry widget tied to a RecyclerView. At construction it inflates its layout and asks
 * the network for the current limited-time activity. It then shows that activity's image and
 * either a start-hour label or an in-progress label. A tap opens a screen chosen by login state
 * and by the activity type stored in mData. While the list scrolls, the inner view slides out by
 * 60dp through FloatWindowAnimator, and it slides back when scrolling stops. resetData re-runs the
 * same query to refresh the widget.
 */
package com.evdanix.integral.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evdanix.integral.R
import com.evdanix.integral.entity.IntegralExecuteByNowEntity
import com.evdanix.integral.helper.IntegralFreeLoginHelper
import com.evdanix.integral.net.IntegralNetService
import com.evdanix.integral.utils.FloatWindowAnimator
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.module_frame.integral.IntgHelper
import com.evdanix.tool_core.helper.ApiUrls
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.SchemeHelper
import com.evdanix.tool_core.helper.TopActivityHolder
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.utils.CommonUtils2

import app.facade.UserInfoHelper

import java.text.SimpleDateFormat
import java.util.Date

class IntegralActivityFloatView(context: Context, rv: RecyclerView) : LinearLayout(context, null, 0)  {
    /**
     * Latest query result. It is null before the first reply, after any failure and when the reply
     * is empty, and the tap handler reads it to pick a destination.
     */
    var mData: IntegralExecuteByNowEntity? = null
    private val mContext: Context = context
    private val mRv: RecyclerView = rv
    var view: View? = null
    private var mIv: ImageView? = null
    private var mTv: TextView? = null
    /**
     * Slide distance in pixels; while it is 0, scroll events only compute it.
     */
    private var viewWidth = 0

    init {
        // With a null parent, the layout_* attributes of the XML root are ignored, so addView
        // applies default LinearLayout params.
        view = LayoutInflater.from(mContext).inflate(R.layout.intg_view_activity_float_window, null)
        addView(view)
        view?.let {
            mIv = it.findViewById(R.id.inte_act_float_window_iv)
            mTv = it.findViewById(R.id.inte_act_float_window_tv)
            BindingClickHelper.subscribeClicksThrottled(it) {
                if(UserInfoHelper.isLogin2()){
                    val activityType = mData?.activityType
                    // Type "1" opens limit-buy details and "2" opens the red-envelope activity.
                    // Anything else, including a null mData, opens the integral center.
                    if("1" == activityType){
                        //通用限时活动
                        val topFragmentManager = TopActivityHolder.getInstance().topActivity.supportFragmentManager
                        // Uses the fragment manager of the top activity, not mContext.
                        IntegralFreeLoginHelper.jumpToIntegralLimitBuyDetails(
                                topFragmentManager,
                                "entity",
                                mData?.activityId.toString(),
                                "" + UserInfoHelper.getUserId2(),
                                "",
                                0,
                                0,
                                "",
                                true
                        )
                    }else if("2" == activityType){
                        IntegralAExportHelper.getInstance().jumpToRedEnvelopeActivity(true)
                    }else{
                        IntgHelper.getInstance().intgCallBack?.jumpIntegralCenterNewActivity(false)
                    }
                }else{
                    // A user who is not logged in is sent through scheme 61591 with these fixed
                    // extras instead.
                    val bundle = Bundle()
                    bundle.putString("type", "lorlevia")
                    bundle.putString("task", "finish")
                    bundle.putString("scene", "home_page")
                    bundle.putString("position", "r_syzcwz_homeregister")
                    SchemeHelper.startScheme(61591, bundle)
                }
            }
            // Runs once at construction; resetData repeats the same request and handling.
            IntegralNetService().queryLimitBuyExecuteByNow(object : MVPModelCallbacks<IntegralExecuteByNowEntity?> {
                override fun onSuccess(data: IntegralExecuteByNowEntity?) {
                    mData = data
                    if (data != null) {
                        mTv?.visibility = View.VISIBLE
                        // The image URL is the base URL, then "/", then activityPicUrl. If the
                        // load fails, a drawable picked by activity type is shown instead.
                        mIv?.let {iv->
                            Glide.with(mContext)
                                    .load(ApiUrls.getTuUrl()+"/"+data.activityPicUrl)
                                    .error(
                                    when(data.activityType){
                                        "1"-> R.drawable.inte_act_float_window_iv_sp
                                        "2"-> R.drawable.inte_act_float_window_iv_hb
                                        else-> R.drawable.inte_act_float_window_iv_jf
                                    }
                                    )
                                    .into(iv)
                        }
                        mTv?.let {tv->
                            tv.text = when(data.activityState){
                                // States 1 and 3 show the hour of executeTime in the default time
                                // zone. For example, 09:30 formats as "09", which is trimmed to
                                // "9". Any other state shows the in-progress text.
                                1, 3 -> {
                                    var str = SimpleDateFormat("HH").format(Date(data.executeTime))
                                    // Only a single leading zero is dropped, so "10" through "23"
                                    // stay as they are.
                                    if(str[0] == '0'){
                                        str = str.substring(1,2)
                                    }
                                    "今日${str}点"
                                }
                                else -> "进行中"
                            }
                        }
                    } else {
                        // INVISIBLE keeps the label's space, so the icon does not shift.
                        mTv?.visibility = View.INVISIBLE
                        mIv?.setImageResource(R.drawable.inte_act_float_window_iv_jf)
                    }
                }

                // Both failure paths clear mData, so a later tap falls back to the integral
                // center.
                override fun onError(e: Throwable?) {
                    mData = null
                    mTv?.visibility = View.INVISIBLE
                    mIv?.setImageResource(R.drawable.inte_act_float_window_iv_jf)
                }

                override fun onException(t: BaseModel<*>?) {
                    mData = null
                    mTv?.visibility = View.INVISIBLE
                    mIv?.setImageResource(R.drawable.inte_act_float_window_iv_jf)
                }

            })
        }
        // 60dp converted to pixels; onScrollStateChanged recomputes it if it is still 0.
        viewWidth = CommonUtils2.dpToPx(60f)
        mRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // A value of 1 means the widget is shown or sliding back. Only the first non-idle
            // state after that starts a slide-out, so DRAGGING followed by SETTLING does not
            // request it twice.
            var repetitionType = 1

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (viewWidth > 0) {
                    // The translated view is the inflated child, which moves inside this container
                    // and ends at offset 0.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        FloatWindowAnimator.animateTranslation(
                                view, viewWidth, 0, 1
                        )
                        repetitionType = 1
                    } else {
                        // For example, a drag start slides the view out and sets the flag to 0;
                        // SETTLING is then ignored, and IDLE slides it back and resets the flag to
                        // 1.
                        if (repetitionType == 1) {
                            FloatWindowAnimator.animateTranslation(
                                view, 0, viewWidth, 2
                            )
                            repetitionType = 0
                        }
                    }
                } else {
                    // This event is skipped while only the width gets computed.
                    viewWidth = CommonUtils2.dpToPx(60f)
                }
            }
        })

    }


    /**
     * Re-queries the current activity and applies the same view updates as the constructor, so
     * both copies must change together.
     */
    fun resetData(){
        IntegralNetService().queryLimitBuyExecuteByNow(object : MVPModelCallbacks<IntegralExecuteByNowEntity?> {
            override fun onSuccess(data: IntegralExecuteByNowEntity?) {
                mData = data
                if (data != null) {
                    mTv?.visibility = View.VISIBLE
                    mIv?.let {iv->
                        Glide.with(mContext)
                            .load(ApiUrls.getTuUrl()+"/"+data.activityPicUrl)
                            .error(
                                when(data.activityType){
                                    "1"-> R.drawable.inte_act_float_window_iv_sp
                                    "2"-> R.drawable.inte_act_float_window_iv_hb
                                    else-> R.drawable.inte_act_float_window_iv_jf
                                }
                            )
                            .into(iv)
                    }
                    mTv?.let {tv->
                        tv.text = when(data.activityState){
                            1, 3 -> {
                                // Same hour formatting as the constructor: "07" becomes "7".
                                var str = SimpleDateFormat("HH").format(Date(data.executeTime))
                                if(str[0] == '0'){
                                    str = str.substring(1,2)
                                }
                                "今日${str}点"
                            }
                            else -> "进行中"
                        }
                    }
                } else {
                    mTv?.visibility = View.INVISIBLE
                    mIv?.setImageResource(R.drawable.inte_act_float_window_iv_jf)
                }
            }

            override fun onError(e: Throwable?) {
                // A failed refresh clears earlier data too, so the tap target falls back to the
                // integral center.
                mData = null
                mTv?.visibility = View.INVISIBLE
                mIv?.setImageResource(R.drawable.inte_act_float_window_iv_jf)
            }

            override fun onException(t: BaseModel<*>?) {
                mData = null
                mTv?.visibility = View.INVISIBLE
                mIv?.setImageResource(R.drawable.inte_act_float_window_iv_jf)
            }

        })
    }
}
