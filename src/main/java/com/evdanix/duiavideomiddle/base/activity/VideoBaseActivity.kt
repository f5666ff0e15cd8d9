package com.evdanix.duiavideomiddle.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar

/**
 * Base of the video module's screens: the content view comes from getLayoutId(), then the status bar is set up
 * (immersionBarInit, on the screen's ImmersionBar) and the screen builds its views (initView).
 */
abstract class VideoBaseActivity : AppCompatActivity() {
    private var bar: ImmersionBar? = null

    val immersionBar: ImmersionBar
        @JvmName("immersionBarValue")
        get() = getImmersionBar()

    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    fun getImmersionBar(): ImmersionBar = bar ?: ImmersionBar.with(this).also { bar = it }

    open fun immersionBarInit() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        immersionBarInit()
        initView(savedInstanceState)
    }
}
