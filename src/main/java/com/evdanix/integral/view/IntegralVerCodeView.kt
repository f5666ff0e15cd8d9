/*
 * A six-box verification code entry: characters typed or pasted into an EditText are moved into a
 * list of at most six, and the field is cleared so each later keystroke arrives on its own.
 * showCode copies that list into six TextViews and then notifies the listener. Once six characters
 * are held, the listener gets onSucess with the joined code; otherwise it gets onInput. Each press
 * of the delete key removes the last character. Both constructors call loadView, which inflates
 * the layout before wiring the listeners, because initEvent needs et_code to have been found.
 */
package com.evdanix.integral.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evdanix.integral.R

class IntegralVerCodeView : RelativeLayout {

    private var tv_code1: TextView? = null
    private var tv_code2: TextView? = null
    private var tv_code3: TextView? = null
    private var tv_code4: TextView? = null
    private var tv_code5: TextView? = null
    private var tv_code6: TextView? = null

    private var v1: View? = null
    private var v2: View? = null
    private var v3: View? = null
    private var v4: View? = null
    private var v5: View? = null
    private var v6: View? = null


    private var et_code: EditText? = null
    /**
     * Entered characters in order, one per entry; the watcher caps the list at six, and showCode
     * and getPhoneCode read it.
     */
    private val codes = ArrayList<String>()

    var mContext: Context? = null

    private var imm: InputMethodManager? = null


    private var onInputListener: OnInputListener? = null

    /**
     * With no listener, callBack returns early, so the boxes still update but nobody is told.
     */
    fun setOnInputListener(onInputListener: OnInputListener?) {
        this.onInputListener = onInputListener
    }

    interface OnInputListener {
        fun onInput()

        fun onSucess(code: String?)
    }

    constructor(context: Context) : super(context) {
        mContext = context
        loadView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        loadView()
    }

    /**
     * Box n shows codes[n-1], or is emptied when fewer are held; e.g. after deleting down to 2
     * entries, boxes 3 to 6 are blanked.
     */
    private fun showCode() {
        val code1 = if (codes.size >= 1) codes[0] else ""
        val code2 = if (codes.size >= 2) codes[1] else ""
        val code3 = if (codes.size >= 3) codes[2] else ""
        val code4 = if (codes.size >= 4) codes[3] else ""
        val code5 = if (codes.size >= 5) codes[4] else ""
        val code6 = if (codes.size >= 6) codes[5] else ""

        tv_code1?.text = code1
        tv_code2?.text = code2
        tv_code3?.text = code3
        tv_code4?.text = code4
        tv_code5?.text = code5
        tv_code6?.text = code6
        callBack()
    }

    /**
     * This runs on every refresh, so onSucess fires whenever exactly six entries are held,
     * including right after a paste; deletions report onInput.
     */
    private fun callBack() {
        if (onInputListener == null) {
            return
        }
        if (codes.size == 6) {
            onInputListener?.onSucess(getPhoneCode())
        } else {
            onInputListener?.onInput()
        }
    }

    /**
     * Joins the entries in order; with nothing entered the result is empty.
     */
    fun getPhoneCode(): String {
        val phoneCode = StringBuilder()
        for (code in codes) {
            phoneCode.append(code)
        }
        return phoneCode.toString()
    }

    private fun initEvent() {
        if (et_code != null) {
            et_code!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable) {
                    // The setText("") below runs this watcher again with empty text, and this
                    // guard skips that call.
                    if (editable.isNotEmpty()) {
                        //表示正在输入  先将edittext 内容设置为空  也只能这么着   这样的话就没有输入多个双行的问题
                        et_code?.setText("")
                        // For multi-character input such as a paste, characters are appended in
                        // order until six are held and the rest are dropped; e.g. pasting 12345678
                        // into an empty list keeps 123456.
                        if (editable.length > 1) {
                            for (i in 0 until editable.length) {
                                val charSrt = editable[i]
                                if (codes.size < 6) {
                                    codes.add(charSrt.toString())
                                }
                            }
                        } else {
                            // A single character typed when the list is already full is discarded,
                            // and the return skips showCode, so the listener is not called again.
                            if (codes.size >= 6) {
                                return
                            }
                            codes.add(editable.toString())
                        }
                        showCode()
                    }
                }
            })
        }

        if (et_code != null) {
            et_code!!.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    if (codes.size > 0) {
                        codes.removeAt(codes.size - 1)
                        showCode()
                        // The event is consumed only when an entry was removed; with an empty list
                        // the key falls through to the EditText.
                        return@setOnKeyListener true
                    }
                }
                false
            }
        }
    }


    private fun setColor() {

    }

    /**
     * Asks the keyboard to show 200 ms later, posted on et_code; nothing happens if either imm or
     * et_code is null.
     */
    fun showSoftInput() {
        if (imm != null && et_code != null) {
            et_code!!.postDelayed({
                imm?.showSoftInput(et_code, 0)
            }, 200)
        }
    }


    /**
     * 初始化view
     * @param view
     */
    private fun initView(view: View) {
        // A missing id makes these casts throw, since null cannot be cast to TextView.
        tv_code1 = view.findViewById<View>(R.id.tv_code1) as TextView
        tv_code2 = view.findViewById<View>(R.id.tv_code2) as TextView
        tv_code3 = view.findViewById<View>(R.id.tv_code3) as TextView
        tv_code4 = view.findViewById<View>(R.id.tv_code4) as TextView
        tv_code5 = view.findViewById<View>(R.id.tv_code5) as TextView
        tv_code6 = view.findViewById<View>(R.id.tv_code6) as TextView
        et_code = view.findViewById(R.id.et_code)

        v1 = view.findViewById(R.id.v1)
        v2 = view.findViewById(R.id.v2)
        v3 = view.findViewById(R.id.v3)
        v4 = view.findViewById(R.id.v4)
        v5 = view.findViewById(R.id.v5)
        v6 = view.findViewById(R.id.v6)

        v1?.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_dcdcdc))
        v2?.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_dcdcdc))
        v3?.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_dcdcdc))
        v4?.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_dcdcdc))
        v5?.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_dcdcdc))
        v6?.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_dcdcdc))


    }

    /**
     * inflate attaches the layout to this view, and initView searches it; initEvent must come
     * after initView because it only registers listeners once et_code has been found.
     */
    private fun loadView() {
        imm = mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = LayoutInflater.from(mContext).inflate(R.layout.inte_view_vercode, this)
        initView(view)
        initEvent()
    }
}
