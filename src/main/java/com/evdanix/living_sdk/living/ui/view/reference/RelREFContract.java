package com.evdanix.living_sdk.living.ui.view.reference;

/** The coupon and material pop-ups' contract. */
public interface RelREFContract {

    /** The pop-up's button was tapped (1 material, 0 coupon). */
    interface RelPostListener {
        void postbuttonCallBack(int btn_type);
    }
}
