/*
 * Shows a list of collected personal-information categories, each as a BasicInfoView row with a
 * title and description, under a title bar whose back image closes the screen. findView must run
 * before initView and initDataAfterView, because both read the lateinit view fields it fills.
 * Tapping a row's more action opens UserBasicInfoListActivity, passing the row's category title as
 * the "basicInfoType" extra. The third row is hidden, so only two categories are visible.
 */
package duia.lorlevia.login.ui.userinfo.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.view.TitleView
import duia.lorlevia.login.R
import duia.lorlevia.login.ui.userlogin.view.BasicInfoView

class UserBasicInfoActivity : DActivity() {
    /**
     * Reading any of these before findView assigns them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var t_title_view: TitleView
    private lateinit var biv_basic1: BasicInfoView
    private lateinit var biv_basic2: BasicInfoView
    private lateinit var biv_basic3: BasicInfoView
    override fun onClick(v: View?) {
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        this.t_title_view = findViewById<TitleView>(R.id.t_title_view)
        this.biv_basic1 = findViewById<BasicInfoView>(R.id.biv_basic1)
        this.biv_basic2 = findViewById<BasicInfoView>(R.id.biv_basic2)
        this.biv_basic3 = findViewById<BasicInfoView>(R.id.biv_basic3)
    }

    override fun getCreateViewLayoutId(): Int {

        return R.layout.activity_login_basicinfo
    }

    @Override
    override fun initDataBeforeView() {
    }

    @Override
    override fun initDataAfterView() {
        // All three handlers share this one Intent, so each tap overwrites "basicInfoType" just
        // before starting, and the extra always holds the tapped row's title.
        val intent: Intent = Intent(this,UserBasicInfoListActivity::class.java)
        biv_basic1.setBasicInfo(
            "基本信息",
            "为支持您创建账号及登录、验证身份、我们将在您完善账号信息、进行身份验证、享受服务时、看课做题答疑时、下单时、收集使用您的学员代码、昵称、手机号码、电子邮箱、收货地址、身份信息及其他基本信息记录"
        )
        biv_basic2.setBasicInfo(
            "使用过程信息",
            "为向您提供看课做题答疑服务、展示、搜索、浏览、搜藏及关注记录、个性化推荐服务，我们将在您使用相应的产品或服务时，手机使用您的相关记录"
        )
        biv_basic3.setBasicInfo(
            "设备信息",
            "为支持您创建账号及登录、验证身份、我们将在您完善账号信息、进行身份验证、享受服务时、看课做题答疑时、下单时、收集使用您的学员代码、昵称、手机号码、电子邮箱、收货地址、身份信息及其他基本信息记录"
        )
        biv_basic1.setCollectionClick("", false) {
        }
        biv_basic2.setCollectionClick("", false) {
        }
        biv_basic3.setCollectionClick("", false) {
        }


        biv_basic1.setMoreClickable(true) {
            intent.putExtra("basicInfoType","基本信息")
            startActivity(intent)
        }
        biv_basic2.setMoreClickable(true) {
            intent.putExtra("basicInfoType","使用过程信息")
            startActivity(intent)
        }
        // A gone row takes no layout space and gets no taps, so its handler below stays
        // unreachable while it is hidden.
        biv_basic3.visibility=View.GONE
        biv_basic3.setMoreClickable(true) {
            intent.putExtra("basicInfoType","设备信息")
            startActivity(intent)
        }

    }

    @Override
    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        // The setters chain on the returned TitleView, giving a white bar with a dark middle
        // title.
        t_title_view.setBgRes(R.color.cl_ffffff)
            .setMiddleTextRes("已收集个人信息清单", R.color.cl_333333)
            .setLeftImage(R.drawable.tc_v3_0_title_back_img_black) { view: View? ->
                finish()
            }
    }

    @Override
    override fun initListener() {
    }

}
