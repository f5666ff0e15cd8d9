/*
 * Shows a class whose period has ended and the actions still open for it. initDataBeforeView reads
 * a ClassListBean from the scheme bundle or the intent. It then builds a CoursePastPresenter whose
 * five callbacks switch panels and open dialogs as its requests return. onClick sends every
 * subscribed view to a dialog, a presenter request or another screen, depending on the view id.
 * The presenter also holds shared state: classShortInfo, the warranty start and end, and
 * isShowMore. That state feeds the date dialog, the other-course dialog and the title tip.
 */
package com.evdanix.cyleria.ui_new.course_home

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evdanix.cyleria.R
import com.evdanix.cyleria.dialog.ClassExpireDateDialog
import com.evdanix.cyleria.dialog.OtherCoursePastLGDialog
import com.evdanix.cyleria.hepler.TormeVelHelper
import com.evdanix.cyleria.hepler.UrlHostHelper
import com.evdanix.cyleria.ui.addofflinecache.view.VideoAndPdfCacheActivity
import com.evdanix.cyleria.ui_new.course_home.presenter.CoursePastPresenter
import com.evdanix.module_frame.cyleria.ClassListBean
import com.evdanix.module_frame.cyleria.TeacherDialogueBean
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.dialog.TwoBtTitleContentDialog
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.SchemeHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.DateUtils
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.gyf.immersionbar.ImmersionBar

class CoursePastActivity : DActivity() {
    /**
     * When neither source supplies a bean, an empty one is stored before finish(). Later code that
     * dereferences it with !! therefore still finds a non-null value while the activity winds
     * down.
     */
    var classListBean: ClassListBean? = null //课程数据
    var presenter: CoursePastPresenter? = null
    /**
     * Filled only by the presenter's third callback, the same one that makes cl_func_ms visible.
     * It is later passed to the cache screen as "dialogueBeans".
     */
    var msList: ArrayList<TeacherDialogueBean>? = null

    var iv_title_tip: View? = null
    var sv_more_func: View? = null
    var cl_two_function: View? = null
    var iv_func_right: View? = null
    var iv_func_left: View? = null
    var cl_func_main: View? = null
    var cl_func_other: View? = null
    var cl_func_ms: View? = null
    var cl_func_yanqi: View? = null

    var iv_title_back_white: View? = null
    var tv_title_name: TextView? = null
    var tv_title_num: TextView? = null
    var tv_title_tip: TextView? = null

    var pfl_course_past: ProgressFrameLayout? = null
    override fun getCreateViewLayoutId(): Int = R.layout.ai_activity_course_past

    override fun initDataBeforeView() {
        val intent = intent
        val bundle = intent.getBundleExtra("scheme")
        // a scheme bundle, when present, is the only source of the class data
        classListBean = if (bundle != null) {
            bundle.getParcelable<ClassListBean>("classBean")
        } else {
            intent.getParcelableExtra<ClassListBean>("classBean")
        }
        if (classListBean == null) {
            classListBean = ClassListBean()
            finish()
        }
        // Callbacks in order: refresh the title tip, reveal the extension entry, receive the
        // teacher dialogue list, then receive a content-ready flag. True picks the scrolling
        // multi-function layout and false the two-button layout. The last callback receives a
        // class status code.
        presenter = CoursePastPresenter(classListBean, {
            resetTitleTip()
        }, {
            cl_func_yanqi?.visibility = View.VISIBLE
        }, {
            msList = it
            cl_func_ms?.visibility = View.VISIBLE
        }, {
            pfl_course_past?.showContent()
            if (it) {
                sv_more_func?.visibility = View.VISIBLE
                cl_two_function?.visibility = View.GONE
            } else {
                sv_more_func?.visibility = View.GONE
                cl_two_function?.visibility = View.VISIBLE
            }
        }, {
            // A status of 0 means the recorded lessons were taken down. It opens a two-button
            // dialog whose right action jumps to the privilege page with this class's ids. Any
            // other value goes straight to the offline cache screen.
            if (it == 0) {
                val dialog = TwoBtTitleContentDialog.create(true, true, Gravity.CENTER)
                dialog.setRightColor(R.color.cl_AB7A44)
                        .setTitle("当前班级录播课已下架")
                        .setContent("请点击“自主重修”选择其他班级进行学习")
                        .setContentGravity(Gravity.CENTER)
                        .setLeftListener { dialog.dismiss() }
                        .setActionRight("自主重修")
                        .setRightListener { _: View ->
                            UrlHostHelper.jumpToPrivilegeWap(this,2,classListBean!!.classId,classListBean!!.classStudentId,1)
                        }
                        .show(supportFragmentManager, null)
            } else {
                // The class itself is passed along with its id, and the final argument is true.
                TormeVelHelper.jumpAddOfflineCacheActivity(this, classListBean!!.classId, classListBean, null, true)
            }
        })
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        iv_title_back_white = FBIA(R.id.iv_title_back_white)
        tv_title_name = FBIA(R.id.tv_title_name) as TextView?
        tv_title_num = FBIA(R.id.tv_title_num) as TextView?
        tv_title_tip = FBIA(R.id.tv_title_tip) as TextView?
        iv_title_tip = FBIA(R.id.iv_title_tip)

        cl_two_function = FBIA(R.id.cl_two_function)
        iv_func_right = FBIA(R.id.iv_func_right)
        iv_func_left = FBIA(R.id.iv_func_left)
        sv_more_func = FBIA(R.id.sv_more_func)

        cl_func_main = FBIA(R.id.cl_func_main)
        cl_func_other = FBIA(R.id.cl_func_other)
        cl_func_ms = FBIA(R.id.cl_func_ms)
        cl_func_yanqi = FBIA(R.id.cl_func_yanqi)
        pfl_course_past = FBIA(R.id.pfl_course_past) as ProgressFrameLayout?
    }

