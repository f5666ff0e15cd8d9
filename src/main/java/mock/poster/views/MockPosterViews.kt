/*
 * Exposes the view at com.evdanix_mock.R.id.mock_top_posterview as a PosterBannerView on both
 * Activity and Fragment. Each getter casts its receiver to AndroidExtensionsBase and then makes
 * one findViewByIdCached call.
 */
package mock.poster.views

import android.app.Activity
import androidx.fragment.app.Fragment
import com.evdanix.posters.ui.PosterBannerView
import com.evdanix_mock.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * @see com.evdanix_mock.R.id.mock_top_posterview
 */
val Activity.mockTopPosterview: PosterBannerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.mock_top_posterview, PosterBannerView::class.java)

/**
 * @see com.evdanix_mock.R.id.mock_top_posterview
 */
val Fragment.mockTopPosterview: PosterBannerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.mock_top_posterview, PosterBannerView::class.java)

/**
 * Passes this receiver with the same id and class as the getters, so its inferred result type is
 * PosterBannerView.
 */
private fun AndroidExtensionsBase.findMockTopPosterview() = findViewByIdCached(this, R.id.mock_top_posterview, PosterBannerView::class.java)
