/*
 * Carries strings and two int codes that are handed on to a customer-service session. Each field
 * has one getter and one setter, with no validation or defaults beyond Java's own.
 */
package duia.lorlevia.core.model;

/**智齿要传递的数据
 */

public class SobotInfo {
    //机器人标识
    private String robotId;
    //客服组标识
    private String serverId;
    //客户姓名
    private String userName;
    //手机号码
    private String phoneMsg;
    //班级标识
    private String classId;
    //班级描述
    private String classMsg;
    //客服接待模式
    private int receptionMode;
    //客服类型
    private int sobotType;

    /**
     * Ints default to 0, so a caller that never sets receptionMode or sobotType passes 0 for them.
     * Strings left unset stay null.
     */
    public int getReceptionMode() {
        return receptionMode;
    }

    public void setReceptionMode(int receptionMode) {
        this.receptionMode = receptionMode;
    }

    public int getSobotType() {
        return sobotType;
    }

    public void setSobotType(int sobotType) {
        this.sobotType = sobotType;
    }

    public String getRobotId() {
        return robotId;
    }

    public void setRobotId(String robotId) {
        this.robotId = robotId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneMsg() {
        return phoneMsg;
    }

    public void setPhoneMsg(String phoneMsg) {
        this.phoneMsg = phoneMsg;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassMsg() {
        return classMsg;
    }

    public void setClassMsg(String classMsg) {
        this.classMsg = classMsg;
    }
}
