package duia.lorlevia.login.core.model;

import java.io.Serializable;

/**
 * The answer of the one-key and phone-code logins: the user, and resultType 2 when the account was
 * made by this login.
 */
public class OnekeyUserInfoEntity implements Serializable {
    public UserInfoEntity users;
    public int resultType;

    public UserInfoEntity getUserInfoEntity() {
        return users;
    }
}
