package mvp;

/**
 * A view of the app's MVP screens: MvpActivity and MvpFragment are views, and each presenter holds
 * one.
 */
public interface BaseView {
}
