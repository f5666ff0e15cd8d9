package com.evdanix.duiba.luntan.topiclist.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import app.common.base.RefreshActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * Specialises the generic refresh actions to lists of multi-type adapter items; each action may be
 * given a null callback.
 */
public interface TopicListDataCallback extends RefreshActions<List<? extends MultiItemEntity>> {
    @Override
    void pullDownLoadMore(@Nullable final Function1<? super List<? extends MultiItemEntity>, Unit> callback);

    @Override
    void pullRefresh(@Nullable final Function1<? super List<? extends MultiItemEntity>, Unit> callback);

    @Override
    void reLoad(@Nullable final Function1<? super List<? extends MultiItemEntity>, Unit> callback);

    @Override
    void startLoad(@Nullable final Function1<? super List<? extends MultiItemEntity>, Unit> callback);
}
