/*
 * Intercepts the paste menu action so the clipboard's first item goes in as plain text, replacing
 * any selected range; every other menu action goes to the stock EditText.
 */
package com.evdanix.community.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The question editor's text field: a paste puts in the clipboard's plain text (no styling) at the cursor.
 */
public class PasteEditText extends AppCompatEditText {

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0 && getText() != null) {
                CharSequence text = clip.getItemAt(0).coerceToText(getContext()).toString();
                // Sorting and clamping handle a backwards or missing selection: start 7 and end 3
                // replace 3 to 7, and -1 becomes 0.
                int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
                int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
                getText().replace(start, end, text);
            }
            // The paste counts as handled even when the clipboard was empty.
            return true;
        }
        return super.onTextContextMenuItem(id);
    }
}
