package duia.lorlevia.login.core.base.mvp;

/**
 * A view of the login module's MVP screens; MvpActivity and MvpFragment are views.
 */
public interface MvpView {
}
