/*
 * Pairs a view contract with a model contract. The view reacts to app changes, selection, updates,
 * removal, clearing and submission. The model loads app data, single items and pages, and saves
 * collected entries.
 */
package app.telratro.contract;

public interface AppDataContract {
    interface AppDataView {
        void onAppChanged(int i, String currentTitle, int itemInitPostion);

        void onAppSelected(int position);

        void onAppUpdated(int postion);

        void onAppRemoved(int position);

        void onAppCleared();

        /**
         * Reports a submission with a count, the class and tag ids, and a number of seconds.
         */
        void onAppSubmit(int size, String classId, String bkTagId, int second);

    }

    interface AppDataModel {

        void loadAppData(String title, String yyModuleId, String groupId);

        void loadAppItem(String classId, String bkTagId, int appPosition);

        void saveCollect(String classId, String groupId, String className, String bkTag, int collectAppId, int yyModuleId, String collectContent, String collectTitle);

        void loadAppPage(String yyModuleId, String onePrdId, int currentPage, int appPageSize);
    }
}
