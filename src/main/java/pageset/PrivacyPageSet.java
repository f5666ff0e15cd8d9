package pageset;

/**
 * Whether the privacy guide is still in force: true until the user has agreed to the privacy policy.
 * While it is, the guide shows its consent dialog and holds back the SDK set-up.
 */
public interface PrivacyPageSet {

    boolean isEnabled();
}
