package app.state;

/**
 * EventBus event of the VIP privilege dialogs: code 100001 (a privilege's service was called),
 * 100002 (the advanced service was called) or 100003 (a privilege was received), with the type of
 * the privilege it concerns, which the detail page reads as the event's data.
 */
public class CodeEvent {
    private int code;
    private int type;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The privilege type that setType stored. */
    public int getData() {
        return type;
    }
}
