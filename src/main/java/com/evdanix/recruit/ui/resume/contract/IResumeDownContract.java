package com.evdanix.recruit.ui.resume.contract;

import com.evdanix.recruit.api.DataCallBack;

/**
 * Downloading the user's resume file: the server gives its address, then the file is fetched.
 */
public interface IResumeDownContract {

    interface View {
        /** A download is on its way; msg is shown while it runs. */
        void showWait(String msg);

        /** The download ended; msg (empty on success) says how. */
        void hideWait(String msg);

        /** Whether the wait is still shown. */
        boolean isLoading();
    }

    interface Model {
        /** The address of the user's resume file, to the listener (27 the request's flag). */
        void getDownUrl(DataCallBack listener);
    }
}
