/*
 * Shows the logged-in user's profile: avatar, name, masked phone and nickname label. Row taps open
 * the nickname, password, school, logout and WAuth identity flows. Avatar changes go through a
 * picker dialog, a permission request and ImageCaptureHelper, whose result arrives via
 * onActivityResult and is passed to AvatarPresenter for upload. updatePhoto, the PhotoEditView
 * callback, then stores the new URL and redraws. WAuth state lives in wauthBound, which is set
 * from a query when view data loads and flipped by the bind and unbind callbacks; it decides
 * whether a tap binds or offers to unbind. Profile fields are redrawn from LoginUserInfoHelper on
 * creation and on every resume.
 */
package duia.lorlevia.login.ui.userinfo.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.lorlevia.school_roll.school.view.SchoolInfoActivity;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.basemvp.MvpActivity;
import com.evdanix.tool_core.dialog.TwoBtTitleDialog;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.helper.PermissionHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.ImageCaptureHelper;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import duia.lorlevia.login.R;
import duia.lorlevia.login.api.WauthLoginApi;
import duia.lorlevia.login.core.constant.Constants;
import duia.lorlevia.login.core.helper.LoginConfig;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.util.WAuthLoginHelper;
import duia.lorlevia.login.core.view.TitleView;
import duia.lorlevia.login.core.view.UserPhotoEditDialog;
import duia.lorlevia.login.ui.getpw.LoginUpdatePwdActivity;
import duia.lorlevia.login.ui.logout.LogoutActivity;
import duia.lorlevia.login.ui.userinfo.presenter.AvatarPresenter;

import app.facade.UserInfoHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import mvp.BaseView;

/**
 * 个人资料界面
 */
public class UserInfoActivity extends MvpActivity<AvatarPresenter> implements UserInfoContract.PhotoEditView {
	private TitleView titleView;
	private SimpleDraweeView photoView;
	private TextView usernameText;//用户名
	private TextView mobileText;
	private TextView nicknameText;
	private RelativeLayout nickRow;//修改昵称布局
	private RelativeLayout passwordRow;//修改密码布局
	private RelativeLayout logoutRow;//注销布局
	private RelativeLayout schoolRow;//填写学校布局
	private ImageCaptureHelper photoPicker;
	/**
	 * Positions in UserPhotoEditDialog that select the camera or the gallery; any other position
	 * does nothing.
	 */
	public static int cameraOption = 0;
	public static int picOption = 1;
	private RelativeLayout wauthRow;//WAuth布局
	private TextView wauthStateText;//WAuth认证状态
	/**
	 * Drives the WAuth row tap: false starts binding, true offers to unbind. It stays false until
	 * the query in initDataAfterView answers.
	 */
	private boolean wauthBound = false;//默认WAuth未绑定

