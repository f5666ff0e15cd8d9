// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout mock_dialog_mock_share, on a view inflated from it (the
// mock contest's share dialog); each finds its view by id.
package kotlinx.android.synthetic.main.mock_dialog_mock_share.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.lorlevia.R

val View.iv_close: ImageView
    get() = findViewById(R.id.iv_close)

val View.tv_share: TextView
    get() = findViewById(R.id.tv_share)
