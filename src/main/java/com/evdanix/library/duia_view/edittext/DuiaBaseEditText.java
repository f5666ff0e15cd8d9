/*
 * An EditText that drops inserted text containing emoji-range characters and strips ampersands,
 * showing a toast in each case. Each constructor registers the two filters through the overridden
 * setFilters, which appends to the filters the view already holds instead of replacing them.
 * Callers that add their own filters later therefore keep both checks. Android runs filters in
 * array order, each on the previous one's output, so ampersands are removed before the emoji check
 * sees the text.
 */
package com.evdanix.library.duia_view.edittext;

import android.content.Context;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.RequiresApi;

import com.evdanix.library.duia_utils.R;
import com.evdanix.library.duia_utils.ToastUtil;
import com.tencent.mars.xlog.Log;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 筛选emoji表情和&符号
 *
 */
public class DuiaBaseEditText extends EditText {

    /**
     * 表情过滤器
     * 匹配 U+1F000-U+1F7FF 以及 U+2600-U+27FF 范围内的字符
     */
    private InputFilter emojiFilter = new InputFilter() {
        Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The pattern is searched across the whole source, and one match rejects the entire
            // insertion: returning an empty string inserts nothing, so a paste of ten letters plus
            // one emoji adds none of them.
            Matcher emojiMatcher = emojiPattern.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtil.showToast(getContext(), getResources().getString(R.string.dont_suppor_face));
                return "";
            }
            // Null tells the framework to keep the input as typed.
            return null;
        }
    };

    /**
     * &符号过滤器
     * 提示并去掉输入中的&
     */
    private InputFilter ampersandFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Every keystroke or paste reaching this filter is logged with its length only.
            String sourceContent = source.toString();
            Log.d("BaseEditText", "input length: " + sourceContent.length());
            if (sourceContent.contains("&")) {
                ToastUtil.showToast(getContext(), "暂不支持&");
                // Only the ampersands are removed and the rest is kept, so typing or pasting a&b
                // inserts ab; the result is a plain String, so spans on the pasted text are not
                // carried over.
                return sourceContent.replaceAll("&", "");
            }
            return null;
        }
    };

    public DuiaBaseEditText(Context context) {
        super(context);
        setFilters(new InputFilter[]{ampersandFilter, emojiFilter});
    }

    public DuiaBaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{ampersandFilter, emojiFilter});
    }

    public DuiaBaseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(new InputFilter[]{ampersandFilter, emojiFilter});
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DuiaBaseEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setFilters(new InputFilter[]{ampersandFilter, emojiFilter});
    }

    /**
     * 将新的过滤器与已有的过滤器合并，避免外部设置过滤器时覆盖掉emoji表情以及特殊字符的过滤
     *
     * @param readFilters
     */
    @Override
    public void setFilters(InputFilter[] readFilters) {
        // Merging keeps the earlier filters first and appends the new ones: with {ampersand,
        // emoji} already set, passing {length filter} yields {ampersand, emoji, length filter}. An
        // empty array leaves the set unchanged, and a filter passed again is stored twice.
        InputFilter[] saveFilters = getFilters();

        if (saveFilters == null || saveFilters.length <= 0) {
            super.setFilters(readFilters);
            return;
        } else {
            //合并过滤器
            InputFilter[] finalFilterArray = Arrays.copyOf(saveFilters, saveFilters.length + readFilters.length);
            System.arraycopy(readFilters, 0, finalFilterArray, saveFilters.length, readFilters.length);
            super.setFilters(finalFilterArray);
        }
    }
}
