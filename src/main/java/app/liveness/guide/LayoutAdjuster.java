/*
 * Moves and shrinks guide views of a GrantActivity when two of its views overlap vertically. run
 * compares activity.j's bottom edge with activity.a's top edge, and when the second lies above the
 * first it places activity.o below the guide title with a 10 dp top margin, scales activity.p to
 * 90% and asks activity.n to lay out again.
 */
package app.liveness.guide;

import android.widget.RelativeLayout;

import com.megvii.lv5.sdk.R;
import com.megvii.lv5.sdk.detect.guide.GrantActivity;

import util.ScreenParams;

public class LayoutAdjuster implements Runnable {
    public final GrantActivity activity;

    public LayoutAdjuster(GrantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Edges are set only by a layout pass, so before one both read 0 and the condition fails.
        int belowTop = activity.j.getBottom();
        int logoBottom = activity.a.getTop();

        if (logoBottom < belowTop) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.o.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_megvii_liveness_guide_title);
            layoutParams.topMargin = ScreenParams.dpToPx(activity, 10.0f);
            activity.o.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams viewParams = (RelativeLayout.LayoutParams) activity.p.getLayoutParams();
            // Each run that meets the condition shrinks again, so a 200 px width becomes 180, then
            // 162.
            viewParams.width = (int) (viewParams.width * 0.9f);
            viewParams.height = (int) (viewParams.height * 0.9f);
            activity.p.setLayoutParams(viewParams);

            activity.n.requestLayout();
        }
    }
}
