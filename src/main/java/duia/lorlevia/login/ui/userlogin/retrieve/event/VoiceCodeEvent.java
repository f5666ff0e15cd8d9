package duia.lorlevia.login.ui.userlogin.retrieve.event;

/**
 * Send the code by voice call; type names the page that asks.
 */
public class VoiceCodeEvent {
    public final int type;

    public VoiceCodeEvent(int type) {
        this.type = type;
    }
}
