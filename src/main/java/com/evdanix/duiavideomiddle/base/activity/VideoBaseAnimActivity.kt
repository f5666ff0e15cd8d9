package com.evdanix.duiavideomiddle.base.activity

import android.os.Bundle

/** A video module screen that fades in when opened and out when closed. */
abstract class VideoBaseAnimActivity : VideoBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
