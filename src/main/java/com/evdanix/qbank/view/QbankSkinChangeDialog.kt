/*
 * Shows a single centred line of text whose wording depends on the mode passed to newInstance, and
 * closes on a tap anywhere on it. The mode travels in the arguments Bundle under "skin_mode" as
 * the enum's name, so onCreateView reads it back from there rather than from a field.
 */
package com.evdanix.qbank.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evdanix.qbank.R

/**
 * Tells the user the answer pages switch to day or night mode (the home's day/night switch); a tap
 * closes it.
 */
class QbankSkinChangeDialog : DialogFragment() {

    enum class SkinMode { day, night }

    companion object {
        fun newInstance(mode: SkinMode): QbankSkinChangeDialog = QbankSkinChangeDialog().apply {
            arguments = Bundle().apply { putString("skin_mode", mode.name) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Any value other than the night name, including missing arguments, falls back to the day
        // text.
        val night = arguments?.getString("skin_mode") == SkinMode.night.name
        return TextView(inflater.context).apply {
            setText(if (night) R.string.qbank_skin_night else R.string.qbank_skin_day)
            gravity = Gravity.CENTER
            setPadding(48, 32, 48, 32)
            setOnClickListener { dismiss() }
        }
    }
}
