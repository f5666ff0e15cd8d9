/*
 * Renames the user whose phone was just bound. submitNick reads the typed nickname and the page's
 * user id, takes the old name from UserManager's stored user, and sends all three to
 * NicknameModelImpl. On success the new name goes back to the page. A server refusal either passes
 * on suggested names or shows the server's message, and a transport failure shows a generic error.
 * detach releases the model after the base detach.
 */
package duia.lorlevia.login.ui.userlogin.bind.presenter;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.base.mvp.BasePresenter;
import duia.lorlevia.login.core.helper.UserManager;
import duia.lorlevia.login.ui.userinfo.model.NicknameModelImpl;
import duia.lorlevia.login.ui.userlogin.bind.view.BindVcodeView;

/**
 * Phone bind, the nickname page: renames the bound user (users/updateUserName, through the user
 * info's nickname model); a taken name is refused with the names the server suggests instead.
 */
public class BindSetNickPresenter extends BasePresenter<BindVcodeView.BindSetNickView> {

    private final NicknameModelImpl model = new NicknameModelImpl();

    public BindSetNickPresenter(BindVcodeView.BindSetNickView view) {
        super(view);
    }

    public void submitNick() {
        if (getView() == null) {
            return;
        }
        final String nick = getView().getInputNick();
        // With no stored user the old name is sent as an empty string rather than null.
        String oldName = UserManager.getInstance().getUserInfo() == null ? ""
                : UserManager.getInstance().getUserInfo().getUsername();
        // nick is captured before the request, so the success callback reports the name that was
        // sent, not whatever the field holds by then.
        model.updateNickname(getView().getUserId(), oldName, nick, new MVPModelCallbacks<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                if (getView() != null) {
                    getView().updateUserName(nick);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils2.postShortText(AppContext.getApplication().getString(R.string.str_duia_d_erroinfo));
                if (getView() != null) {
                    getView().onError();
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                // This callback returns early when the view is gone, so in that case not even the
                // server's message is shown.
                if (getView() == null) {
                    return;
                }
                getView().onError();
                Object suggested = baseModel.getResInfo();
                // A list of at least three entries is taken as suggested names and passed as its
                // toString text, for example [a, b, c]; a shorter list, a non-list or null falls
                // back to the server's message.
                if (suggested instanceof List && ((List<?>) suggested).size() >= 3) {
                    getView().failNick(suggested.toString());
                } else {
                    ToastUtils2.showMessage(baseModel.getStateInfo());
                }
            }
        });
    }

    @Override
    public void detach() {
        super.detach();
        // The model is released only after the base detach.
        model.onDestroy();
    }
}
