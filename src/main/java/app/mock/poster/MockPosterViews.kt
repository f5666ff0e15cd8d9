package app.mock.poster

import android.view.View
import com.evdanix.posters.ui.PosterBannerView
import com.evdanix_mock.R
import com.kanyun.kace.ViewFinder

/**
 * 模考页顶部海报视图入口。
 */
internal fun View.findTopPoster() = ViewFinder.findView(this, R.id.mock_top_posterview, PosterBannerView::class.java)
