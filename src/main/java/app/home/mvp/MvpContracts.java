/*
 * Contracts for a list screen: DataSource loads, refreshes and fetches detail strings
 * asynchronously through callbacks, and ViewContract receives the items, refresh completion,
 * network errors and changes to the wait indicator.
 */
package app.home.mvp;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import app.activity.entity.ActivityInfo;

import java.util.List;

public interface MvpContracts {

    interface OnItemClickListener2<T> {
        void OnItemClick(int id, T name, int appId);
    }

    interface DataSource {

        void loadItems(MVPModelCallbacks<List<ActivityInfo>> callbacks);

        void loadDetail(int position, MVPModelCallbacks<String> callbacks);

        void refreshItems(MVPModelCallbacks<List<ActivityInfo>> callbacks);
    }

    interface ViewContract {

        void showItems(List<ActivityInfo> items);

        void onRefreshComplete();

        void showNetworkError();

        void hideWait();

        void showWait();
    }
}
