package duia.lorlevia.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

/** Waits for the app's requests (sent on Rx's io thread, answered on the main one) and reads its toasts. */
public final class LoginTestSupport {

    private LoginTestSupport() {
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The text of the last toast the app showed (its own toasts carry it in their view's tv_toast); the served Umeng
     * SDK's start-up toast, shown by the Application under Robolectric, is skipped.
     */
    public static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        if (toast.getView() != null) {
            TextView own = toast.getView().findViewById(R.id.tv_toast);
            if (own != null) text = own.getText().toString();
        }
        return text != null && text.startsWith("SDK 初始化失败") ? null : text;
    }
}
