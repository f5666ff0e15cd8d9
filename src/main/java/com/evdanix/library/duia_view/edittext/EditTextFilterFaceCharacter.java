/*
 * An EditText whose constructors install a single emoji filter, which rejects any insertion
 * containing a character from the matched ranges and shows a toast. The inherited setFilters
 * replaces the whole set, so a later setFilters call by a caller drops this filter unless the
 * caller includes it again.
 */
package com.evdanix.library.duia_view.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.evdanix.library.duia_utils.R;
import com.evdanix.library.duia_utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 筛选emoji表情
 *
 */
public class EditTextFilterFaceCharacter extends EditText {
    /**
     * 表情过滤器
     * 匹配 U+1F000-U+1F7FF 以及 U+2600-U+27FF 范围内的字符
     */
    private InputFilter emojiFilter = new InputFilter() {
        Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emojiPattern.matcher(source);
            // One match drops the whole inserted text, not only the emoji.
            if (emojiMatcher.find()) {
                ToastUtil.showToast(getContext(), getResources().getString(R.string.dont_suppor_face));
                return "";
            }
            return null;
        }
    };

    /**
     * Keeps the array that was installed, with the emoji filter as its only entry.
     */
    public InputFilter[] filters;

    public EditTextFilterFaceCharacter(Context context) {
        super(context);
        filters = new InputFilter[]{emojiFilter};
        setFilters(filters);
    }

    public EditTextFilterFaceCharacter(Context context, AttributeSet attrs) {
        super(context, attrs);
        filters = new InputFilter[]{emojiFilter};
        setFilters(filters);
    }
}
