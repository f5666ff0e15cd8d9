package api;

import com.evdanix.textdown.exception.TextDownException;
import com.evdanix.textdown.listener.OnNextListener;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.lang.ref.SoftReference;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.Retrofit;

/**
 * One request of the text-download client (textdown/http/RetrofitClient): where it goes, how long it waits, how often
 * it is retried, whether its answer may come from the response cache, the screen whose pause ends it and the listener
 * told of its result. The client maps each answer through it: an empty answer is a TextDownException(NO_DATA).
 */
public abstract class BaseApi<T> implements Function<Object, T> {
    private final SoftReference<OnNextListener<T>> listener;
    private final LifecycleProvider<ActivityEvent> lifecycleProvider;
    private String baseUrl;
    private String url;
    private boolean cache;
    private boolean showProgress = true;
    private int connectTimeout = 6;
    private int retryCount = 1;
    private long retryDelay = 100;
    private long retryDelayStep = 10;

    public BaseApi(OnNextListener<T> listener, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        this.listener = new SoftReference<>(listener);
        this.lifecycleProvider = lifecycleProvider;
    }

    /** The request of this call on the client's Retrofit. */
    public abstract Observable getObservable(Retrofit retrofit);

    @Override
    @SuppressWarnings("unchecked")
    public T apply(Object result) {
        if (result == null) {
            throw new TextDownException(TextDownException.NO_DATA);
        }
        return (T) result;
    }

    public SoftReference<OnNextListener<T>> getListener() {
        return listener;
    }

    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return lifecycleProvider;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public long getRetryDelay() {
        return retryDelay;
    }

    public void setRetryDelay(long retryDelay) {
        this.retryDelay = retryDelay;
    }

    public long getRetryDelayStep() {
        return retryDelayStep;
    }

    public void setRetryDelayStep(long retryDelayStep) {
        this.retryDelayStep = retryDelayStep;
    }
}
