package duia.lorlevia.login.core.model;

/**
 * The answer of binding WeChat for cash-out: code 2 means the WeChat identity is bound to another
 * account, named in data.
 */
public class WeChatBindResult {
    private int code;
    private String meg;
    private WeChatBindResultDataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMeg() {
        return meg;
    }

    public void setMeg(String meg) {
        this.meg = meg;
    }

    public WeChatBindResultDataBean getData() {
        return data;
    }

    public void setData(WeChatBindResultDataBean data) {
        this.data = data;
    }
}
