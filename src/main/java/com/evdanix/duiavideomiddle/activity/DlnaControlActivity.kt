package com.evdanix.duiavideomiddle.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.evdanix.duiavideomiddle.cling.ClingManager
import com.evdanix.duiavideomiddle.cling.callback.CallbackResult
import com.evdanix.duiavideomiddle.cling.callback.HomeDataHelper

/**
 * Casting control: plays the lesson ClingManager was attached to on the renderer chosen in the player's casting
 * popup, from "progress" (seconds, the player's position); shows what it casts, or closes when the renderer
 * does not take it.
 */
class DlnaControlActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val label = TextView(this)
        label.text = ClingManager.getInstance().title
        setContentView(label)
        val progress = intent.getIntExtra("progress", 0)
        ClingManager.getInstance().playMedia(object : HomeDataHelper {
            override fun success(result: CallbackResult?) {
                if (progress > 0) ClingManager.getInstance().seek(progress * 1000L, null)
            }

            override fun failure(result: CallbackResult?) {
                runOnUiThread { finish() }
            }
        })
    }
}
