// Stand-in for the China Mobile one-key-login SDK's view builder (duia.cmic.sso, not served): the
// clause page's title bar, either around the app's own bar view or a plain one (back button + title).
package duia.cmic.sso.sdk.network;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ClauseViewBuilder {

    private ClauseViewBuilder() {
    }

    /**
     * @param custom  the app's bar view, or null for the built-in one
     * @param barId   the bar's view id
     * @param backId  the back button's id (built-in bar only)
     * @param back    what the built-in back button does
     */
    public static RelativeLayout buildTitleBar(Context context, View custom, int barId, int backId,
                                               String title, View.OnClickListener back) {
        RelativeLayout bar = new RelativeLayout(context);
        bar.setId(barId);
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        bar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                custom != null ? ViewGroup.LayoutParams.WRAP_CONTENT : height));
        if (custom != null) {
            bar.addView(custom);
            return bar;
        }
        TextView backView = new TextView(context);
        backView.setId(backId);
        backView.setText("<");
        backView.setTextSize(20);
        backView.setGravity(Gravity.CENTER);
        backView.setOnClickListener(back);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(height, height);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(backView, backParams);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleView, titleParams);
        return bar;
    }
}
