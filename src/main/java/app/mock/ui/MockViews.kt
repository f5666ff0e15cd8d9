package app.mock.ui

import android.view.View

import com.evdanix.mock.view.OpenMockExamView
import com.evdanix_mock.R
import com.kanyun.kace.ViewFinder

/**
 * Resolved from com.evdanix_mock.R and typed as the module's OpenMockExamView.
 */
fun View.findOpenMockExamView(): OpenMockExamView {
    return ViewFinder.findView(this, R.id.open_mock_exam_view, OpenMockExamView::class.java)
}
