/*
 * Shows an alert dialog with a title and two buttons, each of which shows a different short toast.
 * The fragment's lifecycle is reported to the NetworkBench (NBS) instrumentation agent. onCreate
 * starts a trace named after the class, onStart opens a fragment session, and onPause closes it,
 * passing whether the fragment is still visible.
 */
package com.evdanix.puwmanager.test;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class DialogFragmentTest extends DialogFragment {
    /**
     * The framework recreates a DialogFragment through a public no-argument constructor, so this
     * one must stay.
     */
    public DialogFragmentTest() {
        // Empty constructor required for DialogFragment
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("哈哈 我第二次跑单元测试")
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {

            // The positive slot carries the label "取消". Pressing it shows the first toast and
            // dismisses the dialog.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getActivity(), "我第二次跑单元测试", Toast.LENGTH_SHORT).show();
            }
        }).setNegativeButton("确定", new DialogInterface.OnClickListener() {

            // The negative slot carries the label "确定" and shows the second toast.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getActivity(), "我第三次跑单元测试", Toast.LENGTH_SHORT).show();
            }
        });
        return builder.create();
    }

    /**
     * Important lifecycle methods
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The trace is named by the runtime class, so a subclass is traced under its own name.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // The session is closed before the superclass pause runs, mirroring onStart, which opens
        // it before super.onStart().
        NBSFragmentSession.getInstance().fragmentSessionStopped(this.getClass().getName(),isVisible());
        super.onPause();
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName());
        super.onStart();
    }

}
