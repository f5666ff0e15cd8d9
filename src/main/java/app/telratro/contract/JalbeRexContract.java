/*
 * Groups the contracts for a screen listing speak entries. A model loads titles, categories,
 * collect data, paged speak lists and counts, and saves or submits entries, reporting most results
 * through MVPModelCallbacks. A view shows, appends and refreshes that list and toggles its
 * loading, empty, error and refresh states. Small callbacks cover categories, visibility and item
 * actions.
 */
package app.telratro.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.module_frame.solsatia.NumResultEntity;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.solsatia.entity.CategoryEntity;
import com.evdanix.solsatia.entity.CollectEntity;
import com.evdanix.solsatia.entity.JalbeRexEntity;
import com.evdanix.solsatia.entity.JalbeRexEntityPack;
import com.evdanix.solsatia.ui.jalberex.adapter.CommentListAdapter;

import java.util.List;

public interface JalbeRexContract {

    /**
     * Delivers a category list directly, without the MVPModelCallbacks wrapper that loadCategories
     * uses.
     */
    interface CategoryCallback {

        void onCategories(List<CategoryEntity> list);
    }

    interface ShowStateListener {

        void show(boolean isShow);
    }


    interface JalbeRexModel {

        void loadTitle(String keyName);

        void saveSpeak(final String classType, final String speakName, int courseSectionId, MVPModelCallbacks<Integer> callbacks);

        void loadCategories( MVPModelCallbacks<List<CategoryEntity>> callbacks);

        void loadCollect(int onePrdId, int userId, int orgId, MVPModelCallbacks<CollectEntity> callbacks);

        /**
         * The caller supplies the page number, page size, category and order. The page arrives as
         * a JalbeRexEntityPack on the callback.
         */
        void loadSpeakPage(int currentPage, int pageSize, int categoryId, int order, MVPModelCallbacks<JalbeRexEntityPack> callbacks);

        void submitSpeak(String classType, String speakName, String keyName, MVPModelCallbacks<Object> callbacks);

        void loadNumResult(int organizationId, int clientId, int clientCategoryId, int wordId, MVPModelCallbacks<NumResultEntity> callbacks);

        void loadNumByTitle(String title, int wordId, MVPModelCallbacks<NumResultEntity> callbacks);

        void onDestroy();
    }

    /**
     * Unlike ToastErrorView, this view contract extends no base view, so it has no shared error or
     * context hooks.
     */
    interface JalbeRexView  {

        boolean isLoading();

        /**
         * Deprecated, so each use draws a compiler warning, yet every implementation must still
         * provide it.
         */
        @Deprecated
        void showCategories(List<CategoryEntity> list);

        void setLoadMoreEnabled(boolean enabled);

        void showSpeakList(List<JalbeRexEntity> list);

        void appendSpeakList(List<JalbeRexEntity> list);

        void stopRefresh(boolean success);


        /**
         * Hands the view a RecyclerView and its adapter, together with the product id, source and
         * key name to bind with.
         */
        void bindAdapter(RecyclerView listView, CommentListAdapter adapter, int onePrdId , int from, String keyName);

        int getCurrentPage();

        void setNoMoreData(boolean b);

        void hideSpeakLoading();

        void showSpeakError();

        void showSpeakEmpty();

        void setEmptyVisible(boolean visible);

        void onSearch(String msg, int organizationId, int onePrdId);

        void onRefreshEnd();

        void onRefreshStart();

        void setRefreshing(boolean refreshing);
    }


    interface JalbeRexItemActions {

        /**
         * Interface methods are implicitly public, so the modifier here changes nothing.
         */
        public void onItemSelected(int position);

        public void onItemTitle(String title);

        public void onItemRemoved(int position);

        public void onItemUrl(String url);

        public void onItemRange(int start, int end);
    }
}
