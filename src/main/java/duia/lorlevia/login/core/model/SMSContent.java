package duia.lorlevia.login.core.model;

/**
 * The verification code read from an incoming SMS, posted to the code pages.
 */
public class SMSContent {
    public String dynamicCode;

    public SMSContent(String dynamicCode) {
        this.dynamicCode = dynamicCode;
    }
}