    override fun initImmersionBar() {
        // The first builder sets a white status bar with fitsSystemWindows and no navigation bar
        // handling. The second builder turns on auto dark mode and sets the status bar color to
        // cl_13110f.
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(com.evdanix.tool_core.R.color.cl_ffffff)
                .navigationBarEnable(false)
                .fullScreen(false)
                .init()
        ImmersionBar.with(this)
                .autoDarkModeEnable(true, 0.2f)
                .statusBarColorInt(ContextCompat.getColor(this, R.color.cl_13110f))
                .init()
    }

    override fun initListener() {
        // The title tip views are not subscribed here. resetTitleTip attaches this activity or a
        // null listener to them depending on isShowMore.
        BindingClickHelper.subscribeClicks(iv_title_back_white, this)
        BindingClickHelper.subscribeClicks(iv_func_right, this)
        BindingClickHelper.subscribeClicks(iv_func_left, this)
        BindingClickHelper.subscribeClicks(cl_func_main, this)
        BindingClickHelper.subscribeClicks(cl_func_other, this)
        BindingClickHelper.subscribeClicks(cl_func_ms, this)
        BindingClickHelper.subscribeClicks(cl_func_yanqi, this)
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        tv_title_name?.text = classListBean?.classTypeTitle
        tv_title_num?.text = classListBean?.classNo
        // The tip text comes from the presenter before any request has returned. The tip icon
        // stays hidden until resetTitleTip decides otherwise.
        tv_title_tip?.text = presenter?.getCourseTip()

        iv_title_tip?.visibility = View.GONE
    }

    override fun initDataAfterView() {
        // Offline, no request is made. The screen shows content in the two-button layout, the same
        // result as the presenter reporting false.
        if (!NetworkUtils2.isConnected()) {
            ToastUtils2.showMessage("网络不给力，请检查网络设置")
            pfl_course_past?.showContent()
            sv_more_func?.visibility = View.GONE
            cl_two_function?.visibility = View.VISIBLE
        } else {
            pfl_course_past?.showLoading()
            presenter?.getClassDateInfo()
            // Safe to use !! here because initDataBeforeView always leaves a bean in place, even
            // an empty one.
            presenter?.getTeacherDialogueList(classListBean!!.classId, classListBean!!.skuId)
        }
    }

