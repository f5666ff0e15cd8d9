// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout mock_exam_dialog_share_layout, on a view inflated from it
// (the mock contest's second share dialog); each finds its view by id.
package kotlinx.android.synthetic.main.mock_exam_dialog_share_layout.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.lorlevia.R

val View.ll_share_weixin: LinearLayout
    get() = findViewById(R.id.ll_share_weixin)

val View.ll_share_moments: LinearLayout
    get() = findViewById(R.id.ll_share_moments)

val View.tv_cancel: TextView
    get() = findViewById(R.id.tv_cancel)
