package pay.clientZfb.paypost.creater;

/**
 * A host that sends the shop's Tmall links (page function 24) to the Tmall store before the mini
 * program jump.
 */
public interface DuiaCallBack extends CallBack {

    void toTMall(String data);
}
