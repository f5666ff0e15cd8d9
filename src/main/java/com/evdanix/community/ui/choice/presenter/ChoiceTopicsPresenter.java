/*
 * Feeds a topic list view from a model. showCachedTopics either renders cached topics or, when
 * there is no cache and no network, sets view state 3. loadTopics asks the model for a page and
 * maps the outcome onto view state codes and onto the load-more or loading indicators, chosen by
 * loadType. The model is built once in the constructor and shared by every call, and the same view
 * goes to the superclass too.
 */
package com.evdanix.community.ui.choice.presenter;

import android.content.Context;

import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.base.presenter.TopicListPresenter;
import com.evdanix.community.ui.choice.model.ChoiceTopicsModel;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.ArrayList;
import java.util.List;

import contract.ChoiceTopicsView;

public class ChoiceTopicsPresenter extends TopicListPresenter {
    /**
     * Created once in the constructor; it holds the cache that showCachedTopics reads and that
     * loadTopics clears when a full load comes back empty.
     */
    private ChoiceTopicsModel modle;
    private ChoiceTopicsView view;
    private Context context;
    public ChoiceTopicsPresenter(Context context,ChoiceTopicsView view) {
        super(view);
        this.context=context;
        this.view = view;
        modle = new ChoiceTopicsModel(context);
    }

    public void showCachedTopics(int loadType,long categoryId,long skuId,long rankSkuId) {
        // On a hit the cache lookup runs twice, once to test and once to fetch the list for the
        // view. On a miss with network available nothing is called, so the view keeps its current
        // state.
        if (modle.loadCachedTopics(categoryId,skuId,rankSkuId)!=null){
            view.showState(1);
            view.showTopics(modle.loadCachedTopics(categoryId,skuId,rankSkuId),loadType );
        }else {
            if (!NetworkUtils2.isNetworkAvailable(context)){
                view.showState(3);
            }
        }

    }


    /**
     * Returns whatever the model reports as its last id.
     */
    public long getCacheTimestamp() {
        return modle.getLastId();
    }


    /**
     * loadType picks the branch: 2 drives load-more, 1 hides the loading indicator, and any other
     * value turns an empty result into an empty list with state 2.
     */
    public void loadTopics(long categoryId,int type, long subjectId,long UserCardId,long oldUserCardId, int pageSize,final int loadType) {
        modle.loadChoiceTopics(categoryId, type, subjectId,UserCardId,oldUserCardId,pageSize,new MVPModelCallbacks<List<HomePageTopicsBean>>() {
            @Override
            public void onSuccess(List<HomePageTopicsBean> data) {

                // Example: loadType 2 with an empty list calls showLoadMore(true) and returns
                // before showTopics, so the items already shown stay.
                if(data!=null&&data.size()>0){
                    view.showState(1);
                    if (loadType == 2) {
                        view.showLoadMore(false);
                    } else if (loadType == 1) {
                        view.hideLoading();
                    }
                }else{
                    if (loadType == 2) {
                        view.showLoadMore(true);
                        return;
                    } else if (loadType == 1) {
                        view.hideLoading();
                        return;
                    }else{
                        // The key joins subjectId, the literal "choicetopics", UserCardId and
                        // oldUserCardId; 5, 7 and 0 give "5choicetopics70". Removing it keeps a
                        // later showCachedTopics from showing stale topics for that combination.
                        modle.cache.remove(subjectId+"choicetopics"+UserCardId+oldUserCardId);
                        view.showState(2);
                    }
                    // Replaces a null or empty list so showTopics below always gets a non-null
                    // list.
                    data=new ArrayList<HomePageTopicsBean>();
                }

                view.showTopics(data,loadType);
            }

            @Override
            public void onError(Throwable e) {
                view.onError(e);
            }

            @Override
            public void onException(BaseModel result) {
                // A server-reported failure still sets state 1 and ends the load indicators, while
                // onError only forwards the throwable.
                view.onException(result);
                view.showState(1);
                if (loadType == 2) {
                    view.showLoadMore(false);
                } else if (loadType == 1) {
                    view.hideLoading();
                }
            }
        });
    }
}
