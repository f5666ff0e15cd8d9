/*
 * An activity that lists, row by row, the personal data collected for one category, with a link to
 * view or change each item. The category string arrives as the "basicInfoType" intent extra and is
 * stored in a lateinit field. The title and the row contents are both built from that field. So
 * initDataBeforeView must run before initView and initDataAfterView, or reading the field throws.
 * findView binds the title and the five fixed rows that the other methods fill.
 */
package duia.lorlevia.login.ui.userinfo.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.view.TitleView
import app.facade.UserInfoHelper
import com.evdanix.qbank_transfer.QbankTransferHelper
import duia.lorlevia.login.R
import duia.lorlevia.login.ui.getpw.LoginUpdatePwdActivity
import duia.lorlevia.login.ui.userlogin.view.BasicInfoView

class UserBasicInfoListActivity : DActivity() {
    private lateinit var titleView: TitleView
    private lateinit var basicInfoView1: BasicInfoView
    private lateinit var basicInfoView2: BasicInfoView
    private lateinit var basicInfoView3: BasicInfoView
    private lateinit var basicInfoView4: BasicInfoView
    private lateinit var basicInfoView5: BasicInfoView
    /**
     * Holds the raw category string from the intent. It is used both as the title text and as the
     * key that picks which rows to fill.
     */
    private lateinit var basicInfoType: String

    override fun onClick(v: View?) {
    }

    private fun onTitleBackClick(v: View) {
        finish()
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        titleView = findViewById(R.id.t_title_view)
        basicInfoView1 = findViewById(R.id.biv_basic1)
        basicInfoView2 = findViewById(R.id.biv_basic2)
        basicInfoView3 = findViewById(R.id.biv_basic3)
        basicInfoView4 = findViewById(R.id.biv_basic4)
        basicInfoView5 = findViewById(R.id.biv_basic5)
    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.activity_login_basicinfolist
    }

    override fun initDataAfterView() {
        // Only the categories "基本信息" and "使用过程信息" fill rows. "设备信息" and any unmatched string leave
        // all five rows exactly as the layout defines them.
        when (basicInfoType) {
            "基本信息" -> {
                basicInfoView1.setBasicInfo("头像", "使用目的   完善账号信息", "使用场景   用户注册时", "收集情况   收集1条", "信息内容   ")
                basicInfoView1.setCollectionClick("个人信息", true) {
                    startActivity(Intent(this, UserInfoActivity::class.java))
                }
                basicInfoView2.setBasicInfo("昵称", "使用目的   完善账号信息", "使用场景   用户注册时","收集情况   收集1条", "信息内容   ")
                basicInfoView2.setCollectionClick("个人信息", true) {
                    startActivity(Intent(this, UserInfoActivity::class.java))
                }
                basicInfoView3.setBasicInfo("学籍姓名", "使用目的   完善账号信息", "使用场景   用户注册时","收集情况   收集1条", "信息内容   ")
                basicInfoView3.setCollectionClick("个人信息", true) {
                    startActivity(Intent(this, UserInfoActivity::class.java))
                }
                basicInfoView4.setBasicInfo("手机号", "使用目的   创建账号；身份验证", "使用场景   用户注册时","收集情况   收集1条", "信息内容   ")
                // The phone row shows the stored mobile value from UserInfoHelper instead of a
                // link label. It passes false and an empty click action.
                basicInfoView4.setCollectionClick(UserInfoHelper.getMobile2(), false) { }
                basicInfoView5.setBasicInfo("账号及密码", "使用目的   创建账号", "使用场景   用户首次创建账号时；修改密码时","收集情况   收集1条", "信息内容   ")
                basicInfoView5.setCollectionClick("修改登录密码", true) {
                    startActivity(Intent(this, LoginUpdatePwdActivity::class.java))
                }
            }
            "设备信息" -> {
            }
            "使用过程信息" -> {
                basicInfoView1.setBasicInfo("做题记录", "使用目的   为用户提供个性化服务", "使用场景   用户做题时","收集情况   详见做题记录页", "信息内容   ")
                basicInfoView1.setCollectionClick("做题记录", true) {
                    QbankTransferHelper.toRecord()
                }
                // This category has a single entry, so the four unused rows are hidden rather than
                // left showing layout defaults.
                basicInfoView2.visibility = View.GONE
                basicInfoView3.visibility = View.GONE
                basicInfoView4.visibility = View.GONE
                basicInfoView5.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * 设置数据的方法
     */
    override fun initDataBeforeView() {
        // getStringExtra returns null when the extra is absent, and the non-null cast then throws
        // before any view is set up.
        basicInfoType = intent.getStringExtra("basicInfoType") as String
    }

    /**
     * 设置监听的方法
     */
    override fun initListener() {
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        // The middle title text is the category string itself. The back image closes the activity
        // through onTitleBackClick.
        titleView
            .setBgRes(R.color.cl_ffffff)
            .setMiddleTextRes(basicInfoType, R.color.cl_333333)
            .setLeftImage(R.drawable.tc_v3_0_title_back_img_black) { view -> onTitleBackClick(view) }
    }
}
