package duia.living.sdk.core.net;

import java.io.Serializable;

/**
 * The live service's answer: a code (200 is success), a message and the data.
 */
public class LivingBaseModel<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "LivingBaseModel{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
