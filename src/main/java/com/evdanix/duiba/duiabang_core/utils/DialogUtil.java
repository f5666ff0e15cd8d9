/*
 * Builds and shows an AlertDialog with a fixed title and message, wiring the shared listeners that
 * do nothing to its positive and negative buttons.
 */
package com.evdanix.duiba.duiabang_core.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class DialogUtil {
    private final void showSimpleDialog(Context context) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("我是一个普通Dialog");
        dialog.setMessage("你要点击哪一个按钮呢?");
        dialog.setPositiveButton("确定", DialogOkListener.INSTANCE);
        dialog.setNegativeButton("关闭", DialogCancelListener.INSTANCE);
        dialog.show();
    }
}
