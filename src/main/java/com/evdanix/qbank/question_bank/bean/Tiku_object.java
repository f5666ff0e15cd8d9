/*
 * Wraps a service reply: a state code, its message text and the list of Tiku_ResInfo rows. Nothing
 * here checks state before the list is read.
 */
package com.evdanix.qbank.question_bank.bean;

import java.util.List;

/**
 * Tiku服务返回的数据
 */
public class Tiku_object
{
    //返回数据的状态
    private String state; 
    //返回数据的状态信息
    private String stateInfo; 
    //返回的科目列表
    private List<Tiku_ResInfo> tiku_resInfo;
    
    public String getState()
    {
        return state;
    }
    public String getStateInfo()
    {
        return stateInfo;
    }
    /**
     * Returns the list reference as stored. It is null if the reply carried no list, so callers
     * should check it before iterating.
     */
    public List<Tiku_ResInfo> getTiku_resInfo()
    {
        return tiku_resInfo;
    }
    public void setState(String state)
    {
        this.state = state;
    }
    public void setStateInfo(String stateInfo)
    {
        this.stateInfo = stateInfo;
    }
    public void setTiku_resInfo(List<Tiku_ResInfo> tiku_resInfo)
    {
        this.tiku_resInfo = tiku_resInfo;
    }
    @Override
    public String toString() {
        // Prints only state and stateInfo; the subject list is left out, so logs show no row data.
        return "AA [state=" + state + ", stateInfo=" + stateInfo + "]";
    }
    
}
