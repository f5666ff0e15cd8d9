// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout mock_share_layout, on a view inflated from it (the mock
// contest's share picture); each finds its view by id.
package kotlinx.android.synthetic.main.mock_share_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.lorlevia.R

val View.tv_app_name: TextView
    get() = findViewById(R.id.tv_app_name)

val View.tv_title_right: TextView
    get() = findViewById(R.id.tv_title_right)

val View.rv_mock_exam: RecyclerView
    get() = findViewById(R.id.rv_mock_exam)

val View.iv_qcode: ImageView
    get() = findViewById(R.id.iv_qcode)
