package duia.living.sdk.core.helper.jump;

import com.evdanix.module_frame.living.APPLivingVodBean;

/**
 * The live or replay lesson as the live module reads it: the host hands it over as the JSON of its
 * APPLivingVodBean, so the fields are those.
 */
public class LivingVodBean extends APPLivingVodBean {
}
