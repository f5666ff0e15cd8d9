/*
 * Row actions for a testing-points list. Each click callback receives the affected row's non-null
 * TestingPointsEntity. onItemAttached instead receives a lemma id, the RecyclerView involved and a
 * boolean first flag.
 */
package com.evdanix.qbank.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.qbank.bean.points.TestingPointsEntity;

import org.jetbrains.annotations.NotNull;

public interface TestingPointsListener {
 void onExpandClick(@NotNull TestingPointsEntity model);
 void onCollectClick(@NotNull TestingPointsEntity model);
 void onRememberClick(@NotNull TestingPointsEntity model);
 void onItemAttached(long lemmaId, @NotNull RecyclerView recyclerView,boolean first);
 void onPracticeClick(@NotNull TestingPointsEntity model);
 void onDetailClick(@NotNull TestingPointsEntity model);
 void onShareClick(@NotNull TestingPointsEntity model);
}
