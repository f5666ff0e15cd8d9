package app.mock.poster

import android.view.View
import com.evdanix.posters.ui.PosterBannerView
import com.evdanix_mock.R
import com.kanyun.kace.g_2

/**
 * 模考页顶部海报视图入口。
 */
internal fun View.findTopPoster() = g_2.a(this, R.id.mock_top_posterview, PosterBannerView::class.java)
