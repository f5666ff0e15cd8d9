package com.evdanix.module_frame.living;

import java.io.Serializable;

/**
 * Describe:App直播视频对象
 */
public class APPLVDataBase extends APPExtraInfoBean implements Serializable {

    /**
     * A value of -1 marks an unset user; valid ids are expected to differ from it.
     */
    public int userID = -1; //用户id
    public boolean isLogin; //是否登录
    public String username; //名称
    public String realname; //真实名称
    public String threeLoginToken; //三方登录的时候  校验的凭证
    public String picUrl; //头像

    public String userPassWord;

}
