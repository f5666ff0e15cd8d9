/*
 * Shows a screen for rebinding a phone number's account to the current WeChat login, in one of two
 * modes chosen by the launching intent. initView reads the intent extras into fields; if
 * replaceStatus is false it shows the conflict texts and waits for the user's choice, otherwise it
 * runs showReplaceSuccess straight away. Clicks and back presses either return result code 10,
 * just finish, or hand userInfo to LoginSuccessManager before finishing. findView must run before
 * initView and initListener, since both use the view fields it fills.
 */
package duia.lorlevia.login.ui.userlogin.login.view

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.tool_core.base.basemvp.MvpActivity
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.utils.CommonUtils2
import duia.lorlevia.login.R
import duia.lorlevia.login.core.model.UserInfoEntity
import duia.lorlevia.login.ui.userlogin.login.atlast.LoginSuccessManager
import duia.lorlevia.login.ui.userlogin.login.presenter.LoginPresenter
import mvp.BaseView

/**
 *  @description： 换绑微信activity
 */
class ReplaceWeChatActivity  : MvpActivity<LoginPresenter>(), LoginContract.LoginSuccessView{

    /**
     * Passed unchanged to LoginSuccessManager.startLogin on the paths that continue the login; it
     * can be null if the extra is absent.
     */
    var userInfo: UserInfoEntity? = null
    /**
     * Chooses the success layout in initView and decides whether the back arrow and system back
     * start the login.
     */
    var replaceStatus = false

    override fun createPresenter(view: BaseView?): LoginPresenter {
        return LoginPresenter(this)
    }
    override fun getCreateViewLayoutId(): Int {
        return R.layout.activity_replace_wechat
    }

