/*
 * Contract to request data for one course and skill, given an RxAppCompatActivity and an observer
 * that receives BaseModleNoinfo results.
 */
package living.api;

import com.evdanix.duiba.base_core.http.BaseModleNoinfo;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;

import org.jetbrains.annotations.NotNull;

public interface SingleSkuCallback {

    void requestData(long courseId, long skillId, @NotNull RxAppCompatActivity activity, @NotNull Observer<BaseModleNoinfo> observer);
}
