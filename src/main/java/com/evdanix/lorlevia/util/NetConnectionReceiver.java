/*
 * Sorts each connectivity broadcast into mobile only, no network, or Wi-Fi, using the Wi-Fi and
 * mobile NetworkInfo states.
 */
package com.evdanix.lorlevia.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

public class NetConnectionReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectionManager = (ConnectivityManager)context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = connectionManager.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileInfo = connectionManager.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE);
		// 设备可能没有对应的网络类型
		State wifiState = wifiInfo != null ? wifiInfo.getState() : null;
		State mobileState = mobileInfo != null ? mobileInfo.getState() : null;
		if (wifiState != null && mobileState != null
				&& State.CONNECTED != wifiState
				&& State.CONNECTED == mobileState) {
			//移动网络
		} else if (wifiState != null && mobileState != null
				&& State.CONNECTED != wifiState
				&& State.CONNECTED != mobileState) {
			//手机没有任何网络
		} else if (wifiState != null && State.CONNECTED == wifiState) {
			//wifi网络
		}
    }
}
