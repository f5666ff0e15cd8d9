package com.evdanix.onlineconfig.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.evdanix.onlineconfig.bean.VersionBean;
import com.evdanix.onlineconfig.retrofit.HttpObserver2;
import com.evdanix.onlineconfig.retrofit.ResultHolder;
import com.evdanix.onlineconfig.retrofit.RetrofitClient;
import com.evdanix.onlineconfig.utils.CachePaths;
import com.evdanix.onlineconfig.utils.ConfigStore;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The older main screen's version check: asks for the newest version (OnlineUpdateAgent's request), keeps the
 * answer where the agent reads it, tells whether it is newer than this build, and shows the agent's update dialog.
 */
public class VersionUpdateManager {
    private static VersionUpdateManager instance;

    public interface OnNetUpdateListener {
        void onNetUpdate(boolean isUpdate);
    }

    public static synchronized VersionUpdateManager getInstance() {
        if (instance == null) {
            instance = new VersionUpdateManager();
        }
        return instance;
    }

    /** The version request takes no user: the id is not sent. */
    public void checkUpdate(final Context context, int userId, final OnNetUpdateListener listener) {
        RetrofitClient.createParamService().getVersion(ConfigAccessor.INSTANCE.getVersionCode(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver2<VersionBean>() {
                    @Override
                    public void publish(ResultHolder<VersionBean> result) {
                        if (result.getStatus() == ResultHolder.STATE_LOADING || listener == null) {
                            return;
                        }
                        VersionBean data = result.getData();
                        if (result.getStatus() != ResultHolder.STATE_SUCCESS || data == null) {
                            listener.onNetUpdate(false);
                            return;
                        }
                        ConfigStore store = ConfigStore.create(context, "online_update");
                        if (store != null) {
                            store.putString("appversion", new Gson().toJson(data));
                        }
                        listener.onNetUpdate(CachePaths.isNewerVersion(data.getVersion(), AppUtils.getAppVersionName()));
                    }
                });
    }

    /** The agent's dialog for the stored version; none while a download runs or when the version is not for this user. */
    public void showUpdateDialog(Activity activity) {
        Dialog dialog = OnlineUpdateAgent.Companion.getInstance().createVersionDialog(activity);
        if (dialog != null) {
            dialog.show();
        }
    }
}
