package com.evdanix.qbank.bean.event;

/**
 * The user's VIP state was refreshed (after points were redeemed): the home page redraws.
 */
public class RefreshVipEvent {
}
