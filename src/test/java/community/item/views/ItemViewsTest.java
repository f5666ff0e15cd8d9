package community.item.views;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.evdanix.community.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** List rows share their ids: a row's view accessor must give that row's own view, also after the row is rebuilt. */
@RunWith(RobolectricTestRunner.class)
public class ItemViewsTest {

    private static FrameLayout row(Context context, TextView maxnum) {
        FrameLayout row = new FrameLayout(context);
        maxnum.setId(R.id.tv_maxnum);
        row.addView(maxnum);
        return row;
    }

    @Test
    public void eachRowGetsItsOwnViewAndARebuiltRowItsNewOne() {
        Context context = ApplicationProvider.getApplicationContext();
        TextView first = new TextView(context);
        TextView second = new TextView(context);
        FrameLayout rowA = row(context, first);
        FrameLayout rowB = row(context, second);

        assertSame(first, ItemViewsKt.getTvMaxnum(rowA));
        assertSame(second, ItemViewsKt.getTvMaxnum(rowB));

        rowA.removeAllViews();
        TextView rebuilt = new TextView(context);
        rebuilt.setId(R.id.tv_maxnum);
        rowA.addView(rebuilt);
        assertSame(rebuilt, ItemViewsKt.getTvMaxnum(rowA));
    }
}
