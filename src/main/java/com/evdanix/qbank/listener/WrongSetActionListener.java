/*
 * Callbacks for wrong-answer set lists. Implementers must provide onUndo, onDelete, onBind and
 * onDismiss, which are keyed by a boxed lemma id. Every click callback has a default that does
 * nothing, except onGroupClick.
 */
package com.evdanix.qbank.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.qbank.adpater.wrongset.TestingPointsAdapter;
import com.evdanix.qbank.adpater.wrongset.WrongTopicSetAdapter;
import com.evdanix.qbank.adpater.wrongset.WrongTopicSetAdapter2;
import com.evdanix.qbank.bean.points.TestingPointsEntity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface WrongSetActionListener {
  void onUndo(Long lemmaId);
  void onDelete(Long lemmaId);
  void onBind(Long lemmaId,@NotNull RecyclerView recyclerView);
  void onDismiss(Long lemmaId);
  default void onChildClick(int position,@NotNull ArrayList<TestingPointsEntity> entities, @NotNull WrongTopicSetAdapter2 wrongTopicSetAdapter2) {}
  default void onChildClick(int position, @NotNull ArrayList<TestingPointsEntity> entities, @NotNull WrongTopicSetAdapter adapter) {}
  /**
   * By default onGroupClick forwards to the WrongTopicSetAdapter overload of onChildClick. An
   * implementer that overrides only that onChildClick therefore also handles group clicks.
   */
  default void onGroupClick(int position, @NotNull ArrayList<TestingPointsEntity> entities, @NotNull WrongTopicSetAdapter adapter) { onChildClick(position, entities, adapter); }
  default void onTopClick(int position, @NotNull ArrayList<TestingPointsEntity> entities, @NotNull TestingPointsAdapter model) {}
 }
