/*
 * Generic envelope for a server reply, filled by the Gson converter: status, business code,
 * message and a typed data payload.
 */
package tracking;

public class ApiResponse<T> {
    /**
     * Defaults to 0; ResponseCallback treats any other code as a business error, and as a mutable
     * static its value governs every response.
     */
    public static int SUCCESS_CODE;
    public static int RETRY_CODE = 1;
    public static int NO_CODE = -1;
    private int status;
    private T data;
    private int code;
    private String message;

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
