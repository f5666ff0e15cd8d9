package duia.living.sdk.chat.tools;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.evdanix.tool_core.helper.AppContext;

/**
 * Chat text helpers.
 */
public class ChatInputUtils {

    /** The text shown as the picture (the whole text is the picture's alternative). */
    public static SpannableString convetToSpan(String text, Bitmap bitmap) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ImageSpan(AppContext.getApplication(), bitmap), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
