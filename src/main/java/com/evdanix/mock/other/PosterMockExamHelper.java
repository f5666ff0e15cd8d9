package com.evdanix.mock.other;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.ui.PosterBannerView;
import com.evdanix_mock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The poster row above the class mock exams (layout mock_item_posterview): holds the row's banner and
 * shows the posters that came with the exam list, or hides the banner when none came.
 */
public class PosterMockExamHelper {
    private final FragmentActivity activity;
    public PosterRow mock_top_posterview;

    public PosterMockExamHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public void initView(View view) {
        mock_top_posterview = new PosterRow((PosterBannerView) view.findViewById(R.id.mock_top_posterview));
    }

    /** The row's banner. */
    public static class PosterRow {
        private final PosterBannerView banner;

        PosterRow(PosterBannerView banner) {
            this.banner = banner;
        }

        public void setData(List<PosterBean> posters) {
            if (posters == null || posters.isEmpty()) {
                banner.setVisibility(View.GONE);
            } else {
                banner.setVisibility(View.VISIBLE);
                banner.setPosters(new ArrayList<>(posters));
            }
        }
    }
}
