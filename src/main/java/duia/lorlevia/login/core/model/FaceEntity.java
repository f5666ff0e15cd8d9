package duia.lorlevia.login.core.model;

import java.io.Serializable;

/**
 * 人脸校验的结果.
 */
public class FaceEntity {

    /** Whether this login needs the face check: -5 asks for it. */
    public static class faceCheckSingleEntity implements Serializable {
        private int isCheck;

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }
    }

    /** How many face checks are left today. */
    public static class checkNumEntity implements Serializable {
        public int checkNum;
    }

    /** The answer of a face check at login. */
    public static class checkFaceEntity implements Serializable {
    }

    /** The answer of the face check before an account is deleted. */
    public static class checkFaceLogoutEntity implements Serializable {
    }
}
