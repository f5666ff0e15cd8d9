package com.evdanix.lorlevia.me.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evdanix.signature.SignatureUtils;

import contract.ScanQRContract;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The "me" tab's QR-code login: a scanned login code is checked with the sign-on server through the
 * scanner's presenter and model; an accepted code opens the confirm screen, a spent or unknown one is refused
 * with the server's word.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanQRPresenterTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new StubServer().start();
    }

    @Before
    public void signRequests() {
        // as the application's start does (AppStartHelper.mustInit)
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** What the scanner screen was told, in order. */
    private static class ScanScreen implements ScanQRContract.ScanView {
        final List<String> told = new ArrayList<>();

        @Override
        public void onScanSuccess(int state) {
            told.add("success " + state);
        }

        @Override
        public void onScanFail(String message) {
            told.add("fail " + message);
        }

        @Override
        public void showWait() {
        }

        @Override
        public void hideWait() {
        }
    }

    private static void await(ScanScreen screen, int answers) throws InterruptedException {
        for (int i = 0; i < 100 && screen.told.size() < answers; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aLoginCodeIsAcceptedOnceThenRefused() throws Exception {
        ScanScreen screen = new ScanScreen();
        ScanQRPresenter presenter = new ScanQRPresenter(screen);

        presenter.submitScanCode("tk-web-1");
        await(screen, 1);
        presenter.submitScanCode("tk-web-1");
        await(screen, 2);
        presenter.submitManagerCode("tk-admin-1", "https://admin.example/");
        await(screen, 3);
        presenter.submitScanCode("tk-unknown");
        await(screen, 4);

        assertEquals("success 1", screen.told.get(0));
        assertEquals("fail This code has been used", screen.told.get(1));
        assertEquals("success 2", screen.told.get(2));
        assertEquals("fail This code has expired", screen.told.get(3));
    }
}
