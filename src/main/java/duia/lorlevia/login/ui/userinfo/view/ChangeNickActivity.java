/*
 * Lets the signed-in user edit their nickname. The title bar's confirm action hides the keyboard
 * and asks NicknamePresenter to save. NickEditView gives the presenter access to the typed text
 * and the saveNickName callback. saveNickName updates the cached user info, writes it to the
 * database, reports a task completion through a reflective ReuseCoreApi call, and closes the
 * screen. Views are bound in findView before initView configures the title bar.
 */
package duia.lorlevia.login.ui.userinfo.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.base.basemvp.MvpActivity;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.view.TitleView;
import duia.lorlevia.login.ui.userinfo.presenter.NicknamePresenter;

import java.lang.reflect.Method;

import mvp.BaseView;

public class ChangeNickActivity extends MvpActivity<NicknamePresenter> implements UserInfoContract.NickEditView {
	private TitleView titleView;
	private EditText nickEdit;

	@Override
	public String getUsername2() {
		return LoginUserInfoHelper.getInstance().getUserInfo().getUsername();
	}

	@Override
	public String getNickName() {
		// Trims the ends first, then removes every remaining ASCII space, so "  Tom Lee " becomes
		// "TomLee"; tabs inside the text are kept.
		return nickEdit.getText().toString().trim().replaceAll(" ", "");
	}

	@Override
	public void saveNickName(String username) {
		CommonUtils2.hideKeyboardSafely(ChangeNickActivity.this);
		ToastUtils2.showMessage("昵称修改成功");
		// The cached name is updated before updateDB so the stored record carries the new value.
		LoginUserInfoHelper.getInstance().updateNickName(username);
		LoginUserInfoHelper.getInstance().updateDB();
		// Any failure of the reflective call, such as the method not being found, is printed and
		// swallowed so the screen still closes.
		try {
			Class<?> aClass = ReuseCoreApi.class;
			Method method = aClass.getDeclaredMethod("completeTasks", long.class,int.class, int.class);
			method.invoke(aClass,LoginUserInfoHelper.getInstance().getUserId(),6,0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void findView(View view, Bundle savedInstanceState) {
		titleView = (TitleView) FBIA(R.id.changenick_title);
		nickEdit = (EditText) FBIA(R.id.act_edit_user_username_et);
	}

	@Override
	public int getCreateViewLayoutId() {
		return R.layout.activity_change_nick;
	}

	@Override
	public void initDataBeforeView() {

	}

	@Override
	public void initDataAfterView() {

	}

	@Override
	public void initListener() {

	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		// Confirm and back both hide the soft keyboard first, before starting the save or leaving.
		titleView.setBgColor(R.color.cl_ffffff).setMiddleTv("修改昵称", R.color.cl_333333).setRightTv("确定", R.color.cl_47c88a, 14, 10, new TitleView.OnClick() {
			@Override
			public void onClick(View view) {
				CommonUtils2.hideKeyboardSafely(ChangeNickActivity.this);
				getPresenter().saveNickname();
			}
		}).setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
			@Override
			public void onClick(View view) {
				CommonUtils2.hideKeyboardSafely(ChangeNickActivity.this);
				finish();
			}
		});
	}

	@Override
	protected NicknamePresenter createPresenter(BaseView baseView) {
		return new NicknamePresenter(this);
	}
}
