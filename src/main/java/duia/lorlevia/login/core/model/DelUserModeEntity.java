package duia.lorlevia.login.core.model;

import java.io.Serializable;

/**
 * How an account may be deleted: logoutMode 1 asks for the face check, with checkNum checks left.
 */
public class DelUserModeEntity implements Serializable {
    private int checkNum;
    private int logoutMode;

    public int getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public int getLogoutMode() {
        return logoutMode;
    }

    public void setLogoutMode(int logoutMode) {
        this.logoutMode = logoutMode;
    }
}
