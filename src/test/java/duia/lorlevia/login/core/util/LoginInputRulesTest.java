/*
 * Checks the phone and password rules of NetworkUtil2 with accepted and rejected samples. It also
 * drives CountdownUtil's static countdown by moving the main looper's clock forward, reading the
 * remaining seconds after each step.
 */
package duia.lorlevia.login.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The rules the login pages check before a request: the phone, the password, the code countdown. */
@RunWith(RobolectricTestRunner.class)
public class LoginInputRulesTest {

    @Test
    public void onlyElevenDigitMobileNumbersPass() {
        assertTrue(NetworkUtil2.isPhoneNumber("13800000001"));
        // This sample differs from the accepted one only in its second digit, so that digit alone
        // decides the refusal; the next has ten digits, and the last has spaces.
        assertFalse(NetworkUtil2.isPhoneNumber("12800000001"));
        assertFalse(NetworkUtil2.isPhoneNumber("1380000000"));
        assertFalse(NetworkUtil2.isPhoneNumber("138 0000 0001"));
    }

    @Test
    public void passwordsWithSpacesOrWideCharactersAreIllegal() {
        assertFalse(NetworkUtil2.isIllegalPassword("secret-1001"));
        assertTrue(NetworkUtil2.isIllegalPassword("secret 1001"));
        assertTrue(NetworkUtil2.isIllegalPassword("密码secret"));
    }

    @Test
    public void countdownRunsOutAfterItsSecondsAndOnCancel() {
        CountdownUtil.start(60);
        assertEquals(60, CountdownUtil.getRemaining());
        // After 59,500 ms of a 60-second count the value still reads 1. It reaches 0 only once the
        // full 60,000 ms have passed.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(59_500));
        assertEquals(1, CountdownUtil.getRemaining());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, CountdownUtil.getRemaining());
        // Starting a new count and cancelling it at once shows that cancel drops the remaining
        // seconds straight to 0.
        CountdownUtil.start(60);
        CountdownUtil.cancel();
        assertEquals(0, CountdownUtil.getRemaining());
    }
}
