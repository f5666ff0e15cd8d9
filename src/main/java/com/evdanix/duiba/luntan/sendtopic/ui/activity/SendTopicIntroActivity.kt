/*
 * Shows the posting entry page: a dated header over a translucent panel, then buttons for posting
 * a topic, asking for help, the daily-post list or the camera note feature, plus a close button.
 * initViews wires every button through RxView click streams throttled to one event per second.
 * Each action handler first checks the network and, when offline, shows a toast and closes the
 * page. Signed-in users (USERID above 0) are sent onward and the page finishes, while others go to
 * the login flow and the page stays open. Online flags and a switch then decide which entries are
 * visible.
 */
package com.evdanix.duiba.luntan.sendtopic.ui.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.LoginJumpHelper
import com.evdanix.duiba.luntan.R
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.library.duia_utils.ToastUtil
import com.jakewharton.rxbinding2.view.RxView
import com.lidroid.xutils.util.h_2
import com.umeng.analytics.MobclickAgent
import app.config.OnlineConfigFlags
import feature.EverydayPriseSwitch
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * description ： 发帖引导页
 */

class SendTopicIntroActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.lt_activity_sendtopic_intro
    }

    override fun initViews() {
        val background = findViewById<ImageView>(R.id.tv_backgroud)
        background?.setBackgroundColor(Color.parseColor("#000000"))

        val calendar: Calendar = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so the +1 turns March (2) into "3月"; DAY_OF_MONTH is
        // already 1-based.
        val month: Int = (calendar.get(Calendar.MONTH)) + 1
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        findViewById<TextView>(R.id.lt_intro_month).text = month.toString() + "月"
        findViewById<TextView>(R.id.lt_intro_day).text = day.toString()
        // mutate() gives this view its own drawable state, so setting alpha to 238 of 255 makes
        // only this panel slightly translucent and leaves other views using the same background
        // resource unchanged.
        findViewById<RelativeLayout>(R.id.sendtopic_intro_bj).background.mutate().setAlpha(238)

        //发表话题跳转
        val intent = Intent(applicationContext, SendTopicActivity::class.java)

        //显示 ‘加号记事本’
        if (AppTypeHelper.APP_TYPE == 4) {
            findViewById<LinearLayout>(R.id.lt_intro_note).setVisibility(View.VISIBLE)
        }

        RxView.clicks(findViewById<LinearLayout>(R.id.lt_intro_topic)).
                throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(o: Any) {
                if (!NetworkUtils2.isNetworkAvailable(applicationContext)) {
                    ToastUtil.showToastResId(this@SendTopicIntroActivity, R.string.lt_note_net_error)
                    finish()
                    return
                }
                // A signed-out user goes to login with the source tag "r_fbtzzc_bbsregister", and
                // this page is not finished.
                if (UserHelper.USERID > 0) {
                    intent.putExtra("type", 1)
                    startActivity(intent)
                    finish()
                } else
                    LoginJumpHelper().toLogin(applicationContext, "r_fbtzzc_bbsregister")
            }
            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })


        //求助
        RxView.clicks(findViewById<LinearLayout>(R.id.lt_intro_help)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(o: Any) {
                if (!NetworkUtils2.isNetworkAvailable(applicationContext)) {
                    ToastUtil.showToastResId(this@SendTopicIntroActivity, R.string.lt_note_net_error)
                    finish()
                    return
                }
                // The analytics event id is the group id followed by "qiuzhu", so group 5 gives
                // "5qiuzhu"; it is sent before the login check, so signed-out taps are counted
                // too.
                MobclickAgent.onEvent(this@SendTopicIntroActivity, SkuHelper.GROUP_ID.toString() + "qiuzhu")

                if (UserHelper.USERID > 0) {
                    intent.putExtra("type", 2)
                    startActivity(intent)
                    finish()
                } else {
                    LoginJumpHelper().toLogin(applicationContext, "r_fbtzzc_bbsregister")
                }
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
        //每日一帖
        RxView.clicks(findViewById<LinearLayout>(R.id.lt_intro_everyprace)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(o: Any) {
                if (!NetworkUtils2.isNetworkAvailable(applicationContext)) {
                    ToastUtil.showToastResId(this@SendTopicIntroActivity, R.string.lt_note_net_error)
                    finish()
                    return
                }
                if (UserHelper.USERID > 0) {
                    // A fresh intent is built here, so the shared topic intent is left unchanged;
                    // setPackage limits the action lookup to this app.
                    val intent = Intent()
                    intent.action="duiabang.intent.action.EverydayPriseListActivity"
                    intent.setPackage(packageName)
                    startActivity(intent)
                    finish()
                } else {
                    // Unlike the topic and help buttons, this login call passes no source tag.
                    LoginJumpHelper().toLogin(applicationContext)
                }
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
        // 加号记事本
        RxView.clicks(findViewById<LinearLayout>(R.id.lt_intro_note)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(o: Any) {
                if (!NetworkUtils2.isNetworkAvailable(applicationContext)) {
                    ToastUtil.showToastResId(this@SendTopicIntroActivity, R.string.lt_note_net_error)
                    finish()
                    return
                }
                if (!NetworkUtils2.isNetworkAvailable(applicationContext)) {
                    ToastUtil.showToastResId(applicationContext, R.string.lt_note_net_error)
                    return
                }
                val user = UserHelper
                if (user.USERID > 0) {
                    MobclickAgent.onEvent(applicationContext, SkuHelper.GROUP_ID.toString() + "jiahaojibiji")

                    // With OCR allowed, the camera screen is opened by action name with its output
                    // file at filesDir/pic.jpg, "general" content, the "noteFragment" path and an
                    // empty book name.
                    if (user.OCR_ALLOW) {
                        val intent = Intent()
                        val outputPath = File(applicationContext.filesDir, "pic.jpg")
                        intent.putExtra("outputFilePath", outputPath.absolutePath)
                        intent.putExtra("contentType", "general")
                        intent.putExtra("typePath", "noteFragment")
                        intent.putExtra("bookName", "")
                        intent.action = "com.evdanix.note.ocr.ui.ocr.ui.camera.CameraNewActivity"
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.setPackage(packageName)
                        startActivity(intent)
                        finish()
                    } else {
                        // Without OCR permission, the string "apply_for_ocr_token" is posted on
                        // the default EventBus for whichever subscriber handles it, and the page
                        // is not finished.
                        EventBus.getDefault().post("apply_for_ocr_token")
                        h_2.a(applicationContext, "token获取中，请稍后")
                    }

                } else {
                    LoginJumpHelper().toLogin(applicationContext)
                }
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })

        //关闭
        RxView.clicks(findViewById<IconFontTextView>(R.id.send_close)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(o: Any) {
                finish()
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })


        //隐藏求助模块
        if (!OnlineConfigFlags.isHasQiuZhu(applicationContext)) {
            findViewById<LinearLayout>(R.id.lt_intro_help).setVisibility(View.GONE)
        }
        //显示或隐藏每日一帖模块
        if (EverydayPriseSwitch.isOpen()) {
            findViewById<LinearLayout>(R.id.lt_intro_everyprace).setVisibility(View.VISIBLE)
        } else {
            findViewById<LinearLayout>(R.id.lt_intro_everyprace).setVisibility(View.GONE)
        }
    }

    override fun initData() {}


    override fun click(view: View) {
        TODO("not implemented")
    }
}
