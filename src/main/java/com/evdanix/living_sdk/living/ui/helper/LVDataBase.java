/*
 * Plain holder for user identity and login fields that LivingVodBean extends. userID starts at -1
 * until it is set.
 */
package com.evdanix.living_sdk.living.ui.helper;

/**
 * 用户信息基类
 */
public class LVDataBase {
    public int userID = -1;//用户id
    public String username;
    public String realname;//名称称呼
    public String picUrl;//头像连接
    public String userPassWord;
    public boolean isLogin;//登陆状态
    public String viewerId;
}
