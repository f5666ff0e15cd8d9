/*
 * Fetches a list of jump configurations from the integral service, keeps it in memory in a lazily
 * created process-wide singleton, and answers lookups against that cache. getJumpConfig replaces
 * the cache when a fetch succeeds and passes results to an optional callback. The type-based
 * lookup turns each entry's numeric activity type into a word with conversionData and compares it
 * with the caller's type. When the cache is empty, the lookup starts a fetch and answers "no jump"
 * at once, so only a later call sees the data. A separate check reads an online config key to
 * decide whether red-envelope sharing uses the "shareMNPro" type.
 */
package com.evdanix.integral.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evdanix.integral.api.RedEnvelopApi;
import com.evdanix.integral.entity.IntegralJumpConfigEntity;
import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.List;

public class IntegralOnlineHelper {
    /**
     * 单例对象
     */
    private volatile static IntegralOnlineHelper mInstance;
    /**
     * 缓存在内存的跳转配置对象
     */
    private List<IntegralJumpConfigEntity> jumpConfigEntities;

    /**
     * 获取跳转配置
     *
     * @param callbacks
     */
    public  void integralEntranceJumpWebChatPath(@NonNull final MVPModelCallbacks<List<IntegralJumpConfigEntity>> callbacks) {
        // The cache is refreshed as a side effect before callbacks.onSuccess receives the same
        // list.
        getJumpConfig(callbacks);
    }

    /**
     * 按类型回调跳转配置，无缓存时重新获取并回调不跳转
     *
     */
    public  void integralEntranceJumpWebChatPath(final String type, final IntegralEntranceBack back) {
        // A null or empty cache both take the else branch.
        if (CommonUtils2.isNotEmpty(jumpConfigEntities)) {
            for (IntegralJumpConfigEntity entity : jumpConfigEntities) {
                String pathType = conversionData(entity.getActivityType());
                // type must be non-null. Every matching entry fires the callback, so two entries
                // with the same activity type give two callbacks. No match gives no callback at
                // all.
                if (type.equals(pathType)) {
                    int isJump = entity.getJumpType();
                    // Only a jumpType of exactly 1 means jump; 0 or 2 both yield false.
                    back.ingegralEntranceBack(isJump == 1 ? true : false, entity.getUrl(), entity.getTitle());
                }
            }
        } else {
            // A null callback only refills the cache; the "no jump" answer below does not wait for
            // the fetch.
            getJumpConfig(null);
            back.ingegralEntranceBack(false, "", "");
        }
    }

    /**
     * 数据转换
     *
     * @param type
     * @return
     */
    public static String conversionData(int type) {
        // Types outside 1 to 5, such as 0 or 6, return "", which only matches a caller type of "".
        String result = "";
        switch (type) {
            case 1:
                result = "One";
                break;
            case 2:
                result = "Two";
                break;
            case 3:
                result = "Three";
                break;
            case 4:
                result = "Four";
                break;
            case 5:
                result = "Five";
                break;
        }
        return result;
    }


    /**
     * 构造函数私有化
     */
    private IntegralOnlineHelper() {
    }


    /**
     * 获取单例
     *
     * @return IntegralOnlineHelper
     */
    public static IntegralOnlineHelper getInstance() {
        // Double-checked locking: the volatile field makes a fully constructed instance visible to
        // other threads, and the second null check stops two threads that passed the first one
        // from both creating it.
        if (mInstance == null) {
            synchronized (IntegralOnlineHelper.class) {
                if (mInstance == null) {
                    mInstance = new IntegralOnlineHelper();
                }
            }
        }

        return mInstance;
    }




    /**
     * 从服务器获取跳转配置
     */
    public void getJumpConfig(final MVPModelCallbacks<List<IntegralJumpConfigEntity>> callbacks) {
        // The result arrives later in the observer; with a null callbacks only the cache changes.
        ServiceGenerator.getIntegralService(RedEnvelopApi.class).getJumpConfig()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<IntegralJumpConfigEntity>>() {
                    @Override
                    protected void onSuccess(List<IntegralJumpConfigEntity> intgJumpConfigs) {
                        // Replaces the cache wholesale. A null or empty server list makes the type
                        // lookup fetch again.
                        jumpConfigEntities = intgJumpConfigs;
                        if (callbacks != null) {
                            callbacks.onSuccess(jumpConfigEntities);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The base observer's handling runs first, then the error is forwarded.
                        super.onError(e);
                        if (callbacks != null) {
                            callbacks.onError(e);
                        }
                    }
                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (callbacks != null) {
                            callbacks.onException(baseModel);
                        }
                    }
                });

    }


    /**
     * Returns the live cached list, which is null until a fetch has succeeded.
     */
    public List<IntegralJumpConfigEntity> getJumpConfigEntities() {
        return jumpConfigEntities;
    }

    /**
     * 分享类型是否为小程序
     *
     * @return 在线配置为小程序类型时返回 true
     */
    public boolean isRedEnvelopeShareMNpro() {
        String shareType = OnlineConfigFetcher.getInstance().getConfigValue(AppContext.getApplication(), "RedEnvelopeShareType");
        // The emptiness check covers a missing config value; the comparison is exact and
        // case-sensitive.
        return !TextUtils.isEmpty(shareType) && shareType.equals("shareMNPro");
    }

    public interface IntegralEntranceBack {

        void ingegralEntranceBack(boolean isJump, String path, String title);
    }
}
