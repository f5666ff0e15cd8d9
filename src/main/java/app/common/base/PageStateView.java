/*
 * Two-method contract for showing and hiding a page's loading indicator.
 */
package app.common.base;

public interface PageStateView {
    void showLoading();

    void hideLoading();
}
