package w1;

/**
 * The device check's page event: the code a check page or the check screen posts on the event bus (2 video page
 * shown, 3 sound heard, 4 video failed, 5 video passed, 6 sound cleared, 110/111 exit dialog opened/closed).
 */
public class PageEvent {

    public int code;

    public PageEvent(int code) {
        this.code = code;
    }
}
