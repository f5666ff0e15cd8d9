/*
 * Holds one ranking entry, mapped by xUtils DbUtils to the table RankingListItem, with user id,
 * name, vip value, picture url, a double value pre and a rank number. The name accessors never
 * yield an empty name: both fall back to the id as text, or to a fixed string when id is 0.
 */
package com.evdanix.kj.kjb.entity;

import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.util.List;

/**
 * @description  排行榜的实体类
 */
@Table(name = "RankingListItem")
public class RankingListItem {


    @Column(column = "id")
	private int id;

    @Column(column = "userid")
    private int userid;

    @Column(column = "username")
	private String username;

    @Column(column = "vip")
    private int vip;

    @Column(column = "pic_url")
	private String pic_url;

	@Column(column = "pre")
	private double pre;

	@Column(column = "rankingNum")
	private int rankingNum;

	public RankingListItem() {

	}

    public RankingListItem(int id, int userid,  String username, int vip,String pic_url, double pre, int rankingNum) {
		this.id = id;
        this.userid = userid;
		this.username = username;
        this.vip = vip;
		this.pic_url = pic_url;
		this.pre = pre;
		this.rankingNum = rankingNum;
	}

	public int getId() {
		return id;
	}

	public String getPic_url() {
		return pic_url;
	}

	public double getPre() {
		return pre;
	}

	public int getRankingNum() {
		return rankingNum;
	}

    public int getUserid() {
        return userid;
    }

	/**
	 * Example: a null username with id 57 gives "57"; with id 0 it gives the fixed fallback
	 * string. This also covers names set through the constructor, which assigns them without any
	 * check.
	 */
	public String getUsername() {
		if (TextUtils.isEmpty(username)) {
			if (getId()!=0) {
				return String.valueOf(getId());
			}else {
				return "110032";
			}
		}
		return username;
	}

    public int getVip() {
        return vip;
    }

    public void setId(int id) {
		this.id = id;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public void setPre(double pre) {
		this.pre = pre;
	}

	public void setRankingNum(int rankingNum) {
		this.rankingNum = rankingNum;
	}

    public void setUserid(int userid) {
        this.userid = userid;
    }

	/**
	 * Reads getId(), so setId must run first for the id fallback to apply. If id is still 0, the
	 * fixed fallback is stored, and a later setId does not change it.
	 */
	public void setUsername(String username) {
		if (!TextUtils.isEmpty(username)) {
			this.username = username;
		}else {
			if (getId()!=0) {
				this.username = String.valueOf(getId());
			}else {
				this.username =String.valueOf(110032);
			}
		}
	}

    public void setVip(int vip) {
        this.vip = vip;
    }

    @Override
	public String toString() {
		return "RankingListItem{" +
				"id=" + id +
				", userid=" + userid +
                ", username='" + username + '\'' +
				", vip=" + vip +
				", pic_url='" + pic_url + '\'' +
				", pre=" + pre +
				'}';
	}

    /** The user's results of the ranked papers (not stored with the row). */
    private List<UserResult> results;
    /** The result of the paper the ranking is shown for, picked from {@link #results}. */
    private UserResult userResult;

    public List<UserResult> getResults() {
        return results;
    }

    public UserResult getUserResult() {
        return userResult;
    }

    public void setUserResult(UserResult userResult) {
        this.userResult = userResult;
    }
}
