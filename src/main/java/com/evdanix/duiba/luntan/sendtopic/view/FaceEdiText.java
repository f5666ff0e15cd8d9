/*
 * An edit text that shows emoji codes, written as lt_emoji_ followed by one to three digits, as
 * images. buildEmojiText strips the "[#" and "#]" markers, then addEmojiSpans finds each code,
 * looks up a drawable field of the same name by reflection and covers the code with an ImageSpan.
 * Pasting is intercepted so that clipboard text goes through the same conversion before it is
 * inserted.
 */
package com.evdanix.duiba.luntan.sendtopic.view;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.evdanix.duiba.luntan.R;
import com.evdanix.library.duia_view.edittext.DuiaBaseEditText;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceEdiText extends DuiaBaseEditText {

    public static final String EMOJI_PATTERN = "lt_emoji_[0-9]{1,3}";

    /**
     * Kept from the constructor and handed to buildEmojiText when pasting.
     */
    private Context context;

    public FaceEdiText(Context context) {
        super(context);
        this.context = context;
    }

    public FaceEdiText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FaceEdiText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    //添加表情
    public static void addEmojiSpans(Context context, SpannableString spannableString, Pattern pattern, int start) throws SecurityException, NoSuchFieldException, NumberFormatException, IllegalArgumentException, IllegalAccessException {

        // Each call builds a new matcher from the start of the string and ignores matches before
        // start. After spanning one match it recurses from that match's end and breaks, so the
        // depth of nested calls grows with the number of emoji.
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            //跳过起始位置之前已处理的匹配
            if (matcher.start() < start) {
                continue;
            }
            // A match that names no field of R.drawable is skipped and the loop goes on to the next
            // match.
            Field field;
            try {
                // The lookup uses the matched text exactly as found, so only codes spelled like a
                // drawable field name resolve.
                field = R.drawable.class.getDeclaredField(key);
            } catch (NoSuchFieldException e) {
                continue;
            }
            // Reads the static int resource id; an id of 0 leaves the code as plain text and the
            // loop moves on.
            int resId = Integer.parseInt(field.get(null).toString());
            if (resId != 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                ImageSpan imageSpan = new ImageSpan(context, bitmap);
                // E.g. "hilt_emoji_5": the match starts at 2 and the key is 10 long, so end is 12,
                // which equals the length, and no recursion follows.
                int end = matcher.start() + key.length();
                spannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (end < spannableString.length()) {
                    //递归完成下一个匹配
                    addEmojiSpans(context, spannableString, pattern, end);
                }
                break;
            }
        }
    }

    //将emoji表情转换成显示样式
    public static SpannableString buildEmojiText(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        // Removes every "[#" and "#]" in the text, not only those around emoji codes.
        String bindText = text.replaceAll("\\[#", "").replaceAll("#\\]", "");
        SpannableString sp = new SpannableString(bindText);
        Pattern pattern = Pattern.compile(EMOJI_PATTERN, Pattern.CASE_INSENSITIVE);
        try {
            addEmojiSpans(context, sp, pattern, 0);
        } catch (Exception e) {
            // Any failure is logged, and the string is returned with whatever spans were set
            // before it.
            com.tencent.mars.xlog.Log.e("dealExpression", android.util.Log.getStackTraceString(e));
        }

        return sp;
    }

    /**
     * 重写粘贴方法，将被粘贴内容中的表情转换成显示样式
     */
    @TargetApi(11)
    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) { //拦截粘贴行为
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence clip = cmb.getText();
            if (clip == null) {
                return super.onTextContextMenuItem(id);
            }
            SpannableString spannableString = buildEmojiText(context,clip.toString());
            // Only the selection start is used, so a selected range stays in place; returning true
            // skips the default paste.
            int start = getSelectionStart(); //获得粘贴的起始位置
            getText().insert(start, spannableString);
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

}
