/*
 * Holds one downloadable recorded live session as a row for the xUtils database layer: the @Table
 * annotation names the table and each @Column annotation ties a field to its column. Plain getters
 * and setters expose every field with no checks, so callers alone change the download state,
 * progress and the queue and delete flags.
 */
package com.evdanix.down.down;

import com.evdanix.lorlevia.entity.base.BaseEntityAuto;
import com.gensee.entity.VodParam;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 下载直播信息类，继承BaseEntityAuto的父类
 *
 */
@Table(name="DownLivingInfo")
public class DownLivingInfo extends BaseEntityAuto implements
		Serializable {
	/**
	 * The vodId is the key the download service passes to the live manager when it rebuilds a
	 * download.
	 */
	@Column(column = "vodId")
	private String vodId;// 视频点播ID
	@Column(column = "downState")
	private int downState;// 当前下载状态
	@Column(column = "roomId")
	private String roomId;// 直播房间ID
	@Column(column = "playUrl")
	private String playUrl;
	@Column(column = "progress")
	private int progress;// 当前进度
	@Column(column = "fileSize")
	private int fileSize;// 文件大小
	@Column(column = "classId")
	private int classId;// 下载的课程id
	@Column(column ="chapterId")
	private int chapterId;// 下载的章节id
	@Column(column ="pictureUrl")
	private String pictureUrl;// 课程图片地址
	/**
	 * The column is named tobedown, in lower case unlike the field, so raw queries on this flag
	 * must use the column name.
	 */
	@Column(column ="tobedown")
	private boolean toBeDown;// 是否是初始的要下载的类
	@Column(column ="toBeDelete")
	private boolean toBeDelete;// 是否要删除
	@Column(column = "title")
	private String title;
	private DownLivingManager.ManagerCallBack mCallBack;
	private VodParam param;
	@Column(column ="isplayed")
	private boolean isPlayed;
	@Override
	public String toString() {
		return "DowningLivingInfo [toBedown =" + toBeDelete+"pictureUrl="+pictureUrl+"vodId = "+vodId+"downState = "+downState+"chapterId="+chapterId+"]";
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public int getClassId() {
		return classId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public int getChapterId() {
		return chapterId;
	}

	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}

	public String getVodId() {
		return vodId;
	}

	public void setVodId(String vodId) {
		this.vodId = vodId;
	}

	public VodParam getParam() {
		return param;
	}

	public void setParam(VodParam param) {
		this.param = param;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getDownState() {
		return downState;
	}

	public void setDownState(int downState) {
		this.downState = downState;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public DownLivingManager.ManagerCallBack getmCallBack() {
		return mCallBack;
	}

	public void setmCallBack(DownLivingManager.ManagerCallBack mCallBack) {
		this.mCallBack = mCallBack;
	}

	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public boolean isToBeDown() {
		return toBeDown;
	}

	public void setToBeDown(boolean toBeDown) {
		this.toBeDown = toBeDown;
	}

	public boolean isToBeDelete() {
		return toBeDelete;
	}

	public void setToBeDelete(boolean toBeDelete) {
		this.toBeDelete = toBeDelete;
	}

	/**
	 * The boolean accessor pair is named isPlayed and setPlayed, not getIsPlayed, so bean-style
	 * lookups must use these names.
	 */
	public boolean isPlayed() {
		return isPlayed;
	}

	public void setPlayed(boolean isPlayed) {
		this.isPlayed = isPlayed;
	}
}
