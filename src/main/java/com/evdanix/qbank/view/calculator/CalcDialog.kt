/*
 * A calculator dialog built in code. Each key press appends to a StringBuilder expression, and "="
 * hands the whole string to evaluate. evaluate parses it into numbers and operators and applies ×
 * and ÷ before + and −. Results are exact BigDecimal values, except that division is rounded to 16
 * significant digits. After "=" the result stays in the expression, so the next keys continue from
 * it.
 */
package com.evdanix.qbank.view.calculator

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evdanix.qbank.R
import java.math.BigDecimal
import java.math.MathContext

/**
 * The calculator of the answer page's "more" menu: digits, + - × ÷ with the usual precedence, C
 * to clear, = for the result. With the option enabled the expression typed so far shows above the
 * result.
 */
class CalcDialog : DialogFragment() {

    /**
     * The option must be set before onCreateView runs, because the expression line's visibility is
     * read only there. setOptionEnabled returns the same Settings, so calls can be chained.
     */
    class Settings {
        var isOptionEnabled = false
            private set

        fun setOptionEnabled(enabled: Boolean): Settings {
            isOptionEnabled = enabled
            return this
        }
    }

    val settings = Settings()
    private val expression = StringBuilder()
    private lateinit var expressionTv: TextView
    private lateinit var resultTv: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundResource(R.color.qbank_c_ffffff)
        expressionTv = TextView(context).apply { gravity = Gravity.END; setPadding(24, 16, 24, 0) }
        expressionTv.visibility = if (settings.isOptionEnabled) View.VISIBLE else View.GONE
        resultTv = TextView(context).apply { gravity = Gravity.END; textSize = 28f; setPadding(24, 8, 24, 16); text = "0" }
        root.addView(expressionTv)
        root.addView(resultTv)
        val keys = GridLayout(context)
        keys.columnCount = 4
        // A four-column grid fills row by row, so "=" sits alone on a fifth row.
        for (key in listOf("7", "8", "9", "÷", "4", "5", "6", "×", "1", "2", "3", "-", "C", "0", ".", "+", "=")) {
            keys.addView(TextView(context).apply {
                text = key
                gravity = Gravity.CENTER
                textSize = 20f
                setPadding(36, 24, 36, 24)
                setOnClickListener { press(key) }
            })
        }
        root.addView(keys)
        return root
    }

    fun press(key: String) {
        when (key) {
            "C" -> expression.setLength(0)
            "=" -> {
                val result = evaluate(expression.toString())
                expressionTv.text = expression.toString()
                expression.setLength(0)
                if (result != null) expression.append(result)
                resultTv.text = result ?: "错误"
                return
            }
            else -> expression.append(key)
        }
        expressionTv.text = expression.toString()
        resultTv.text = if (expression.isEmpty()) "0" else expression.toString()
    }

    /** The value of an expression of numbers and + - × ÷, or null when it can't be worked out. */
    fun evaluate(text: String): String? {
        val numbers = ArrayList<BigDecimal>()
        val operators = ArrayList<Char>()
        var number = StringBuilder()
        for (c in text) {
            // A sign met while no digits are collected becomes part of the number. So "-5" works,
            // and in "5×-3" the "-" after × starts the number -3.
            if (c in "+-×÷" && number.isNotEmpty()) {
                numbers.add(number.toString().toBigDecimalOrNull() ?: return null)
                operators.add(c)
                number = StringBuilder()
            } else {
                number.append(c)
            }
        }
        // A trailing operator leaves the last number empty, which parses to null and fails the
        // whole evaluation.
        numbers.add(number.toString().toBigDecimalOrNull() ?: return null)
        // × and ÷ first, then + and - from left to right
        var i = 0
        // Example "2+3×4": numbers are [2, 3, 4] and operators [+, ×]. Index 0 is +, so it is
        // skipped. Index 1 folds 3×4 into 12, giving [2, 12] and [+], and the sum is then 14.
        while (i < operators.size) {
            val op = operators[i]
            if (op == '×' || op == '÷') {
                val right = numbers[i + 1]
                if (op == '÷' && right.signum() == 0) return null
                numbers[i] = if (op == '×') numbers[i].multiply(right) else numbers[i].divide(right, MathContext.DECIMAL64)
                numbers.removeAt(i + 1)
                operators.removeAt(i)
            } else {
                i++
            }
        }
        var result = numbers[0]
        for (j in operators.indices) {
            result = if (operators[j] == '+') result.add(numbers[j + 1]) else result.subtract(numbers[j + 1])
        }
        // stripTrailingZeros turns 6.00 into 6, and toPlainString writes 1000 rather than the 1E+3
        // that stripping would otherwise print.
        return result.stripTrailingZeros().toPlainString()
    }
}
