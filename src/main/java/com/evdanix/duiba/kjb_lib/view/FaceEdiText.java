/*
 * An EditText that takes over only the paste action from the text context menu. On paste it reads
 * the clipboard text and passes it, with the stored context, through the forum view's emoji
 * builder. It then empties the clipboard and inserts the resulting spannable at the cursor. Every
 * other menu action goes to the default EditText handling.
 */
package com.evdanix.duiba.kjb_lib.view;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;


public class FaceEdiText extends EditText {
    /**
     * Kept from whichever constructor ran, because the emoji builder needs a Context when a paste
     * happens.
     */
    private  Context context;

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
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean onTextContextMenuItem(int id) {
        Log.i("onTextContextMenuItem","onTextContextMenuItem");
        boolean consumed = false;
        if (id == android.R.id.paste) {
            Log.i("onTextContextMenuItem","paste");
            //获取剪贴板管理器：
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence clip = cmb.getText();
            // With no text on the clipboard, the platform's own paste runs instead.
            if (clip == null) {
                return super.onTextContextMenuItem(id);
            }
            String data =clip.toString();
            // The clipboard text is run through the forum's face converter so that face codes are
            // inserted as their converted spans instead of plain text.
            SpannableString charSequence = com.evdanix.duiba.luntan.sendtopic.view.FaceEdiText.buildEmojiText(context, data);
            // Sets the clipboard to "" after reading it, so a second paste from this menu finds
            // non-null empty text and inserts nothing.
            cmb.setText("");
            // Inserts at the selection start only, and any selected range stays in place after the
            // inserted spans.
            int index=getSelectionStart();
            getText().insert(index,charSequence);
            // Returning true tells the framework that the paste was handled here.
            consumed =true;
        } else {
            consumed = super.onTextContextMenuItem(id);
        }
        return consumed;
    }
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }
}
