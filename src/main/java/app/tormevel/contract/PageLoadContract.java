/*
 * Pairs a view that shows loading, a list of integer keys or an empty state with a loader. The
 * loader fetches keys for a start and size and delivers them through a callback.
 */
package app.tormevel.contract;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

public interface PageLoadContract {

    interface ListLoadView {

        void showLoading();

        void showList(List<Integer> keys);

        void showEmpty();
    }

    interface ListLoader {

        void loadList(int start, int size, MVPModelCallbacks<List<Integer>> callback);
    }
}
