// Stand-in for JPush (JiGuang push, not served): no push server can be reached here, so no message arrives; the
// action and extra names are the ones its broadcasts carry.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
