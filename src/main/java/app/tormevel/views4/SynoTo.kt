/*
 * Extension properties on View that find a title bar, a ViewPager and its FixedIndicatorView by id
 * through ViewFinder.findView on every read.
 */
package app.tormevel.views4

import android.view.View

import androidx.viewpager.widget.ViewPager

import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder
import com.shizhefei.view.indicator.FixedIndicatorView

      /**
       * This has the same name as titleView in app.msgsetting.views but uses another R class and
       * id.
       */
      val View.titleView: TitleView
          get() = ViewFinder.findView(this, R.id.title_view, TitleView::class.java)
      val View.viewPager: ViewPager
          get() = ViewFinder.findView(this, R.id.viewPager, ViewPager::class.java)
      val View.indicatorView: FixedIndicatorView
          get() = ViewFinder.findView(this, R.id.view_indicator, FixedIndicatorView::class.java)