	@Override
	public void onClick(View v) {
		int rId = v.getId();
		// Checked before any branch, so when offline every row tap, including the avatar, only
		// shows the network error toast.
		if (!CommonUtils2.isNetworkAvailable()) {
			ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.str_duia_d_net_error_tip));
			return;
		}
		if (rId == R.id.user_infor_edit_user_name) { //修改昵称
			startActivity(new Intent(UserInfoActivity.this, ChangeNickActivity.class));
		} else if (rId == R.id.act_user_info_password_edit) {//修改密码
			Intent intent = new Intent(UserInfoActivity.this, LoginUpdatePwdActivity.class);
			intent.putExtra("phone", UserInfoHelper.getMobile2());
			startActivity(intent);
		} else if (rId == R.id.act_user_center_photo) { //头像布局
			UserPhotoEditDialog userPhotoEditDialog = new UserPhotoEditDialog(this, R.style.UIKit_Dialog_Fixed);
			userPhotoEditDialog.setOnPositionClickListener(new UserPhotoEditDialog.OnPositionClickListener() {
				@Override
				public void onClick(int position) {
					// Each choice first asks for its permission. The picker is started only from
					// the success callback, and a denial just shows a toast.
					if (position == cameraOption) {
						PermissionHelper.requestCamera(new PermissionHelper.PermissionCallback() {
							@Override
							public void fail(List<String> permissionGroup) {
								ToastUtils2.showMessage("权限获取失败");
							}

							@Override
							public void success() {
								clickCameraBt();
							}
						});
					} else if (position == picOption) {
						PermissionHelper.requestImages(new PermissionHelper.PermissionCallback() {
							@Override
							public void fail(List<String> permissionGroup) {
								ToastUtils2.showMessage("权限获取失败");
							}

							@Override
							public void success() {
								clickPicsBt();
							}
						});
					}
				}
			});
			userPhotoEditDialog.show();
		} else if (rId == R.id.act_user_school_edit) {//完善基本信息:学校
			try {
				// If the class cannot be loaded, the exception is printed and no screen opens.
				Class.forName("com.evdanix.lorlevia.school_roll.school.view.SchoolInfoActivity");
				Intent intent = new Intent(UserInfoActivity.this, SchoolInfoActivity.class);
				startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} else if (rId == R.id.act_user_info_logout) {//注销
			Intent intent = new Intent(UserInfoActivity.this, LogoutActivity.class);
			intent.putExtra("userId", LoginUserInfoHelper.getInstance().getUserId());
			intent.putExtra("myphone", LoginUserInfoHelper.getInstance().getUserInfo().mobile);
			startActivity(intent);
			// This screen finishes after launching logout, so it is not left in the back stack.
			finish();
		} else if (rId == R.id.act_wauth) { // WAuth 点击事件
			if (!wauthBound) { // 未绑定
				// On successful binding, the flag and label are switched locally without a new
				// query.
				new WAuthLoginHelper().doAuthResult(this, 2, new WAuthLoginHelper.WauthLoginBind() {
					@Override
					public void okBind() {
						wauthBound = true;
						wauthStateText.setText("已认证");
					}
				});
			} else { // 已绑定,提示是否解绑
				TwoBtTitleDialog.create(false,false,Gravity.CENTER)
						.setLine(2)
						.setActionLeft("解除绑定")
						.setActionRight("取消")
						.setTitle("是否确认该解除身份信息与当前\n示例网账号绑定?")
						.setLeftListener(new Callbacks.ClickListener() {
							@Override
							public void onClick(View v) {
								// 做解除绑定操作
								if(!CommonUtils2.isNetworkAvailable()){
									ToastUtils2.showMessage("世界上最遥远的距离就是没有网,检查设置!");
									return;
								}
								WauthLoginApi.Companion.cancelWauthBind(new WAuthLoginHelper.WauthLoginUnBind() {
									@Override
									public void faileUnBind(int erroeCode) {
									}

									@Override
									public void okUnBind() {
										wauthBound = false;
										wauthStateText.setText("未认证");
									}
								});
							}
						})
						.setRightListener(new Callbacks.ClickListener() {
							@Override
							public void onClick(View v) {
							}
						})
						.show(getSupportFragmentManager(), null);
			}
		}
	}

	@Override
	public void findView(View view, Bundle savedInstanceState) {
		titleView = (TitleView) FBIA(R.id.userinfo_title);
		photoView = (SimpleDraweeView) FBIA(R.id.act_user_center_photo);
		usernameText = (TextView) FBIA(R.id.act_user_center_username);
		mobileText = (TextView)FBIA(R.id.user_info_username);
		nicknameText = (TextView) FBIA(R.id.user_info_view_username_nickname);
		nickRow = (RelativeLayout) FBIA(R.id.user_infor_edit_user_name);
		passwordRow = (RelativeLayout) FBIA(R.id.act_user_info_password_edit);
		logoutRow = (RelativeLayout) FBIA(R.id.act_user_info_logout);
		schoolRow = (RelativeLayout) FBIA(R.id.act_user_school_edit);
		// Logout and school rows are shown or hidden here, before initListener binds clicks, so a
		// row set to GONE cannot be tapped.
		if (LoginConfig.ifShouldLogout) {
			logoutRow.setVisibility(View.VISIBLE);
		} else {
			logoutRow.setVisibility(View.GONE);
		}
		//按应用类型显示学校入口
		if (Constants.getAPPTYPE() == 1) {
			schoolRow.setVisibility(View.VISIBLE);
		} else {
			schoolRow.setVisibility(View.GONE);
		}
		// WAuth 绑定信息
		wauthRow = (RelativeLayout) FBIA(R.id.act_wauth);
		wauthStateText = (TextView) FBIA(R.id.user_wauthBind_state);
	}

	@Override
	public int getCreateViewLayoutId() {
		return R.layout.activity_user_info;
	}

	@Override
	public void initDataBeforeView() {

	}

	@Override
	public void initDataAfterView() {
		//获取 WAuth 绑定信息
		if(LoginUserInfoHelper.getInstance().isLogin()){
			WauthLoginApi.Companion.queryWauthBind(new WAuthLoginHelper.WauthLoginFindBind() {
				@Override
				public void faileFindBind(int errorCode) {
					wauthBound = false;
					wauthStateText.setText("未认证");
				}
				@Override
				public void okFindBind(boolean isBound) {
					wauthBound = isBound;
					wauthStateText.setText(wauthBound ? "已认证" : "未认证");
				}
			});
		}
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		// The status bar is made transparent without fitting system windows, so the layout extends
		// underneath it.
		mImmersionBar.transparentStatusBar().fitsSystemWindows(false).fullScreen(false).init();
	}

	@Override
	public void initListener() {
		BindingClickHelper.bindClicks(nickRow, this);
		BindingClickHelper.bindClicks(passwordRow, this);
		BindingClickHelper.bindClicks(photoView, this);
		BindingClickHelper.bindClicks(schoolRow, this);
		BindingClickHelper.bindClicks(logoutRow, this);
		BindingClickHelper.bindClicks(wauthRow, this);
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		titleView.setBgColor(R.color.cl_00000000).setMiddleTv("我的账户", R.color.cl_ffffff).setLeftImageView(R.drawable.v3_0_title_back_img_white, new TitleView.OnClick() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// photoPicker is created only here, after the first refresh; clickCameraBt and clickPicsBt
		// do nothing while it is null.
		refreshUserInfo();
		initLQRPhoto();
	}

	private void initLQRPhoto() {
		photoPicker = new ImageCaptureHelper(this, new ImageCaptureHelper.OnResultListener() {
			@Override
			public void onFinish(File imgFile, Uri savePath) {
				getPresenter().uploadAvatar(imgFile);
			}
		}, true);
	}

	// 进行图片的操作
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera and gallery results are forwarded to the picker, which reports a finished image
		// through onFinish and so starts the avatar upload.
		photoPicker.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Redrawn on each resume, so cached user info changed while another screen was on top
		// shows on return.
		refreshUserInfo();
	}

	/**************************************接口调用****************************************************/

	@Override
	protected AvatarPresenter createPresenter(BaseView baseView) {
		return new AvatarPresenter(this);
	}

	@Override
	public void updatePhoto(String src) {
		// The returned address is encoded once, and the encoded form is what gets cached and saved
		// before refreshUserInfo redraws from the cache.
		final String result = ImageUrlUtils.encodeUrl(src);
		ToastUtils2.showShortText("修改成功");
		LoginUserInfoHelper.getInstance().updatePic(result);
		LoginUserInfoHelper.getInstance().updateDB();
		refreshUserInfo();
		try {
			Class<?> aClass = ReuseCoreApi.class;
			// Reports a task completion by reflection with the user id. Any exception is printed
			// and ignored, and the saved avatar stays in place.
			Method method = aClass.getDeclaredMethod("completeTasks",long.class,int.class, int.class);
			method.invoke(aClass, LoginUserInfoHelper.getInstance().getUserId(),7,0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void refreshUserInfo() {
		// Does nothing when logged out or when no user info is cached.
		if (LoginUserInfoHelper.getInstance().isLogin()) {
			if (LoginUserInfoHelper.getInstance().getUserInfo() != null) {
				UserInfoEntity user = LoginUserInfoHelper.getInstance().getUserInfo();
				if (!TextUtils.isEmpty(user.getPicUrl())) {
					// Collapses each doubled slash before r before encoding; for example,
					// "x//r/1.jpg" becomes "x/r/1.jpg".
					String dd = user.getPicUrl().replace("//r", "/r");
					FrescoHelper.setImageWithPlaceholder(photoView,ImageUrlUtils.encodeUrl(dd),R.drawable.lorlevia_wode_empty_user_pic);
				} else {
					// Without a picture URL, the placeholder is set as the view's background
					// instead of being loaded as an image.
					photoView.setScaleType(ImageView.ScaleType.FIT_XY);
					photoView.setBackgroundResource(R.drawable.lorlevia_wode_empty_user_pic);
				}
				usernameText.setText(user.getUsername());
				mobileText.setText(CommonUtils2.maskPhoneNumber(user.getMobile()));
				nicknameText.setText(user.getUsername());
			}
		}
	}

	public void clickCameraBt() {
		if (photoPicker != null) {
			photoPicker.takePhoto();
		}
	}

	public void clickPicsBt() {
		if (photoPicker != null) {
			photoPicker.openGallery();
		}
	}
}
