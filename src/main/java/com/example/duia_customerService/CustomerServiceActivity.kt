/*
 * Runs the robot chat screen: it hands the launch intent to a presenter and shows each ChatInfo
 * the presenter returns in a list. Option taps arrive over EventBus and are forwarded to the
 * presenter's subject. A login request stores its event and calls the host's login jump; when the
 * screen resumes signed in, the stored event goes back to the presenter once.
 */
package com.example.duia_customerService

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.facade.UserInfoHelper
import com.example.duia_customerService.adapter.CustomerServiceMainAdapter
import com.example.duia_customerService.base.BasicActivity
import com.example.duia_customerService.events.ChatEvent
import com.example.duia_customerService.events.UploadCrmEvent
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.network.crm.CrmStatService
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The robot chat: the chat of the entry is fetched, its replies and options are shown one after another, a tapped
 * option (posted as a ChatEvent) goes on to its next dialogue; at the end the user is asked to log in and the
 * chat goes on after the login.
 */
class CustomerServiceActivity : BasicActivity(), CustomerServiceContract.View {

    private val presenter = CustomerServicePresenterImpl<CustomerServiceContract.View>(CompositeDisposable())
    private lateinit var adapter: CustomerServiceMainAdapter
    private lateinit var list: RecyclerView
    private var pendingLogin: ChatEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.customerservice_activity)
        presenter.onAttach(this)
        // Reads the intent before the title and the adapter are set up, since both take values
        // from it.
        presenter.analysisBundle(intent)
        findViewById<TextView>(R.id.customerservice_title).text = presenter.getTitle()
        findViewById<TextView>(R.id.customerservice_back).setOnClickListener { finish() }
        list = findViewById(R.id.customerservice_list)
        list.layoutManager = LinearLayoutManager(this)
        adapter = CustomerServiceMainAdapter(this, presenter.getEntNumber())
        list.adapter = adapter
        // Registered before the chat is requested, so option events posted from the list are
        // received; it is unregistered in onDestroy.
        EventBus.getDefault().register(this)
        presenter.getOriginalId()
        presenter.getChat(presenter.getEntNumber())
    }

    override fun onResume() {
        super.onResume()
        val event = pendingLogin
        if (event != null && UserInfoHelper.isLogin2()) {
            // Cleared before loginSuccess, so a later resume does not hand the same event back
            // twice.
            pendingLogin = null
            presenter.loginSuccess(event)
        }
    }

    override fun onDestroy() {
        // Unregisters first, so no EventBus event reaches the presenter after its subscriptions
        // are disposed and it is detached.
        EventBus.getDefault().unregister(this)
        presenter.disposeObservableEvent()
        presenter.onDetach()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatEvent(event: ChatEvent) {
        // Only feeds the event into the presenter's subject; whatever follows is done by that
        // subject's subscribers.
        presenter.pubShowDialogue().onNext(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadCrm(event: UploadCrmEvent) {
        CrmStatService.uploadChatInfoRegister(presenter.getSkuId(), presenter.getScene(), presenter.getPosition(),
                presenter.getChatId().toString(), emptyList())
    }

    override fun getContent(): Context? = this

    override fun showData(chatInfo: ChatInfo<Any>) {
        adapter.addData(chatInfo, presenter.getTeacherUrl(), presenter.getWeChatInfo())
        // Scrolls to the newest row after each addition, so the latest message stays in view.
        list.scrollToPosition(adapter.itemCount - 1)
    }

    override fun login(event: ChatEvent) {
        // Kept before the jump so onResume can pick it up. With no callback set, nothing opens and
        // the event stays pending.
        pendingLogin = event
        CustomerService.getJumCallBack()?.login(Bundle().apply {
            putInt("sku", presenter.getSkuId())
            putString("scene", presenter.getScene())
            putString("position", presenter.getPosition())
            putString("chatId", presenter.getChatId().toString())
        })
    }
}
