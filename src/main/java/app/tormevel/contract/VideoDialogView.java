/*
 * View contract for showing a video dialog message, calling sharePurchaseReload, reporting
 * purchase success and finishing the activity.
 */
package app.tormevel.contract;

public interface VideoDialogView {
    void showVideoDialog(String msg);
    void sharePurchaseReload();
    void onPurchaseSuccess();
    void finishActivity();
}
