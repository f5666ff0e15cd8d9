/*
 * Android service built on Cling's AndroidUpnpServiceImpl. It exposes the running UPnP stack's
 * configuration, control point and registry, and hands bound clients a binder that returns this
 * service instance.
 */
package com.evdanix.duiavideomiddle.cling.service;

import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public class ClingUpnpService extends AndroidUpnpServiceImpl {
	
	private static final String TAG = "ClingUpnpService";

	/**
	 * Each getter reads from the inherited upnpService field rather than holding its own
	 * reference.
	 */
	public UpnpServiceConfiguration getUpnpConfiguration(){
		return upnpService.getConfiguration();
	}

	public ControlPoint getUpnpControlPoint(){
		return upnpService.getControlPoint();
	}

	public Registry getUpnpRegistry(){
		return upnpService.getRegistry();
	}

	public class LocalBinder extends AndroidUpnpServiceImpl.Binder{
		public ClingUpnpService getService(){
			return ClingUpnpService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		Log.i("ClingUpnpService", "ClingUpnpService onCreate1");
		super.onCreate();
		// Replaces the inherited binder with a LocalBinder after super.onCreate. A client that
		// casts the IBinder from onBind can then call getService and reach the three getters
		// above.
		binder = new LocalBinder();
		Log.i("ClingUpnpService", "ClingUpnpService onCreate");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(TAG,"onDestroy");
	}
}
