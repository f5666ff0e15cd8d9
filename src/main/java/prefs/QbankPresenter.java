package prefs;

import android.content.Context;

import com.evdanix.tool_core.utils.SpUtils;

/**
 * The class pages' one-time guide flags, kept in the SharedPreferences file of the given name.
 */
public class QbankPresenter extends SpUtils {

    public QbankPresenter(Context context, String name) {
        super(context, name);
    }
}
