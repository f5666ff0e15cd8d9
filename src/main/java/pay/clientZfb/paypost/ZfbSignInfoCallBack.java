package pay.clientZfb.paypost;

/** The signed Alipay order string of a pay number, ready for the Alipay client. */
public interface ZfbSignInfoCallBack {

    void success(String js);
}
