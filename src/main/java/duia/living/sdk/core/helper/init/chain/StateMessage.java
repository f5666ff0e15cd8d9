package duia.living.sdk.core.helper.init.chain;

/**
 * The state a start-up step hands on along the chain: a state code and a note of the step.
 */
public class StateMessage {

    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
