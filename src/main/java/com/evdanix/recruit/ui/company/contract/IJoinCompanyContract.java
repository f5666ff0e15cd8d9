package com.evdanix.recruit.ui.company.contract;

import com.evdanix.recruit.api.DataCallBack;

/**
 * The company sign-up screen: a company sends its name, contact and phone to join the recruitment.
 */
public interface IJoinCompanyContract {

    interface View {
        /** A request is on its way; msg is shown while it runs. */
        void showWait(String msg);

        /** The request ended; msg (empty on success) says how. */
        void hideWait(String msg);
    }

    interface Model {
        void saveDate(String companyName, String contacts, String phoneNumber, DataCallBack listener);
    }
}
