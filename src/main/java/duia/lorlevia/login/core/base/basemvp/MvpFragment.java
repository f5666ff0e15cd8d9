/*
 * Fragment base that builds its presenter when it is attached to a context and detaches that
 * presenter when it is detached.
 */
package duia.lorlevia.login.core.base.basemvp;

import android.content.Context;

import duia.lorlevia.login.core.base.DFragment;
import duia.lorlevia.login.core.base.mvp.BasePresenter;
import duia.lorlevia.login.core.base.mvp.MvpView;

public abstract class MvpFragment<P extends BasePresenter> extends DFragment implements MvpView {

    /**
     * presenter
     */
    protected P mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Until the first onAttach, getPresenter returns null.
        mPresenter = createPresenter(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // mPresenter is not cleared, so a later onAttach replaces it with a new presenter from
        // createPresenter.
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    @Override
    public void onDestroy() {
        // Presenter cleanup happens in onDetach, so nothing more is needed here.
        super.onDestroy();

    }

    /**
     * 创建presenter
     *
     * @param mvpView
     * @return
     */
    protected abstract P createPresenter(MvpView mvpView);

    /**
     * get presenter
     *
     * @return
     */
    public P getPresenter() {
        return mPresenter;
    }

}
