/*
 * Shows a short toast through the Application context from ApplicationHolder.
 */
package pay.utils;

import android.widget.Toast;

public class ToastUtils2 {

    /**
     * 显示一个短时Toast
     */
    public static void showToast(String info) {
        Toast.makeText(ApplicationHolder.getApplication(), info, Toast.LENGTH_SHORT).show();
    }
}
