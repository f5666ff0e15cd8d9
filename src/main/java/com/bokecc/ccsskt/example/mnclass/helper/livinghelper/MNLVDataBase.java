/*
 * Plain holder for the user identity and login fields; userID defaults to -1.
 */
package com.bokecc.ccsskt.example.mnclass.helper.livinghelper;

public class MNLVDataBase {

    public int userID = -1;
    public String username;
    public String picUrl;
    public String realname;
    public String userPassWord;
    public boolean isLogin;
    public String viewerId;

}
