package com.evdanix.banji.ui.classaction.b;

import java.util.List;

import app.activity.entity.ActivityInfo;

/** The older class module's class activities page (ActionsActivity): what its presenter shows, and a row's tap. */
public interface ClassActionContract {

    interface ClassActionView {
        void resetClassActions(List<ActivityInfo> list);

        void nullClassActions();

        void noNetClassActions();

        void showWait();

        void hideWait();
    }

    interface ItemClickListener {
        void OnItemClick(int pos, Object indexObject, int flag);
    }
}
