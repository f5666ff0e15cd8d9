/*
 * A mutable holder that the live room fills through setters and the player kits read through
 * getters. It does no checks, so a field never set stays null or 0. Both kits receive the whole
 * builder through playerPutView. The live id and user name come separately from the view's
 * InitPlayStartParam.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer;

import android.view.ViewGroup;

import com.evdanix.living_sdk.living.ui.control.DuiaSDKControlView;
import com.evdanix.living_sdk.living.ui.control.DuiaSDKLoadingView;

/**
 * What the live room hands the player kits: the containers for the main picture, the small window
 * and the other views, the loading and control views, and the lesson's ids and names.
 */
public class ViewBuilder {
    private String funcString;
    /**
     * The container the kit puts the main picture into, while the other picture goes to
     * smallContainer.
     */
    private ViewGroup playerContainer;
    private ViewGroup smallContainer;
    private ViewGroup othersContainer;
    /**
     * The loading view the kit can show while the room connects; it is null unless the room sets
     * it.
     */
    private DuiaSDKLoadingView duia_loading_view;
    private DuiaSDKControlView control;
    private String urlAddress;
    /**
     * The play pass that DuiaCCLivingKit hands to playerInit with the live id and user name; the
     * Gensee kit passes an empty string there instead.
     */
    private String ccPlayPass;
    /**
     * The numeric ids default to 0 when never set, and nothing here tells a 0 apart from a real
     * id.
     */
    private int courseId;
    private int studentId;
    private int classId;
    private int classsCheduleId;
    private String className;
    private int skuId;
    private String skuName;

    public String getFuncString() { return funcString; }
    public void setFuncString(String funcString) { this.funcString = funcString; }
    public ViewGroup getPlayerContainer() { return playerContainer; }
    public void setPlayerContainer(ViewGroup playerContainer) { this.playerContainer = playerContainer; }
    public ViewGroup getSmallContainer() { return smallContainer; }
    public void setSmallContainer(ViewGroup smallContainer) { this.smallContainer = smallContainer; }
    public ViewGroup getOthersContainer() { return othersContainer; }
    public void setOthersContainer(ViewGroup othersContainer) { this.othersContainer = othersContainer; }
    public DuiaSDKLoadingView getDuia_loading_view() { return duia_loading_view; }
    public void setDuia_loading_view(DuiaSDKLoadingView duia_loading_view) { this.duia_loading_view = duia_loading_view; }
    public DuiaSDKControlView getControl() { return control; }
    public void setControl(DuiaSDKControlView control) { this.control = control; }
    public String getUrlAddress() { return urlAddress; }
    public void setUrlAddress(String urlAddress) { this.urlAddress = urlAddress; }
    public String getCcPlayPass() { return ccPlayPass; }
    public void setCcPlayPass(String ccPlayPass) { this.ccPlayPass = ccPlayPass; }
    public int getCourseId() { return courseId; }
    public void setCourseId(int courseId) { this.courseId = courseId; }
    public int getStudentId() { return studentId; }
    public void setStudentId(int studentId) { this.studentId = studentId; }
    public int getClassId() { return classId; }
    public void setClassId(int classId) { this.classId = classId; }
    public void setClasssCheduleId(int classsCheduleId) { this.classsCheduleId = classsCheduleId; }
    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }
    public int getSkuId() { return skuId; }
    public void setSkuId(int skuId) { this.skuId = skuId; }
    public String getSkuName() { return skuName; }
    public void setSkuName(String skuName) { this.skuName = skuName; }
}
