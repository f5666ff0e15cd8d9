/*
 * Activity base that ties a presenter to the activity lifecycle. It creates the presenter from
 * createPresenter before DActivity setup runs, and detaches it before DActivity teardown.
 */
package duia.lorlevia.login.core.base.basemvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

import duia.lorlevia.login.core.base.DActivity;
import duia.lorlevia.login.core.base.mvp.BasePresenter;
import duia.lorlevia.login.core.base.mvp.MvpView;

public abstract class MvpActivity<P extends BasePresenter> extends DActivity implements MvpView {

    protected P mPresenter;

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


    @Override
    public void onCreate(@Nullable Bundle arg0) {
        // Created before super.onCreate, so the presenter already exists for anything that super
        // call triggers.
        mPresenter = createPresenter(this);
        super.onCreate(arg0);
    }

    @Override
    protected void onDestroy() {
        // createPresenter may return null, so this guards the detach.
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();

    }

}
