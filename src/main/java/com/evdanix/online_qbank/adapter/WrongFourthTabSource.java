/*
 * Specialises the chapter wrong-titles pager for homework by overriding each hook that the
 * parent's loadData and onItemClick call. Paper ids come from the online wrong-title store's
 * getTopicPaperId, and papers come from the online paper store. A tap opens the other answer
 * activity with source "4", so title_type becomes "4_xiaomiewrong".
 */
package com.evdanix.online_qbank.adapter;

import android.content.Context;

import com.evdanix.online_qbank.db.OnlinePaper_Dao;
import com.evdanix.online_qbank.db.OnlineUserTitleWrong_Dao;
import com.evdanix.online_qbank.ui.Online_qbankAnswerActivity_;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.db.UserTitleWrong_Dao;

import java.util.List;

/**
 * The wrong titles' fourth tab (作业): the homework papers holding titles answered wrong, from the
 * homework store, opened in the homework answer screen ("4_xiaomiewrong").
 */
public class WrongFourthTabSource extends WrongSecondTabSource {

    public WrongFourthTabSource(Context context) {
        super(context);
    }

    @Override
    protected String source() {
        return "4";
    }

    @Override
    protected String emptyText() {
        return "家庭作业暂无错题";
    }

    @Override
    protected UserTitleWrong_Dao getUserTitleWrong_Dao() {
        // A new store is built on each call, and loadData calls this once for the ids and once per
        // paper.
        return new OnlineUserTitleWrong_Dao(context);
    }

    @Override
    protected List<Integer> getPaperIds() {
        // source() is not passed here, so which papers are listed rests on getTopicPaperId alone.
        return getUserTitleWrong_Dao().getTopicPaperId();
    }

    @Override
    protected Paper getPaper(int paperId) {
        return new OnlinePaper_Dao(context).findBy_id(paperId);
    }

    @Override
    protected Class<?> answerScreen() {
        return Online_qbankAnswerActivity_.class;
    }
}
