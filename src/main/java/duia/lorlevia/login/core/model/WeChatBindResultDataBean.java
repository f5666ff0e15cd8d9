package duia.lorlevia.login.core.model;

import java.io.Serializable;

/**
 * The account a WeChat identity is already bound to, shown when binding it again.
 */
public class WeChatBindResultDataBean implements Serializable {
    private String account;
    private String nickName;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
