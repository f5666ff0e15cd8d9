package com.evdanix.qbank.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.qbank.adpater.wrongset.TestingPointsAdapter;
import com.evdanix.qbank.adpater.wrongset.WrongTopicSetAdapter;
import com.evdanix.qbank.adpater.wrongset.WrongTopicSetAdapter2;
import com.evdanix.qbank.bean.points.TestingPointsEntity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Actions on a wrong-question set; lemmaId identifies the lemma the action applies to.
 */
public interface WrongSetActionListener {
  void onUndo(long lemmaId);
  void onDelete(long lemmaId);
  void onBind(long lemmaId,@NotNull RecyclerView recyclerView);
  void onDismiss(long lemmaId);
  /**
   * Hands over the adapter along with the list so the receiver can update the list and refresh
   * that adapter together.
   */
  void onExpand(int position,@NotNull ArrayList<TestingPointsEntity> entities, @NotNull WrongTopicSetAdapter2 wrongTopicSetAdapter2);
  void onMenuClick(int position, @NotNull ArrayList<TestingPointsEntity> entities, @NotNull WrongTopicSetAdapter adapter);
  void onToggleExport(int position, @NotNull ArrayList<TestingPointsEntity> entities, @NotNull TestingPointsAdapter model);
 }
