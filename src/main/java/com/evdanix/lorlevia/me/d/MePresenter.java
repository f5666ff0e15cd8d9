package com.evdanix.lorlevia.me.d;

import android.widget.TextView;

import com.evdanix.lorlevia.entity.LuntanNumEntity;
import com.evdanix.lorlevia.me.b.MeContract;
import com.evdanix.lorlevia.me.bean.BBSCount;
import com.evdanix.lorlevia.me.bean.RedPointIsShow;
import com.evdanix.lorlevia.me.model.MeModelImpl;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.lorlevia.core.helper.UserHelper2;

/**
 * The older me tab's presenter (MeFragment), on the me model the current tab's presenter uses
 * (me.model.MeModelImpl): the user's record, the red points, and the forum and message counts. Each
 * forum count label shows the server's count plus the forum count of the last loadBBSInfo.
 */
public class MePresenter {

    private MeContract.MeView view;
    private final MeModelImpl model = new MeModelImpl();
    /** The posts count has a model of its own: MeModelImpl keeps the state of one collect-count request at a time. */
    private final MeModelImpl postsModel = new MeModelImpl();
    private final BBSCount bbsCount = new BBSCount();

    public MePresenter(MeContract.MeView view) {
        this.view = view;
    }

    public void loadUserInfo() {
        if (view != null) {
            view.resetUserInfo(UserHelper2.getInstance().getUserInfo());
        }
    }

    /** The red points: new order news, and new answers or replies to the user's posts. */
    public void refreshData() {
        int userId = UserHelper2.getInstance().getUserId();
        model.fetchRedPointShow(userId, 1, new MVPModelCallbacks<RedPointIsShow>() {
            @Override
            public void onSuccess(RedPointIsShow redPointIsShow) {
                if (view != null && redPointIsShow != null) {
                    view.isShowRedPoint(redPointIsShow);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel baseModel) {
            }
        });
        model.fetchPostsRedPoint(userId, new MVPModelCallbacks<RedPointIsShow.PostsBean>() {
            @Override
            public void onSuccess(RedPointIsShow.PostsBean bean) {
                if (view != null && bean != null) {
                    view.ShowPostsRedPoint(bean.qaNum > 0 || bean.saNum > 0);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel baseModel) {
            }
        });
    }

    /** The forum's counts of user uid of type ut (0 a user, 1 an assistant); the view then loads its labels again. */
    public void loadBBSInfo(long uid, int ut) {
        model.fetchBBSCount(uid, ut, new MVPModelCallbacks<BBSCount>() {
            @Override
            public void onSuccess(BBSCount count) {
                if (count != null) {
                    bbsCount.setCollectNum(count.getCollectNum());
                    bbsCount.setReplyNum(count.getReplyNum());
                    bbsCount.setTopicNum(count.getTopicNum());
                }
                if (view != null) {
                    view.onNext();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onNext();
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (view != null) {
                    view.onNext();
                }
            }
        });
    }

    /** The replies of user uid (the reply count call takes the id alone; ut is the user's type). */
    public void loadReplyNum(final TextView textView, long uid, int ut) {
        model.fetchMyReplyCount((int) uid, new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    textView.setText("" + (Integer.parseInt(s) + bbsCount.getReplyNum()));
                } catch (NumberFormatException e) {
                    textView.setText("" + bbsCount.getReplyNum());
                }
            }

            @Override
            public void onError(Throwable e) {
                textView.setText("" + bbsCount.getReplyNum());
            }

            @Override
            public void onException(BaseModel baseModel) {
                textView.setText("" + bbsCount.getReplyNum());
            }
        });
    }

    public void loadCollectNum(final TextView textView) {
        model.fetchCollectNum(UserHelper2.getInstance().getUserId(), new MVPModelCallbacks<LuntanNumEntity>() {
            @Override
            public void onSuccess(LuntanNumEntity entity) {
                textView.setText("" + ((entity != null ? entity.getCollectNum() : 0) + bbsCount.getCollectNum()));
            }

            @Override
            public void onError(Throwable e) {
                textView.setText("" + bbsCount.getCollectNum());
            }

            @Override
            public void onException(BaseModel baseModel) {
                textView.setText("" + bbsCount.getCollectNum());
            }
        });
    }

    public void loadPostsNum(final TextView textView) {
        postsModel.fetchCollectNum(UserHelper2.getInstance().getUserId(), new MVPModelCallbacks<LuntanNumEntity>() {
            @Override
            public void onSuccess(LuntanNumEntity entity) {
                textView.setText("" + ((entity != null ? entity.getTopicNum() : 0) + bbsCount.getTopicNum()));
            }

            @Override
            public void onError(Throwable e) {
                textView.setText("" + bbsCount.getTopicNum());
            }

            @Override
            public void onException(BaseModel baseModel) {
                textView.setText("" + bbsCount.getTopicNum());
            }
        });
    }

    /** The user's messages (the count of kind 3), 0 when it can't be had. */
    public void loadMessageNum(final TextView textView) {
        model.fetchStringById(UserHelper2.getInstance().getUserId(), 3, new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    textView.setText("" + (s != null ? Integer.parseInt(s) : 0));
                } catch (NumberFormatException e) {
                    textView.setText("0");
                }
            }

            @Override
            public void onError(Throwable e) {
                textView.setText("0");
            }

            @Override
            public void onException(BaseModel baseModel) {
                textView.setText("0");
            }
        });
    }

    /** Cancels the requests under way; later replies reach no view. */
    public void onDestroy() {
        model.release();
        postsModel.release();
        view = null;
    }
}
