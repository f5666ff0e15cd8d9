/*
 * Show and hide contract, with separate showing and visibility queries.
 */
package app.view.base;

/**
 * 控制器View
 */
public interface ControllerView {

    void show();

    boolean isShowing();

    void hide();

    boolean isVisible();

    void setIgnoreRecommendHeight(boolean value);

}
