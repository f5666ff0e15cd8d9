/*
 * View contract for a list of collected beans, with empty, error and hide-loading states; it
 * extends no base view.
 */
package app.telratro.contract;

import com.evdanix.community.entity.TelratroCollectBean;

import java.util.List;

public interface TelratroCollectView {

    void showCollectList(List<TelratroCollectBean> list);

    void showEmpty();

    void showError2();

    void hideLoading();

}
