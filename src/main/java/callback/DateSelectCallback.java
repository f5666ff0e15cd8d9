package callback;

import androidx.annotation.Nullable;

/**
 * The value picked in a picker dialog (null for "please choose"), with the dictionary code of the
 * field it is for (12040 course basics, 12033 education, ...).
 */
public interface DateSelectCallback {
    void getDialogDate(@Nullable String value, int code);
}
