package entity;

/**
 * The popup server's reply (puwmanager/PuwApiClient): state 0 is success, resInfo the payload.
 */
public class ApiResponse<T> {
    private int state;
    private String stateInfo;
    private T resInfo;

    public int getState() {
        return state;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public T getResInfo() {
        return resInfo;
    }
}
