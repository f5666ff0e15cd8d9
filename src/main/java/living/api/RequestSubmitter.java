package living.api;

import com.evdanix.duiba.base_core.http.BaseModleNoinfo;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.i0_2;

import org.jetbrains.annotations.NotNull;

public interface RequestSubmitter {

    /**
     * Results reach observer rather than being returned, and both arguments must be non-null.
     */
    void submitRequest(long courseId, long skillId, @NotNull RxAppCompatActivity activity, @NotNull i0_2<BaseModleNoinfo> observer);
}
