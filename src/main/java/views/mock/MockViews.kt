package views.mock

import android.app.Activity

import androidx.fragment.app.Fragment

import com.evdanix.mock.view.OpenMockExamView
import com.evdanix_mock.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The R used here is com.evdanix_mock.R, so the id must come from that module's resources.
 */
val Activity.openMockExam
    get() = (this as AndroidExtensionsBase).openMockExam
val Fragment.openMockExam
    get() = (this as AndroidExtensionsBase).openMockExam
// Shared lookup through the kace view cache of the owning screen.
private inline val AndroidExtensionsBase.openMockExam
    get() = findViewByIdCached(this, R.id.open_mock_exam_view, OpenMockExamView::class.java)
