/*
 * Describes what the topic detail screen offers to the code that drives it. It gives access to its
 * layout parts and widgets, and answers queries on like, praise, network and load state. It also
 * takes commands that change the UI, such as counts, loading, refresh, toasts and touch blocking.
 * Content arrives through showTopicDetail, while reLoadWapPage reloads the web page, and a static
 * helper lets the url be left out.
 */
package com.evdanix.duiba.luntan.topicdetail.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.duiba.duiabang_core.baseui.BaseActivityCallback;
import com.evdanix.duiba.duiabang_core.view.IconFontTextView;
import com.evdanix.duiba.luntan.topicdetail.entity.TopicDetailAllContent;
import com.example.liangchi.animation.TopicDetailScaleTextView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TopicDetailView {
    void initView();

    @NotNull
    FrameLayout getContentContainer();

    @NotNull
    LinearLayout getHeaderLayout();

    @NotNull
    LinearLayout getBottomBar();

    @kotlin.Deprecated(message = "有bug")
    void setWebViewSize(int kbs);

    @NotNull
    TextView getTitleView();

    boolean isLiked();

    boolean isPraised();

    void setCollectEnabled(boolean b);

    @Nullable
    String getTopicUrl();

    long getUserId();

    long getTopicId();

    void setRefreshing(boolean refreshing);

    @NotNull
    TextView getCountView();

    @NotNull
    TopicDetailScaleTextView getScaleTextView();

    @NotNull
    TextView getReplyView();

    @NotNull
    String getTopicTitle();

    void setFollowState(boolean followed, int followType);

    @NotNull
    IconFontTextView getShareIcon();

    @NotNull
    IconFontTextView getTopicFontIcon();

    void setTitleAlpha(int onScroll);

    @NotNull
    LinearLayout getTopicBottomLayout();

    void refreshPage();

    /**
     * Whether a URL counts as valid is decided by the implementation, and a null url is accepted
     * as input.
     */
    boolean isValidUrl(@Nullable String url);

    void setLikeCount(int b);

    void setReplyCount(int replyCount);

    void reLoadWapPage(@Nullable String url);

    @NotNull
    BaseActivityCallback getBaseUi();

    @NotNull
    Context getHostContext();

    void setWebViewTouchEnabled(boolean b);

    void showEmptyView();

    void setLoading(boolean b);

    void hideLoading();

    void dismissDialog();

    void showToast(@NotNull String msg);

    boolean isNetworkAvailable();

    @NotNull
    RxAppCompatActivity getActivity();

    /**
     * Accepts null, so an implementation has to cope with a load that produced no content.
     */
    void showTopicDetail(@Nullable TopicDetailAllContent topicDetailAllContent);

    boolean isWapLoaded();

    boolean isBannerShown();

    void setTouchBanned(boolean banned);

    final class DefaultImpls {
        public static void reLoadWapPage$default(TopicDetailView topicDetailView, String url, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reLoadWapPage");
            }
            // Bit 1 of mask means the url was left out, so it becomes null before delegating; mask
            // 1 reloads with null, while mask 0 uses the given url.
            if ((mask & 1) != 0) {
                url = null;
            }
            topicDetailView.reLoadWapPage(url);
        }
    }
}
