package duia.lorlevia.login.core.view;

/**
 * Posted (sticky) by {@link PrivacyGuideDialog} once the user has agreed to the privacy policy.
 */
public class PrivacyAgreeEvent {
}
