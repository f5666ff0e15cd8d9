package listener;

import com.evdanix.recruit.api.ShareCallBack;

/**
 * The loading hooks of a screen that starts a share or a section request: show and hide the
 * loading view, and take the request's subscription. The same contract as ShareCallBack.
 */
public interface HomeSectionListener extends ShareCallBack {
}