    /**
     * Paired ids share one action each: the left arrow with the main card, and the right arrow
     * with the other card. This way the two-button layout and the multi-function layout trigger
     * the same behavior.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_title_back_white) {
            onBackPressed()
        } else if (v?.id == R.id.tv_title_tip || v?.id == R.id.iv_title_tip) {
            showDateInfoDialog()
        } else if (v?.id == R.id.iv_func_left || v?.id == R.id.cl_func_main) {
            if (CommonUtils2.isNetworkAvailable()) {
                // The status request's result arrives in the last presenter callback, which picks
                // either the takedown dialog or the cache screen.
                presenter?.getClassStatus()
            } else {
                ToastUtils2.showMessage("世界上最遥远的距离就是没有网,检查设置!")
            }
        } else if (v?.id == R.id.iv_func_right || v?.id == R.id.cl_func_other) {
            // The dialog opens whether or not there is a network. The toast only adds a warning
            // when the connection is down.
            showOtherCoursePastDialog()
            if (!com.evdanix.library.duia_utils.NetworkUtils2.isNetworkAvailable(this)) {
                ToastUtils2.showMessage("网络连接异常，请检查您的网络")
            }
        } else if (v?.id == R.id.cl_func_ms) {
            if (com.evdanix.library.duia_utils.NetworkUtils2.isNetworkAvailable(this)) {
                val intent = Intent(this, VideoAndPdfCacheActivity::class.java)
                intent.putExtra("downType", 2)
                intent.putExtra("learnParamBean", TormeVelHelper.getLearnParamBean(classListBean, null))
                // msList is set by the time this runs, since cl_func_ms only becomes visible in
                // the callback that assigns it.
                intent.putParcelableArrayListExtra("dialogueBeans", msList)
                startActivity(intent)
            } else {
                ToastUtils2.showMessage("网络连接异常，请检查您的网络")
            }
        } else if (v?.id == R.id.cl_func_yanqi) {
            //延期
            if (com.evdanix.library.duia_utils.NetworkUtils2.isNetworkAvailable(this)) {
                // The extension screen is reached through a scheme intent. It receives the class,
                // student and sku ids separately and the whole bean as "classListBean".
                val intent = SchemeHelper.createSchemeIntent(61552, null)
                intent.putExtra("h5js", 0)
                intent.putExtra("projectType", 2)
                intent.putExtra("skuId", classListBean?.skuId)
                intent.putExtra("classStudentId", classListBean?.classStudentId)
                intent.putExtra("classId", classListBean?.classId)
                intent.putExtra("classListBean", classListBean)
                startActivity(intent)
            } else {
                ToastUtils2.showMessage("网络连接异常，请检查您的网络")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.destory()
    }

    private fun showDateInfoDialog() {
        // allowGua == 1 selects the conditional-extension text ending at deadLine; any other value
        // uses classStopTime. A classEnd of 0, or no classShortInfo at all, leaves the live-course
        // line empty.
        val isGua = presenter?.classShortInfo?.allowGua == 1
        val classOutDate = presenter?.classShortInfo?.classEnd ?: 0L
        val outDate = if (classOutDate > 0) "本期直播课至" + DateUtils.formatDate(classOutDate) + "结课" else ""
        val serverName = if (isGua) {
            val info = presenter?.classShortInfo
            if (info == null) "" else "重修服务期如满足延期条件，至" + DateUtils.formatDate(info.deadLine)
        } else {
            val info = presenter?.classShortInfo
            if (info == null) "" else "重修服务期至" + DateUtils.formatDate(info.classStopTime)
        }
        val classInfo = presenter?.classShortInfo?.classTypeTitle +
                "-" + presenter?.classShortInfo?.classNo
        val dialog = ClassExpireDateDialog.newInstance()
        dialog.setExpireTexts(
                outDate,
                serverName,
                classInfo
        )
        dialog.show(supportFragmentManager, "")
    }

    private fun showOtherCoursePastDialog() {
        val classId = classListBean!!.classId
        val classStudentId = classListBean!!.classStudentId
        val classTypeId = classListBean!!.classTypeId
        // Both warranty times use a two-digit-year format. They are joined with a hyphen inside
        // full-width parentheses to form the dialog's date range text.
        val statTime = DateUtils.formatMillis(presenter!!.warrantyStart, "yy.MM.dd")
        val endTime = DateUtils.formatMillis(presenter!!.warrantyEnd, "yy.MM.dd")
        val dialog = OtherCoursePastLGDialog.newInstance(classId, classStudentId, classTypeId, "（$statTime-$endTime）")
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Runs from the presenter's first callback and uses !! on the views and the presenter, so
     * findView must already have bound tv_title_tip and iv_title_tip. When isShowMore is false,
     * the icon is hidden and both views are subscribed with a null listener.
     */
    fun resetTitleTip() {
        tv_title_tip!!.text = presenter!!.getCourseTip()
        if (presenter!!.isShowMore) {
            iv_title_tip!!.visibility = View.VISIBLE
            BindingClickHelper.subscribeClicks(tv_title_tip, this)
            BindingClickHelper.subscribeClicks(iv_title_tip, this)
        } else {
            iv_title_tip!!.visibility = View.GONE
            BindingClickHelper.subscribeClicks(tv_title_tip, null)
            BindingClickHelper.subscribeClicks(iv_title_tip, null)
        }
    }

}
