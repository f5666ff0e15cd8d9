/*
 * An EditText that rejects any insertion containing an emoji-range character or one of a fixed set
 * of ASCII and full-width punctuation marks, showing a toast for each case. The constructors
 * install both filters through the inherited setFilters, which replaces the whole filter set.
 * Special characters are checked first, and a rejection by either filter empties the insertion.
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
 * 筛选emoji表情和特殊字符
 *
 */
public class EditTextFilterSpecialCharacter extends EditText {
    /**
     * 表情过滤器
     */
    private InputFilter emojiFilter = new InputFilter() {
        Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emojiPattern.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtil.showToast(getContext(), getResources().getString(R.string.dont_suppor_face));
                return "";
            }
            // Null keeps the input unchanged.
            return null;
        }
    };


    /**
     * 特殊字符过滤器
     * 匹配常见的半角和全角标点符号
     */
    private InputFilter specialCharFilter = new InputFilter() {
        // Inside a Java string "\\\\" becomes the regex text \\, so the class contains a
        // backslash, and the escaped brackets after it are the literal bracket characters.
        // Full-width punctuation is listed alongside the ASCII marks.
        Pattern specialCharPattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\\\\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Any single listed mark anywhere in the inserted text drops all of it, so pasting
            // hello! inserts nothing rather than hello. Letters, digits, spaces, the ASCII hyphen
            // and the underscore are not in the class and pass through.
            Matcher emojiMatcher = specialCharPattern.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtil.showToast(getContext(), getResources().getString(R.string.dont_suppor_special_character));
                return "";
            }
            return null;
        }
    };


    /**
     * Keeps the installed array, with the special-character filter first.
     */
    public InputFilter[] filters;

    public EditTextFilterSpecialCharacter(Context context) {
        super(context);
        filters = new InputFilter[]{specialCharFilter, emojiFilter};
        setFilters(filters);
    }

    public EditTextFilterSpecialCharacter(Context context, AttributeSet attrs) {
        super(context, attrs);
        filters = new InputFilter[]{specialCharFilter, emojiFilter};
        setFilters(filters);
    }

}
