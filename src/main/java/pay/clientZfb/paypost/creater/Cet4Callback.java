package pay.clientZfb.paypost.creater;

/**
 * A host with a WeChat study group (page function 1) and its own Tmall jump (page function 24).
 */
public interface Cet4Callback extends CallBack {

    void joinWechatGroup();

    void toTMall(String data);
}
