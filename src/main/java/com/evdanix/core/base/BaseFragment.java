package com.evdanix.core.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.lorlevia.utils.XNHelper;

/**
 * The older core's fragment base: inflates the subclass's layout and hands it to findView; a subclass that
 * opens the XiaoNeng receiver (ifOpenXNReceiver) is told the consult's unread count (updateXN) while its view
 * stands, as receiver/XNUnReadReceiver broadcasts it.
 */
public abstract class BaseFragment extends Fragment {

    private BroadcastReceiver xnReceiver;

    public abstract int getCreateViewLayoutId();

    protected String getLogTagName() {
        return getClass().getSimpleName();
    }

    public void findView(View view, Bundle savedInstanceState) {
    }

    /** The consult's unread count (-1: none to show). */
    public void updateXN(int msg) {
    }

    public boolean ifOpenXNReceiver() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getCreateViewLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(getLogTagName(), "view created");
        findView(view, savedInstanceState);
        if (ifOpenXNReceiver()) {
            xnReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    updateXN(intent.getIntExtra("total", -1));
                }
            };
            getActivity().registerReceiver(xnReceiver, new IntentFilter(XNHelper.buildAction(".livingsdk.action.xntips")));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (xnReceiver != null) {
            getActivity().unregisterReceiver(xnReceiver);
            xnReceiver = null;
        }
    }
}
