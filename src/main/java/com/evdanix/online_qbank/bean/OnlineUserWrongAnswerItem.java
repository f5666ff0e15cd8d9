/*
 * A table-mapped bean for one answer item of a wrong title, as the getErrors reply carries them.
 * It holds its answer id, the title's order, the direction, subject name and info, money, the
 * answer text, score and a sync value. The full constructor fills every field but id. Setters
 * exist only for id, answer_id, sync and user_paper_id, so those are the only values other code
 * can change after building.
 */
package com.evdanix.online_qbank.bean;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "online_user_wrong_answer_item")
public class OnlineUserWrongAnswerItem implements Serializable {
    private int title_order;
    private int user_paper_id;

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int answer_id;

    public int getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(int answer_id) {
        this.answer_id = answer_id;
    }

    private int sync;

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    private String answer;

    public String getAnswer() {
        return answer;
    }

    private String direction;

    public String getDirection() {
        return direction;
    }

    private double money;

    public double getMoney() {
        return money;
    }

    private String subject_name;

    public String getSubject_name() {
        return subject_name;
    }

    public void setUser_paper_id(int user_paper_id) {
        this.user_paper_id = user_paper_id;
    }

    /**
     * No getter reads these three fields or title_order; only the full constructor or a mapper
     * sets them.
     */
    private int answer_type;
    private String subject_info;
    private double get_score;

    /**
     * Leaves every field at its default (0, 0.0 or null) for a mapper or the setters to fill.
     */
    public OnlineUserWrongAnswerItem() {
    }

    /**
     * The parameter order differs from the field order, with answer_type first and user_paper_id
     * last. id is not taken and stays 0 until setId.
     */
    public OnlineUserWrongAnswerItem(int answer_type, int answer_id, int title_order, String direction, String subject_name,
                                     String subject_info, double money, String answer, double get_score, int sync,
                                     int user_paper_id) {
        this.answer_type = answer_type;
        this.answer_id = answer_id;
        this.title_order = title_order;
        this.direction = direction;
        this.subject_name = subject_name;
        this.subject_info = subject_info;
        this.money = money;
        this.answer = answer;
        this.get_score = get_score;
        this.sync = sync;
        this.user_paper_id = user_paper_id;
    }
}
