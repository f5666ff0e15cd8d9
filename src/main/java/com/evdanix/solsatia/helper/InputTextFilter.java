/*
 * Input filter that drops a whole inserted chunk when CommonUtils2.containsInvalidXmlChar flags
 * it, and otherwise accepts the edit unchanged.
 */
package com.evdanix.solsatia.helper;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.evdanix.tool_core.utils.CommonUtils2;

public class InputTextFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dstart == 0 && dend == 0 && TextUtils.isEmpty(source)) {
            return null;
        }
        String s = source.subSequence(start, end).toString();
        if (CommonUtils2.containsInvalidXmlChar(s)) {
            // An empty result discards the typed or pasted text, while null keeps it as typed.
            return "";
        }

        return null;
    }
}
