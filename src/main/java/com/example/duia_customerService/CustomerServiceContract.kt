/*
 * Declares the chat screen's three callbacks and the presenter operations that
 * CustomerServiceActivity calls.
 */
package com.example.duia_customerService

import android.content.Context
import android.content.Intent
import com.example.duia_customerService.base.IPresenter
import com.example.duia_customerService.base.IView
import com.example.duia_customerService.events.ChatEvent
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Dialogue
import com.example.duia_customerService.model.WeChatInfoBean
import io.reactivex.subjects.PublishSubject

/**
 * The robot chat screen and its presenter.
 */
interface CustomerServiceContract {

    interface View : IView {
        fun getContent(): Context?
        fun showData(chatInfo: ChatInfo<Any>)
        /**
         * Asks the screen to start a login for the given event; the activity later resumes the
         * chat with that same event.
         */
        fun login(event: ChatEvent)
    }

    interface Presenter<V : View> : IPresenter<V> {
        /**
         * Reads the launch extras; the activity calls it right after onAttach and before getTitle
         * and getEntNumber.
         */
        fun analysisBundle(intent: Intent)
        fun disposeObservableEvent()
        fun getAppId(): Int
        fun getChat(number: Int)
        fun getChatId(): Int
        fun getEntNumber(): Int
        fun getOriginalId()
        fun getPosition(): String
        fun getScene(): String
        fun getSkuId(): Int
        fun getTeacherUrl(): String?
        fun getTitle(): String?
        fun getWeChatInfo(): WeChatInfoBean?
        fun loginSuccess(event: ChatEvent?)
        /**
         * The subject that CustomerServiceActivity pushes option events into.
         */
        fun pubShowDialogue(): PublishSubject<ChatEvent>
        fun showChat(dialogue: Dialogue)
    }
}
