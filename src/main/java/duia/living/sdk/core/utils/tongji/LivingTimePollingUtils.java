package duia.living.sdk.core.utils.tongji;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The room's one heartbeat timer of the class-time reports; a new interval replaces the running one.
 */
public class LivingTimePollingUtils {

    private static Disposable disposable;

    public interface IRxNext {
        void doNext(long number);
    }

    /** Calls next on the main thread every milliseconds ms, the first time one period from now. */
    public static void interval(long milliseconds, final IRxNext next) {
        cancel();
        disposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) {
                        next.doNext(number);
                    }
                });
    }

    public static void cancel() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
