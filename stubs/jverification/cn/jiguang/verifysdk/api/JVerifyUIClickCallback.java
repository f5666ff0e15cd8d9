// Stand-in for JVerification (JiGuang one-key login, not served): no operator network can be reached here, so
// one-key login is never available and every call reports failure to its callback.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
