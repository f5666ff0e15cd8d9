/*
 * Keeps one process-wide manager that binds an Android UPnP service, tracks the discovered and
 * selected devices, and routes playback commands to a remote renderer. attach binds the service
 * with the caller's context, stores the media url, title and device-list listener, and observes an
 * AppCompatActivity so ON_DESTROY unbinds. Once the service connects, the registry listener is
 * added and a LAN search starts; addDevice and removeDevice keep deviceList and report it. Play,
 * pause, seek, stop and volume calls go to ClingPlayControl, a successful play starts AVTransport
 * and RenderingControl subscriptions through RemoteRenderController, and the notify methods pass
 * renderer events on to the StateChangeListener.
 */
package com.evdanix.duiavideomiddle.cling;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.evdanix.duiavideomiddle.cling.callback.CallbackResult;
import com.evdanix.duiavideomiddle.cling.callback.HomeDataHelper;
import com.evdanix.duiavideomiddle.cling.callback.ItemClickCallback;
import com.evdanix.duiavideomiddle.cling.service.ClingUpnpService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.support.model.TransportState;

import video.cling.ClingRegistryListener;

public class ClingManager implements LifecycleObserver {

    private static final String LOG_TAG = ClingManager.class.getSimpleName();

    /**
     * UPNP 服务
     */
    private ClingUpnpService upnpService;

    /**
     * 连接UPNP服务
     */
    private ServiceConnection serviceConnection;

    /**
     * 已选中的设备
     */
    private Device selectedDevice;

    /**
     * 播放地址
     */
    private String url = null;

    private String title = "";
    /**
     * 声音
     */
    private int volume;

    /**
     * Holds the context given to attach weakly so the singleton does not keep an Activity alive,
     * and lets a later attach or ON_DESTROY unbind from the same context that bound.
     */
    private WeakReference<Context> contextRef = null;

    // 局域网内搜索到的设备列表
    private ArrayList<Device> deviceList;

    private RemoteRenderController renderController;

    private ClingRegistryListener registryListener;

    private ClingPlayControl actionHelper;

    //单例
    private static ClingManager instance = null;

    private StateChangeListener stateListener;

    // AVTransport service 和 RenderingControl service 的订阅超时时间
    private static final int SUBSCRIPTION_TIMEOUT = 7200;

    /**
     * These types are used to find services on the selected device and to pick renderers out of
     * the registry.
     */
    public static final ServiceType AV_TRANSPORT = new UDAServiceType("AVTransport");

    public static final ServiceType RENDERING_CONTROL = new UDAServiceType("RenderingControl");

    public static final DeviceType MEDIA_RENDERER = new UDADeviceType("MediaRenderer");

    /**
     * 设备列表变化回调
     */
    private DeviceListListener deviceListListener = null;

    /**
     * Private so getInstance is the only way in; initialize builds the helpers and the service
     * connection up front.
     */
    private ClingManager() {
        initialize();
    }

    /**
     * The first call builds the manager under the class lock; later calls get that same object
     * until reset clears it, and the next call after that builds a fresh one.
     */
    public static ClingManager getInstance() {
        if (instance == null) {
            synchronized (ClingManager.class) {
                if (instance == null) {
                    instance = new ClingManager();
                }
            }
        }

        return instance;
    }

