/*
 * Drops any inserted text containing a character CommonUtils2.containsInvalidXmlChar flags;
 * returning "" discards the insertion, null keeps it as typed.
 */
package com.evdanix.cyleria.hepler;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.evdanix.tool_core.utils.CommonUtils2;

public class EditInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty insertion at the start is accepted without the check.
        if (dstart == 0 && dend == 0 && TextUtils.isEmpty(source)) {
            return null;
        }
        String input = source.subSequence(start, end).toString();
        if (CommonUtils2.containsInvalidXmlChar(input)) {
            return "";
        }
        return null;
    }
}
