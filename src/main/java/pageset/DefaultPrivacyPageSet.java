package pageset;

import com.evdanix.tool_core.helper.SharedPrefsHelper;

/**
 * The guide is in force until the consent the privacy dialog records (SharedPrefsHelper's
 * private_guide_489 flag) is stored.
 */
public class DefaultPrivacyPageSet implements PrivacyPageSet {

    @Override
    public boolean isEnabled() {
        return !SharedPrefsHelper.isPrivateGuide489();
    }
}
