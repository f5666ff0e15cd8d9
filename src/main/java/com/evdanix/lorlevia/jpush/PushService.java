/*
 * Subclasses the JPush SDK's JCommonService and adds no behavior, so it runs only what it
 * inherits.
 */
package com.evdanix.lorlevia.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
