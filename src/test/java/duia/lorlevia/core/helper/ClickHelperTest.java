/*
 * Checks that a view's click handler set through ClickHelper counts a second, immediate tap as
 * nothing, then counts again once the paused main looper's clock has moved past the click window.
 */
package duia.lorlevia.core.helper;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A second tap within the click window is dropped, so one tap sends one request. */
@RunWith(RobolectricTestRunner.class)
public class ClickHelperTest {

    @Test
    public void repeatedTapWithinTheWindowIsDropped() {
        View button = new View(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda change the count, since a captured local must be
        // effectively final.
        final int[] clicks = {0};
        ClickHelper.setOnClick(button, v -> clicks[0]++);
        button.performClick();
        button.performClick();
        assertEquals(1, clicks[0]);
        // Moving the main looper's clock forward by exactly CLICK_WINDOW_MS is enough for the
        // window to run out, so the third tap counts.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickHelper.CLICK_WINDOW_MS));
        button.performClick();
        assertEquals(2, clicks[0]);
    }
}
