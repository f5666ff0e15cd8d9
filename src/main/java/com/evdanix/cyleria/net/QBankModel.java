package com.evdanix.cyleria.net;

/**
 * 题库接口的统一返回: the answer of the question-bank services that the class module calls
 * (courseware downloads, the schedule's student information): status 200 and the data, or another
 * status and its message. QBankObserver hands it on.
 */
public class QBankModel<T> {

    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "QBankModel{status=" + status + ", message='" + message + "', data=" + data + '}';
    }
}