    /**
     * Extras are read with null-returning getters, so a missing nickName, phone or nowNickName
     * replaces the "" default with null. A missing phone is then shown as the text "null" inside
     * the message.
     */
    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        nickName = intent.getStringExtra("nickName")
        phone = intent.getStringExtra("phone")
        replaceStatus = intent.getBooleanExtra("replaceStatus",false)
        nowNickName = intent.getStringExtra("nowNickName")
        userInfo = intent.getSerializableExtra("userInfo") as UserInfoEntity?
        tv_replace_now_account?.text = nowNickName
        tv_replace_old_account?.text = nickName
        // The success animation runs here from initView rather than from a click, so the screen
        // can open directly in its finished state.
        if(replaceStatus){
            showReplaceSuccess()
        }else{
            tv_replace_wx_account?.text = "\u4f60\u7684\u624b\u673a\u53f7 $phone \u5df2\u88ab\u4e0b\u65b9\u8d26\u53f7\u7ed1\u5b9a"
        }
    }

    private var cl_replace_wx: ConstraintLayout? = null
    var cl_replace_wx2: ConstraintLayout? = null
    private var btn_replace_wx: AppCompatTextView? = null
    private var btn_no_replace_wx: AppCompatTextView? = null
    private var tv_replace_wx_account: AppCompatTextView? = null
    private var tv_replace_tv1: AppCompatTextView? = null
    private var tv_replace_tv3: AppCompatTextView? = null
    private var tv_replace_tv2: AppCompatTextView? = null
    private var btn_replace_wx_back: AppCompatTextView? = null
    private var tv_replace_now_state: AppCompatTextView? = null
    private var tv_replace_wx_title: AppCompatTextView? = null
    private var iv_replace_wx_back: AppCompatImageView? = null
    private var tv_replace_now_account: AppCompatTextView? = null
    private var tv_replace_old_account: AppCompatTextView? = null
    var nickName: String? = ""
    var nowNickName: String? = ""
    var pendingValue: String? = ""
    var secondaryValue: String? = ""
    var phone: String? = ""

    /**
     * The nullable casts accept a null result, leaving that field null; later calls then skip it
     * through ?., except showReplaceSuccess, which dereferences the two layouts with !!.
     */
    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        cl_replace_wx  = FBIA(R.id.cl_replace_wx) as ConstraintLayout?
        cl_replace_wx2  = FBIA(R.id.cl_replace_wx2) as ConstraintLayout?
        btn_replace_wx = FBIA(R.id.btn_replace_wx) as AppCompatTextView?
        btn_no_replace_wx = FBIA(R.id.btn_no_replace_wx) as AppCompatTextView?
        tv_replace_wx_account = FBIA(R.id.tv_replace_wx_account) as AppCompatTextView?
        tv_replace_tv1 = FBIA(R.id.tv_replace_tv1) as AppCompatTextView?
        tv_replace_tv3 = FBIA(R.id.tv_replace_tv3) as AppCompatTextView?
        tv_replace_tv2 = FBIA(R.id.tv_replace_tv2) as AppCompatTextView?
        btn_replace_wx_back = FBIA(R.id.btn_replace_wx_back) as AppCompatTextView?
        tv_replace_now_state = FBIA(R.id.tv_replace_now_state) as AppCompatTextView?
        tv_replace_wx_title = FBIA(R.id.tv_replace_wx_title) as AppCompatTextView?
        iv_replace_wx_back = FBIA(R.id.iv_replace_wx_back) as AppCompatImageView?
        tv_replace_now_account = FBIA(R.id.tv_replace_now_account) as AppCompatTextView?
        tv_replace_old_account = FBIA(R.id.tv_replace_old_account) as AppCompatTextView?
    }

    /**
     * Only these four views are wired to onClick; the ids handled there must match this list.
     */
    override fun initListener() {
        BindingClickHelper.bindClicks(btn_no_replace_wx,this)
        BindingClickHelper.bindClicks(btn_replace_wx,this)
        BindingClickHelper.bindClicks(btn_replace_wx_back,this)
        BindingClickHelper.bindClicks(iv_replace_wx_back,this)
    }

    override fun initDataBeforeView() {}

    override fun initDataAfterView() { }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_replace_wx -> {
                // Result code 10 tells the caller the user chose to rebind; the other branches
                // finish without setting a result.
                setResult(10)
                finish()
            }
            R.id.iv_replace_wx_back -> {
                // The back arrow continues the login only in success mode; in conflict mode it
                // just closes.
                if(replaceStatus){
                    LoginSuccessManager.getInstance().startLogin(this, userInfo)
                }
                finish()
            }
            R.id.btn_no_replace_wx -> {
                finish()
            }
            // This button is only made visible by showReplaceSuccess, so this branch always starts
            // the login.
            R.id.btn_replace_wx_back -> {
                LoginSuccessManager.getInstance().startLogin(this, userInfo)
                finish()
            }
        }
    }


    /**
     * super runs first and finishes the activity; startLogin is still called afterwards with this
     * activity as context.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if(replaceStatus){
            LoginSuccessManager.getInstance().startLogin(this, userInfo)
        }
    }
    override fun onLoginSuccess() {
    }

    override fun onLoginFailure() {

    }

    // Slides the current-account card up over the old one and switches the texts to the success state
    private fun showReplaceSuccess() {
        // Throws a NullPointerException if either layout was not found.
        val translationDistance1: Float = cl_replace_wx?.getY()!! - cl_replace_wx2?.getY()!!
        // Worked example: if both layouts report Y 0, as views often do before layout, the
        // difference is 0, which is not > 0, so 174dp converted to pixels is used instead. With Y
        // values of 600 and 300, the distance is 300 px.
        var translationDistance2 = if(translationDistance1 > 0) translationDistance1 else  CommonUtils2.dip2px(174f)
        // Moves cl_replace_wx2 upward by the chosen distance over 200 ms, while the fades below
        // take 500 ms.
        var wx2TranslateAnim = ObjectAnimator.ofFloat(cl_replace_wx2, "translationY", 0f, -translationDistance2)
        wx2TranslateAnim.duration = 200
        wx2TranslateAnim.start()

        animateAlpha(cl_replace_wx, 1f, 0f)
        animateAlpha(tv_replace_tv1, 1f, 0f)
        animateAlpha(tv_replace_tv3, 1f, 0f)
        animateAlpha(btn_replace_wx, 1f, 0f)
        animateAlpha(btn_no_replace_wx, 1f, 0f)
        // The back button must be made visible before its fade-in, or animating alpha alone would
        // have no visible effect.
        btn_replace_wx_back?.setVisibility(View.VISIBLE)
        animateAlpha(btn_replace_wx_back, 0f, 1f)
        tv_replace_wx_account?.setText("\u4f60\u7684\u624b\u673a\u53f7 $phone \u5df2\u6210\u529f\u7ed1\u5b9a\u81f3\u5f53\u524d\u5fae\u4fe1\u53f7")
        tv_replace_tv2?.setText("\u6362\u7ed1\u6210\u529f\u540e\u81ea\u52a8\u89e3\u9664\u4e4b\u524d\u8d26\u53f7\u7ed1\u5b9a\u5173\u7cfb")
        tv_replace_wx_title?.setText("\u6362\u7ed1\u6210\u529f")
        tv_replace_now_state?.setText("\u5f53\u524d\u5fae\u4fe1")
        // Switches the state label to the green outline and color, marking the current account as
        // the bound one.
        tv_replace_now_state?.setBackground(resources.getDrawable(R.drawable.shape_green_line))
        tv_replace_now_state?.setTextColor(resources.getColor(R.color.cl_47c88a))

    }

    /**
     * Starts a 500 ms alpha animation on the view; a null view gives the animator no target to
     * change.
     */
    private fun animateAlpha(view: View?, startAlpha: Float, endAlpha: Float) {
        val animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha)
        animator.duration = 500
        animator.start()
    }

}
