// Stand-in for the quick-login SDK's settings (cc.quicklogin, not served): the key its requests are
// encrypted with. The SDK's service hands that key out; here one is made once per install and kept.
package cc.quicklogin.core.util;

import android.content.Context;

import java.util.UUID;

public class SdkConfig extends PreferenceStore {
    private static SdkConfig instance;

    private SdkConfig(Context context) {
        super(context, "quick_login_sdk_config");
    }

    public static synchronized SdkConfig getInstance(Context context) {
        if (instance == null) {
            instance = new SdkConfig(context.getApplicationContext());
        }
        return instance;
    }

    public String getEncryptKey() {
        String key = getString("encrypt_key");
        if (key == null) {
            key = UUID.randomUUID().toString().replace("-", "");
            putString("encrypt_key", key);
        }
        return key;
    }
}