    /**
     * 初始化ServiceConnection
     */
    private void initialize() {
        deviceList = new ArrayList<>();
        renderController = new RemoteRenderController();
        registryListener = new ClingRegistryListener();
        actionHelper = new ClingPlayControl();
        // Called once bindService succeeds; the binder is cast to ClingUpnpService.LocalBinder, so
        // the service must run in this process, then the registry listener is added before
        // searching.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                Log.i(LOG_TAG, "onUPNPServiceConnected");
                ClingUpnpService.LocalBinder binder = (ClingUpnpService.LocalBinder) service;
                upnpService = binder.getService();
                upnpService.getRegistry().addListener(registryListener);
                // 开始搜索局域网中的设备
                searchNetwork();
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                Log.i(LOG_TAG, "onUPNPServiceDisconnected");
                // Once cleared, getControlPoint and getRenderers return null and searchNetwork
                // does nothing until a new connection arrives.
                upnpService = null;
            }
        };
    }

    /**
     * The value is cached before the remote request, so getVolume() returns it even if the
     * renderer has not yet applied it.
     */
    public void setVolume(int volume, HomeDataHelper callback) {
        this.volume = volume;
        this.actionHelper.setVolume(volume, callback);
    }

    public void getVolume(ItemClickCallback callback) {
        this.actionHelper.getVolume(callback);
    }

    /**
     * releaseDevice stops playback on the previous device first, so switching renderers does not
     * leave the old one playing.
     */
    public void setDevice(Device device) {
        releaseDevice();
        this.selectedDevice = device;
    }

    public void seek(long progress, HomeDataHelper callback) {
        this.actionHelper.seek(progress, callback);
    }

    /**
     * Subscriptions are ended before the stop request, so no further state events arrive for this
     * session.
     */
    public void stopPlayback(HomeDataHelper callback) {
        if (renderController != null) {
            renderController.destroy();
        }
        actionHelper.stop(callback);
    }

    /**
     * Uses the url and title saved by attach; subscriptions start only after the renderer accepts
     * play, so a failed play leaves none running.
     */
    public void playMedia(final HomeDataHelper callback) {
        actionHelper.play(url, title, new HomeDataHelper() {
            @Override
            public void failure(CallbackResult result) {
                callback.failure(result);
            }

            @Override
            public void success(CallbackResult result) {
                callback.success(result);
                subscribeDevice();
            }
        });
    }

    public void pause(HomeDataHelper callback) {
        this.actionHelper.pause(callback);
    }

    public void resume(HomeDataHelper callback) {
        this.actionHelper.resume(callback);
    }

    /**
     * AVTransport is subscribed through onDeviceActionResult and RenderingControl through
     * onDeviceStatusChanged, both with the same timeout; each call replaces any earlier
     * subscription of that kind.
     */
    private void subscribeDevice() {
        if (selectedDevice == null) {
            return;
        }
        renderController.onDeviceActionResult(selectedDevice, SUBSCRIPTION_TIMEOUT);
        renderController.onDeviceStatusChanged(selectedDevice, SUBSCRIPTION_TIMEOUT);
    }

    /**
     * Before the service has connected there is no control point, so the search is skipped; it
     * runs again from onServiceConnected.
     */
    private void searchNetwork() {
        if (upnpService != null) {
            upnpService.getControlPoint().search();
        }
    }

    /**
     * 绑定Upnp服务
     *
     * @param context 上下文
     */
    private void bindUpnpService(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, ClingUpnpService.class);
            // BIND_AUTO_CREATE starts the service if it is not already running.
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 绑定Upnp服务并保存播放地址和标题
     *
     * @param context      上下文
     * @param url          url
     * @param mTitle       title
     * @param listListener 设备变化回调
     */
    public void attach(Context context, String url, String mTitle, DeviceListListener listListener) {
        //检测是不是同一个Context，不是同一个Context就进行unbind
        bindUpnpService(context);
        // Only when a different, still-live context was stored: unbind from that old context and
        // stop observing its lifecycle, then bind again with the new one.
        if (contextRef != null && contextRef.get() != null && contextRef.get() != context) {
            Context bindContext = contextRef.get();
            //unbind要调用老的context去调用
            unbindUpnpService(bindContext);
            if (bindContext instanceof AppCompatActivity) {
                ((AppCompatActivity) bindContext).getLifecycle().removeObserver(this);
            }
            //bind
            bindUpnpService(context);
        }
        contextRef = new WeakReference<>(context);
        this.url = url;
        this.title = mTitle;
        // Only AppCompatActivity contexts get automatic unbinding on destroy; for any other
        // context the caller must call unbindUpnpService itself.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }
        deviceListListener = listListener;
    }

    /**
     * Destroy时进行unbindUpnpService
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroyed() {
        // If the stored context has already been collected, nothing is unbound here.
        Context context;
        if (contextRef != null) {
            context = contextRef.get();
            if (context != null) {
                unbindUpnpService(context);
                if (context instanceof AppCompatActivity) {
                    ((AppCompatActivity) context).getLifecycle().removeObserver(this);
                }
            }
        }
        Log.i(LOG_TAG, "onActivityDestroyed");
    }

    public void unbindUpnpService(Context context) {
        // unbindService throws IllegalArgumentException when this connection is not bound to that
        // context, for example a second unbind; it is caught and only printed.
        try {
            if (serviceConnection != null) {
                context.unbindService(serviceConnection);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void addDeviceListener(ItemClickCallback listener) {
        this.actionHelper.addListener(listener);
    }

    public void removeDeviceListener(ItemClickCallback listener) {
        this.actionHelper.removeListener(listener);
    }

    /**
     * Entry points for renderer events; with no state listener set the event is dropped.
     */
    public void notifyLastChange(TransportState lastChange) {
        if (stateListener != null) {
            stateListener.onLastChange(lastChange);
        }
    }

    /**
     * The cached volume is updated even when no listener is set, so getVolume() stays current.
     */
    public void notifyVolumeChanged(int volume) {
        this.volume = volume;
        if (stateListener != null) {
            stateListener.onVolumeChanged(volume);
        }
    }

    public void notifyDurationChanged(int duration) {
        if (stateListener != null) {
            stateListener.onDurationChanged(duration);
        }
    }

    public Device getSelectedDevice() {
        return selectedDevice;
    }

    /**
     * Returns null when no device is selected or the device does not offer that service.
     */
    public Service getService(ServiceType serviceId) {
        if (selectedDevice == null) {
            return null;
        }
        return selectedDevice.findService(serviceId);
    }

    public List<Device> getDeviceList() {
        return deviceList;
    }

    /**
     * Does nothing when no device is selected; otherwise playback and subscriptions are stopped
     * before the reference is dropped.
     */
    private void releaseDevice() {
        if (selectedDevice != null) {
            this.stopPlayback(null);
            selectedDevice = null;
        }
    }

    /**
     * Clears the cached state and drops the singleton reference; the next getInstance call builds
     * a new manager with its own service connection and empty device list.
     */
    public void reset() {
        deviceList.clear();
        selectedDevice = null;
        upnpService = null;
        url = null;
        title = "";
        volume = 0;
        if (renderController != null) {
            renderController.destroy();
        }
        if (instance != null) {
            synchronized (ClingManager.class) {
                if (instance != null) {
                    instance = null;
                }
            }
        }
    }

    public void addDevice(final Device device) {
        Log.i(LOG_TAG, "onDeviceAdded");
        Log.i("sven", "device.getDetails().getFriendlyName() = " + device.getDetails()
                .getFriendlyName() + ", device.getDetails().getSerialNumber() = " + device.getDetails().getSerialNumber());
        // contains relies on Device equality, so a device reported twice is stored once, yet the
        // listener is notified on every call and receives the live list itself.
        if (!deviceList.contains(device)) {
            deviceList.add(device);
        }
        deviceListListener.onDeviceListChanged(deviceList);
    }

    public void removeDevice(final Device device) {
        Log.i(LOG_TAG, "onDeviceRemoved");
        // Removing a device not in the list leaves it unchanged, but the listener is still
        // notified.
        deviceList.remove(device);
        deviceListListener.onDeviceListChanged(deviceList);
    }

    @Nullable
    public ControlPoint getControlPoint() {
        if (upnpService == null) {
            return null;
        }
        return upnpService.getControlPoint();
    }

    /**
     * Returns null rather than an empty collection both before the service connects and when no
     * MediaRenderer is registered, so callers must check for null.
     */
    @Nullable
    public Collection<Device> getRenderers() {
        if (upnpService == null) {
            return null;
        }
        Collection<Device> devices = upnpService.getRegistry().getDevices(MEDIA_RENDERER);
        if (devices == null || devices.size() == 0) {
            return null;
        }
        return devices;
    }

    /**
     * Passing null also ends both subscriptions, since nothing would receive their events.
     */
    public void setOnStateChangeListener(StateChangeListener stateListener) {
        this.stateListener = stateListener;
        if (stateListener == null) {
            if (renderController != null) {
                renderController.destroy();
            }
        }
    }

    public int getVolume() {
        return volume;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public interface DeviceListListener {
        void onDeviceListChanged(ArrayList<Device> list);
    }

    public interface StateChangeListener {
        void onLastChange(TransportState lastChange);

        void onVolumeChanged(int volume);

        /** The media duration the renderer reports, in milliseconds. */
        void onDurationChanged(int duration);
    }

}
