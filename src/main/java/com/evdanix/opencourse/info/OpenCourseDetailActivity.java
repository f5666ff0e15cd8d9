/*
 * Shows the detail screen for one open course: its teacher, start time, a live countdown, the
 * subscriber count, the main action button, a red-envelope entry and up to three past courses that
 * can be replayed. The course arrives through the intent either as a JSON SyteTroEntity or as a
 * bare id string, and initDataBeforeView chooses the source. onResume asks the presenter to load
 * course info on every return, and the presenter's view callbacks fill the shared fields
 * openClass, pastCourses, liveStartMillis and isUpcoming. Clicks read those fields to subscribe,
 * log in, open the live room or open a replay. The countdown schedules itself again once a second
 * until it reaches zero.
 */
package com.evdanix.opencourse.info;

import contract.OpenCourseContract;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.facade.AppInfoHelper;
import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

import com.evdanix.opencourse.R;
import com.evdanix.opencourse.info.model.OpenCourseInfoEntity;
import com.evdanix.opencourse.info.presenter.OpenCoursePresenter;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.dialog.CourseLivingRedDialog;
import com.evdanix.tool_core.dialog.OneBtTitleContentDialog;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.helper.AnalyticsEvents;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.tool_core.view.TitleView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import listener.HomeSectionListener;
import router.AppRouter;

/**
 * 公开课详情页
 */
@SuppressLint("SetTextI18n")
public class OpenCourseDetailActivity extends DActivity implements TitleView.OnTitleClickListener,
		OpenCourseContract.OpenCourseView , HomeSectionListener {
    private TitleView titleView;
	private ProgressFrameLayout stateLayout; // 公开课加载状态界面
	private TextView titleText;
	private TextView timeText;
	private TextView hourText;
	private TextView minuteText;
	private TextView secondText;
	private TextView teacherNameText;
	private SimpleDraweeView teacherImage;
	private TextView teacherInfoText;
	private TextView lastNameFirstText;
	private View lastPlayFirstView;
	private TextView lastNameSecondText;
	private View lastPlaySecondView;
	private TextView lastNameThreeText;
	private View lastPlayThreeView;
	private View lastBgView;
	private View lastReplaceTopView;
	private View lastLineFirstView;
	private View lastLineSecondView;
	private View lastReplaceBottomView;
	private View lastNoDateView;
	private View noDateIconView;
	private View noDateText;
	private View replaceScrollNoDateView;
	private View replaceScrollDateView;
	private View clickThreeView;
	private View clickSecondView;
	private View clickFirstView;
	private TextView subscribeNumText;
	private View btBgView;
	private TextView btText;
	private SimpleDraweeView btImage;
	private View replayLayout;
	private View noReplayLayout;
	private View redEnvelopeIconView;
	private View redEnvelopeTextView;
	private TextView noTitleText;
	/**
	 * Only one pending tick is kept here, because updateCountdown disposes the previous one before
	 * scheduling the next; onBackPressed and onDestroy also dispose it so no tick outlives the
	 * screen.
	 */
	private Disposable countdownDisposable; // 倒计时订阅句柄
	/**
	 * Replaced through onShareSubscribe, which disposes any earlier share request first; it is
	 * also disposed and cleared when the loading dialog is dismissed.
	 */
	private Disposable shareDisposable; // 分享订阅句柄

	/**
	 * Created lazily on the first showShareLoading and reused afterwards, so its dismiss listener
	 * is attached only once.
	 */
	private ProgressDialog shareLoadingDialog;

	/**
	 * Assigned only when a loaded list is non-empty; the click handlers index 0 to 2 into it, and
	 * each click view is shown only when its index exists.
	 */
	private List<OpenCourseInfoEntity.PastCoursesBean> pastCourses;

	private OpenCoursePresenter presenter;
	/**
	 * The course the action button and share button act on, taken from the intent JSON or from the
	 * presenter via updateOpenClass; while it is null, the click handlers show a toast and request
	 * it again by openCourseId.
	 */
	private SyteTroEntity openClass;

	/**
	 * Raw id string from the intent; it is parsed with Long.parseLong wherever openClass is still
	 * missing.
	 */
	private String openCourseId;
	/**
	 * Defaults to -1 when the intent lacks it; any value of 0 or less is replaced in
	 * initDataBeforeView.
	 */
	private long skuId;

	private boolean isUpcoming; // 是否是将来时公开课（用来定时刷新的）
	private long liveStartMillis; // 公开课开播时间戳

	/**
	 * Shows the empty state with a retry click that reloads course info, preferring the openClass
	 * id over the openCourseId string; with neither set, the retry does nothing.
	 */
	@Override
	public void noNet() {
		if(stateLayout!=null)stateLayout.showEmpty(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (openClass != null) {
					presenter.loadOpenCourseInfo(openClass.getId());
				} else if (CommonUtils2.isNotBlank(openCourseId)) {
					presenter.loadOpenCourseInfo(Long.parseLong(openCourseId));
				}
			}
		});
	}

	@Override
	public void hideWait() {
		if(stateLayout!=null)stateLayout.showContent();
	}

	@Override
	public void showWait() {
		if(stateLayout!=null)stateLayout.showLoading();
	}

	/**
	 * Main presenter callback: fills the header, teacher and time texts, then the subscribe
	 * button, then restarts the countdown, and last toggles the past-course rows between the list
	 * and the no-data placeholder.
	 */
	@Override
	public void showOpenCourseInfo(OpenCourseInfoEntity entity) {
		hideWait();

		// 刷新公开课详情
		if(entity.getCourseLiveNew().getRedpackNotice() == 1){ // 1 表示存在红包
			// A redpack notice value of 1 shows both red-envelope views; any other value hides
			// them.
			redEnvelopeIconView.setVisibility(View.VISIBLE);
			redEnvelopeTextView.setVisibility(View.VISIBLE);
		}else{
			redEnvelopeIconView.setVisibility(View.GONE);
			redEnvelopeTextView.setVisibility(View.GONE);
		}
		titleText.setText(entity.getCourseLiveNew().getTitle());

		// Falls back to a fixed teacher label when the nickname is blank.
		teacherNameText.setText(CommonUtils2.isNotBlank(entity.getNickName()) ? entity.getNickName() : "星光课堂老师");
		teacherInfoText.setText(entity.getIntroduct());
		// Month and day are formatted as two-digit strings and then parsed to int to drop leading
		// zeros, so "03" and "07" become 3月7日.
		int months = Integer.parseInt(DateUtils.formatMillis(entity.getCourseLiveNew().getStartDate(), "MM"));
		int dateString = Integer.parseInt(DateUtils.formatMillis(entity.getCourseLiveNew().getStartDate(), "dd"));
		timeText.setText("授课时间：" + months + "月" + dateString + "日 " + entity.getCourseLiveNew().getStartTime());
		FrescoHelper.setImage(teacherImage, Uri.parse(ImageUrlUtils.encodeUrl(entity.getHeadPic())));

		// Button state and count come from the freshly loaded entity, not from openClass.
		updateSubscribeState(entity.getCourseLiveNew().getSubscribeCount() ,entity.getLiveStatus(), entity.getCourseLiveNew().getSubscribeStatus(), entity.getCourseLiveNew().getWatchReplay());

		// 刷新倒计时
		liveStartMillis = entity.getCourseLiveNew().getStartDate() + (DateUtils.parseHoursMinutesToSeconds(entity.getCourseLiveNew().getStartTime()) * 1000);
		// liveStartMillis adds the start-time seconds, times 1000, to the start-date millis. The
		// one-second margin means a course starting within the next second counts as already
		// started, so its countdown will not trigger the end-of-countdown reload.
		if (liveStartMillis > (ServerTimeHelper.getServerTime() + 1000)) { // 公开课开始时间大于服务器时间1秒以上，即为将来时的公开课
			isUpcoming = true;
		} else {
			isUpcoming = false;
		}
		// Restarts the countdown against the new start time; the old pending tick is disposed
		// inside.
		updateCountdown();

		// 刷新往期回顾
		List<OpenCourseInfoEntity.PastCoursesBean> pastCoursesBeanList = entity.getPastCourses();
		// The non-empty branch hides the no-data placeholder and shows the list frame before
		// choosing the rows by count.
		if (CommonUtils2.isNotEmpty(pastCoursesBeanList)) {
			// An empty response leaves the previous list in this field, but every click view is
			// then hidden, so it cannot be reached.
			pastCourses = pastCoursesBeanList;
			noDateIconView.setVisibility(View.GONE);
			noDateText.setVisibility(View.GONE);
			lastNoDateView.setVisibility(View.GONE);
			replaceScrollNoDateView.setVisibility(View.GONE);
			lastBgView.setVisibility(View.VISIBLE);
			lastReplaceTopView.setVisibility(View.VISIBLE);
			lastReplaceBottomView.setVisibility(View.VISIBLE);
			replaceScrollDateView.setVisibility(View.VISIBLE);
			// For 3 items all rows show. For 2, the third row, its click view and the second
			// separator hide. For 1, only the first row shows. lastLineFirstView goes with the
			// second row and lastLineSecondView with the third, so separators sit above the rows
			// they precede.
			switch (pastCourses.size()) {
				case 3:
					lastPlayFirstView.setVisibility(View.VISIBLE);
					lastNameFirstText.setVisibility(View.VISIBLE);
					clickFirstView.setVisibility(View.VISIBLE);
					lastPlaySecondView.setVisibility(View.VISIBLE);
					lastNameSecondText.setVisibility(View.VISIBLE);
					lastLineFirstView.setVisibility(View.VISIBLE);
					clickSecondView.setVisibility(View.VISIBLE);
					lastPlayThreeView.setVisibility(View.VISIBLE);
					lastNameThreeText.setVisibility(View.VISIBLE);
					lastLineSecondView.setVisibility(View.VISIBLE);
					clickThreeView.setVisibility(View.VISIBLE);
					break;
				case 2:
					lastPlayFirstView.setVisibility(View.VISIBLE);
					lastNameFirstText.setVisibility(View.VISIBLE);
					clickFirstView.setVisibility(View.VISIBLE);
					lastPlaySecondView.setVisibility(View.VISIBLE);
					lastNameSecondText.setVisibility(View.VISIBLE);
					lastLineFirstView.setVisibility(View.VISIBLE);
					clickSecondView.setVisibility(View.VISIBLE);
					lastPlayThreeView.setVisibility(View.GONE);
					lastNameThreeText.setVisibility(View.GONE);
					lastLineSecondView.setVisibility(View.GONE);
					clickThreeView.setVisibility(View.GONE);
					break;
				case 1:
					lastPlayFirstView.setVisibility(View.VISIBLE);
					lastNameFirstText.setVisibility(View.VISIBLE);
					clickFirstView.setVisibility(View.VISIBLE);
					lastPlaySecondView.setVisibility(View.GONE);
					lastNameSecondText.setVisibility(View.GONE);
					clickSecondView.setVisibility(View.GONE);
					lastLineFirstView.setVisibility(View.GONE);
					lastPlayThreeView.setVisibility(View.GONE);
					lastNameThreeText.setVisibility(View.GONE);
					lastLineSecondView.setVisibility(View.GONE);
					clickThreeView.setVisibility(View.GONE);
					break;
			}
			// Fills titles by index for the first three entries only.
			for (int i = 0; i < pastCourses.size(); i++) {
				switch (i) {
					case 0:
						lastNameFirstText.setText(pastCourses.get(0).getTitle());
						break;
					case 1:
						lastNameSecondText.setText(pastCourses.get(1).getTitle());
						break;
					case 2:
						lastNameThreeText.setText(pastCourses.get(2).getTitle());
						break;
				}

			}
		} else {
			// With no past courses, every row, separator and click target is hidden and the
			// no-data icon, text and backgrounds are shown instead.
			lastBgView.setVisibility(View.GONE);
			lastReplaceTopView.setVisibility(View.GONE);
			lastPlayFirstView.setVisibility(View.GONE);
			lastNameFirstText.setVisibility(View.GONE);
			lastNameSecondText.setVisibility(View.GONE);
			lastNameThreeText.setVisibility(View.GONE);
			lastPlaySecondView.setVisibility(View.GONE);
			lastPlayThreeView.setVisibility(View.GONE);
			lastLineFirstView.setVisibility(View.GONE);
			lastLineSecondView.setVisibility(View.GONE);
			clickThreeView.setVisibility(View.GONE);
			clickSecondView.setVisibility(View.GONE);
			clickFirstView.setVisibility(View.GONE);
			lastReplaceBottomView.setVisibility(View.GONE);
			replaceScrollDateView.setVisibility(View.GONE);
			lastNoDateView.setVisibility(View.VISIBLE);
			noDateText.setVisibility(View.VISIBLE);
			noDateIconView.setVisibility(View.VISIBLE);
			replaceScrollNoDateView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A null entity is ignored, so a failed lookup keeps whatever openClass was already set.
	 */
	@Override
	public void updateOpenClass(SyteTroEntity syteTroEntity) {
		if (syteTroEntity != null) {
			openClass = syteTroEntity;
		}
	}

	/**
	 * liveState 1 (live) and 2 (recorded) show a fixed image; 0 shows the subscribe image, or the
	 * "已预约" text button when subState is 1. Any other liveState leaves the button unchanged.
	 * noTitleText is touched only for app type 1 with replay nonzero: it is shown for state 2 and
	 * hidden for 0 and 1.
	 */
	@Override
	public void updateSubscribeState(int num,int liveState, int subState, int replay) {
        String txt = "预约人数：" + num ;
		// The prefix "预约人数：" is 5 characters long, so starting the highlight at 5 colors only the
		// number; for num 128 the span covers indices 5 to 8.
		subscribeNumText.setText(this.buildHighlightedText(txt, ContextCompat.getColor(this, R.color.cl_ff8b1a), 5,txt.length()));
        switch (liveState){
            case 1:
                btImage.setVisibility(View.VISIBLE);
                btBgView.setVisibility(View.GONE);
                btText.setVisibility(View.GONE);
                FrescoHelper.setResourceImage(btImage, R.drawable.oci_ic_open_course_info_living);
                if (AppInfoHelper.getAppType2() == 1 && replay != 0) {
                    noTitleText.setVisibility(View.GONE);
                }
                break;
            case 2:
                btImage.setVisibility(View.VISIBLE);
                btBgView.setVisibility(View.GONE);
                btText.setVisibility(View.GONE);
                FrescoHelper.setResourceImage(btImage, R.drawable.oci_ic_open_course_info_record);
                if(AppInfoHelper.getAppType2() == 1 && replay != 0){
                    noTitleText.setVisibility(View.VISIBLE);
                }
                break;
            case 0:
                if (subState == 1) {
                    btImage.setVisibility(View.GONE);
                    btBgView.setVisibility(View.VISIBLE);
                    btText.setVisibility(View.VISIBLE);
                    btText.setText("已预约");
                } else {
                    btImage.setVisibility(View.VISIBLE);
                    btBgView.setVisibility(View.GONE);
                    btText.setVisibility(View.GONE);
                    FrescoHelper.setResourceImage(btImage, R.drawable.oci_ic_open_course_info_sub);
                }
                if (AppInfoHelper.getAppType2() == 1 && replay != 0) {
                    noTitleText.setVisibility(View.GONE);
                }
                break;
		}
	}

	/**
	 * Disposes the previous share request before storing the new one, so at most one is active.
	 */
	@Override
	public void onShareSubscribe(Disposable disposable) {
		if (shareDisposable != null) {
			shareDisposable.dispose();
		}
		shareDisposable = disposable;
	}

	/**
	 * Because outside taps can cancel the dialog, its dismiss listener disposes the running share
	 * request, and the share is abandoned when the user closes the loader.
	 */
	@Override
	public void showShareLoading() {
		if (shareLoadingDialog == null) {
			shareLoadingDialog = new ProgressDialog();
			shareLoadingDialog.setDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (shareDisposable != null) {
						shareDisposable.dispose();
						shareDisposable = null;
					}
				}
			});
			shareLoadingDialog.setOutsideCancelable(true);
			shareLoadingDialog.setLoadingText("加载中...");
		}
		shareLoadingDialog.show(getSupportFragmentManager(), null);
	}

	@Override
	public void hideShareLoading() {
		// Safe to call before any loader was shown, since the null check skips it.
		if (shareLoadingDialog != null) {
			shareLoadingDialog.dismiss();
		}
	}

	@Override
	public void showLivingRedDialog(ArrayList<String> values) {
		// A non-empty list of titles opens the red-packet dialog; an empty or null list shows the
		// network-error toast instead.
		if (CommonUtils2.isNotEmpty(values)) {
			CourseLivingRedDialog.newInstance(true, false, Gravity.CENTER)
					.setTitles(values)
					.show(getSupportFragmentManager(), null);
		} else {
			ToastUtils2.showMessage(getString(R.string.str_duia_tc_net_error_tip));
		}
	}

	@Override
	public int getCreateViewLayoutId() {
		return R.layout.oci_activity_open_course_detail;
	}

	@Override
	public void findView(View contentView, Bundle savedInstanceState) {
        // Every view field stays null until this runs, and the presenter callbacks other than the
        // state-layout ones use them without null checks.
        titleView = (TitleView) FBIA(R.id.oci_info_title);
        stateLayout = (ProgressFrameLayout) FBIA(R.id.oci_state_layout);
		replayLayout = FBIA(R.id.clv_replay);
		noReplayLayout = FBIA(R.id.clv_no_replay);

        noTitleText = (TextView) FBIA(R.id.tv_no_title);
		titleText = (TextView) FBIA(R.id.oci_tv_info_title);
		timeText = (TextView) FBIA(R.id.oci_tv_info_time);

		hourText = (TextView) FBIA(R.id.oci_tv_time_hh);
		minuteText = (TextView) FBIA(R.id.oci_tv_time_mm);
		secondText = (TextView) FBIA(R.id.oci_tv_time_ss);

		teacherNameText = (TextView) FBIA(R.id.oci_tv_teacher_name);
		teacherImage = (SimpleDraweeView) FBIA(R.id.oci_sdv_teacher_img);
		teacherInfoText = (TextView) FBIA(R.id.oci_tv_teacher_info);

		lastNameFirstText = (TextView) FBIA(R.id.oci_tv_last_name_first);
		lastPlayFirstView = FBIA(R.id.oci_iv_last_play_first);
		lastNameSecondText = (TextView) FBIA(R.id.oci_tv_last_name_second);
		lastPlaySecondView = FBIA(R.id.oci_iv_last_play_second);
		lastNameThreeText = (TextView) FBIA(R.id.oci_tv_last_name_three);
		lastPlayThreeView = FBIA(R.id.oci_iv_last_play_three);

		lastBgView = FBIA(R.id.oci_v_last_bg);
		lastReplaceTopView = FBIA(R.id.oci_v_last_replace_top);
		lastLineFirstView = FBIA(R.id.oci_v_last_line_first);
		lastLineSecondView = FBIA(R.id.oci_v_last_line_second);
		lastReplaceBottomView = FBIA(R.id.oci_v_last_replace_bottom);
		lastNoDateView = FBIA(R.id.oci_v_last_no_date);
		noDateIconView = FBIA(R.id.oci_iv_no_date);
		noDateText = FBIA(R.id.oci_tv_no_date);

		replaceScrollNoDateView = FBIA(R.id.oci_v_replace_scroll_no_date);
		replaceScrollDateView = FBIA(R.id.oci_v_replace_scroll_date);
		clickThreeView = FBIA(R.id.oci_v_last_click_three);
		clickSecondView = FBIA(R.id.oci_v_last_click_second);
		clickFirstView = FBIA(R.id.oci_v_last_click_first);
		subscribeNumText = (TextView) FBIA(R.id.oci_tv_subscribe_num);
		btBgView = FBIA(R.id.oci_v_bt_bg);
		btText = (TextView) FBIA(R.id.oci_tv_bt);
		btImage = (SimpleDraweeView) FBIA(R.id.oci_sdv_bt);
		redEnvelopeIconView = FBIA(R.id.oci_iv_red_envelope);
		redEnvelopeTextView = FBIA(R.id.oci_tv_red_envelope);
	}

	@Override
	public void initView(View contentView, Bundle savedInstanceState) {
		// The right icon shares through a local broadcast whose action is the package name plus
		// ".opencourse.share", carrying title, skuId and live id. Without openClass it shows a
		// toast and requests the class by id instead.
		titleView.setBgRes(R.color.cl_ffffff)
				.setMiddleTextRes(CommonUtils2.getString3(R.string.oci_title), R.color.cl_13110f)
				.setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				})
				.setRightImage(R.drawable.oci_ic_title_right_share, new TitleView.OnTitleClickListener() {
					@Override
					public void onClick(View v) {
						if (openClass != null) {
							Intent intent = new Intent();
							intent.setAction(getPackageName() + ".opencourse.share");
							intent.putExtra("opencourse_title", openClass.getTitle());
							intent.putExtra("opencourse_skuId", skuId);
							intent.putExtra("opencourse_liveId", openClass.getId());
							LocalBroadcastManager.getInstance(OpenCourseDetailActivity.this).sendBroadcast(intent);
						} else {
							ToastUtils2.showMessage("参数错误");
							if (CommonUtils2.isNotBlank(openCourseId)) {
								presenter.loadOpenClass(Long.parseLong(openCourseId));
							}
						}
					}
				});
	}

	@Override
	public void initDataBeforeView() {
		// A JSON payload takes precedence over the id; openClass built from it is never replaced
		// by a null presenter result.
		String openCourseData = getIntent().getStringExtra("open_course");
        openCourseId = getIntent().getStringExtra("open_course_id");
		skuId = getIntent().getLongExtra("skuId",-1L);
		if (CommonUtils2.isNotBlank(openCourseData)) {
			openClass = new Gson().fromJson(openCourseData, SyteTroEntity.class);
		}
		if (openClass == null) {
            if(!CommonUtils2.isNotBlank(openCourseId)){
                // finish only schedules closing; the method goes on, so the presenter is still
                // created even when both sources are missing.
                finish();
            }
		}

		if(skuId<=0){
			// A non-positive skuId from the intent falls back to the stored study sku id.
			skuId = StudyDataHelper.getSkuId2(this);
		}

		// The presenter must exist before onResume and the click handlers, which call it without
		// null checks.
		presenter = new OpenCoursePresenter(this);

		// 只传入公开课 id 时，按 id 请求公开课数据
		if (openClass == null) {
            // Only the id path needs a class lookup; the result comes back through
            // updateOpenClass.
            if (CommonUtils2.isNotBlank(openCourseId))
                presenter.loadOpenClass(Long.parseLong(openCourseId));
		}
	}

	@Override
	public void initDataAfterView() {
        // For app type 1, the no-replay layout is chosen when openClass is missing or its
        // watchReplay is nonzero; every other case shows the replay layout. This runs with
        // openClass as known at this moment, so on the id-only path it usually sees null.
        if(AppInfoHelper.getAppType2() == 1){
			if(openClass==null || openClass.getWatchReplay()!=0) {
				replayLayout.setVisibility(View.GONE);
				noReplayLayout.setVisibility(View.VISIBLE);
				return;
			}
		}
        replayLayout.setVisibility(View.VISIBLE);
        noReplayLayout.setVisibility(View.GONE);
	}

	@Override
	public void initListener() {
        // All seven click targets route to this activity's onClick, which tells them apart by view
        // id.
        BindingClickHelper.bindClicks(clickFirstView, this);
        BindingClickHelper.bindClicks(clickSecondView, this);
        BindingClickHelper.bindClicks(clickThreeView, this);
        BindingClickHelper.bindClicks(btBgView, this);
        BindingClickHelper.bindClicks(btImage, this);
        BindingClickHelper.bindClicks(redEnvelopeIconView, this);
        BindingClickHelper.bindClicks(redEnvelopeTextView, this);
	}

	@Override
	public void onClick(View view) {
		// Every click needs openClass; until it exists, the tap only shows a toast and asks the
		// presenter for the class again.
		if (openClass == null) {
			ToastUtils2.showMessage("数据请求失败，参数错误");
			if (CommonUtils2.isNotBlank(openCourseId)) {
                presenter.loadOpenClass(Long.parseLong(openCourseId));
			}
			return;
		}
		// A fresh entity is filled from the clicked past course, while authorityUserId comes from
		// the current course and skuId from this activity.
		SyteTroEntity syteTro = new SyteTroEntity();
		// Index 2 matches the third click view, which is visible only when three past courses were
		// loaded; the other two branches differ only in their index.
		if (view.getId() == R.id.oci_v_last_click_three) {
			OpenCourseInfoEntity.PastCoursesBean bean = pastCourses.get(2);
			syteTro.setId((long) bean.getId());
			syteTro.setStartTime(bean.getStartTime());
			syteTro.setEndTime(bean.getEndTime());
			syteTro.setTitle(bean.getTitle());
			syteTro.setAuthorityUserId(openClass.getAuthorityUserId());
			syteTro.setTeacherName(bean.getTeacherName());
			syteTro.setSkuId(skuId);
			syteTro.setWatchReplay(bean.getWatchReplay());
			syteTro.setOperatorCompany(bean.getVideoType());
			// videoType 1 uses the download video id as the record room id; any other type uses
			// the plain video id. The live room id fills both the cc live id and the live id.
			if (bean.getVideoType() == 1) {
				syteTro.setRecordRoomId(bean.getVideoDownId());
			} else {
				syteTro.setRecordRoomId(bean.getVideoId());
			}
			syteTro.setCcliveId(bean.getLiveRoomId());
			syteTro.setCcPlaybackId(bean.getVideoId());
			syteTro.setLiveId(bean.getLiveRoomId());
			showReplayOrRecord(syteTro);
		} else if (view.getId() == R.id.oci_v_last_click_second) {
			OpenCourseInfoEntity.PastCoursesBean bean = pastCourses.get(1);
			syteTro.setId((long) bean.getId());
			syteTro.setStartTime(bean.getStartTime());
			syteTro.setEndTime(bean.getEndTime());
			syteTro.setTitle(bean.getTitle());
			syteTro.setAuthorityUserId(openClass.getAuthorityUserId());
			syteTro.setTeacherName(bean.getTeacherName());
			syteTro.setSkuId(skuId);
			syteTro.setWatchReplay(bean.getWatchReplay());
			syteTro.setOperatorCompany(bean.getVideoType());
			if (bean.getVideoType() == 1) {
				syteTro.setRecordRoomId(bean.getVideoDownId());
			} else {
				syteTro.setRecordRoomId(bean.getVideoId());
			}
			syteTro.setCcliveId(bean.getLiveRoomId());
			syteTro.setCcPlaybackId(bean.getVideoId());
			syteTro.setLiveId(bean.getLiveRoomId());
			showReplayOrRecord(syteTro);
		} else if (view.getId() == R.id.oci_v_last_click_first) {
			OpenCourseInfoEntity.PastCoursesBean bean = pastCourses.get(0);
			syteTro.setId((long) bean.getId());
			syteTro.setStartTime(bean.getStartTime());
			syteTro.setEndTime(bean.getEndTime());
			syteTro.setTitle(bean.getTitle());
			syteTro.setAuthorityUserId(openClass.getAuthorityUserId());
			syteTro.setTeacherName(bean.getTeacherName());
			syteTro.setSkuId(skuId);
			syteTro.setWatchReplay(bean.getWatchReplay());
			syteTro.setOperatorCompany(bean.getVideoType());
			if (bean.getVideoType() == 1) {
				syteTro.setRecordRoomId(bean.getVideoDownId());
			} else {
				syteTro.setRecordRoomId(bean.getVideoId());
			}
			syteTro.setCcliveId(bean.getLiveRoomId());
			syteTro.setCcPlaybackId(bean.getVideoId());
			syteTro.setLiveId(bean.getLiveRoomId());
			showReplayOrRecord(syteTro);
		} else if (view.getId() == R.id.oci_iv_red_envelope || view.getId()==R.id.oci_tv_red_envelope){
			// The presenter checks the red packet and answers through showLivingRedDialog.
			presenter.checkLivingRedPacket();
		} else if (view.getId() == R.id.oci_sdv_bt || view.getId() == R.id.oci_v_bt_bg) {
			// The button's look follows the entity's liveStatus, but this dispatch follows
			// openClass.getStates(), so the two agree only once openClass is current. State 0
			// toggles the subscription: a subscribed course (state 1) passes 1 and any other
			// passes 0. Logged-out users are sent to the login scheme instead.
			switch (openClass.getStates()) {
				case 0:
					if (UserInfoHelper.isLogin2()) {
						if (openClass.getState() == 1) {
							presenter.changeSubscription(openClass,1);
						} else {
							presenter.changeSubscription(openClass,0);
						}
					} else {
						//去登陆
						Bundle bundle = new Bundle();
						bundle.putString("type", "lorlevia");
						bundle.putString("task", "finish");
						bundle.putString("scene", "r_other");
						bundle.putString("position", "r_other");
						SchemeHelper.startScheme(61591, bundle);
					}
					break;
				case 1:
					// Opens the live room and records the entry event.
					AppRouter.getInstance().getRouter().toOciLiving(openClass);
					AnalyticsEvents.enterOpenClassLiving("首页","1");
					break;
				case 2:
					showReplayOrRecord(openClass);
					break;
			}
		}
	}

	private void showReplayOrRecord(SyteTroEntity openClass){
		// For app type 1 with replay blocked (watchReplay nonzero), an ended-course notice is
		// shown instead of playback; every other case routes to the record player.
		if(AppInfoHelper.getAppType2() == 1 &&openClass.getWatchReplay()!=0) {
			OneBtTitleContentDialog dialog = OneBtTitleContentDialog.newInstance(true,true, Gravity.CENTER);
			// Popups managed by PuwManager are blocked while the notice is up and allowed again
			// when it is dismissed.
			dialog.setDismissListener(dialog1 -> PuwManager.getInstance().allowShow());
			dialog.setTitleText("本场直播课已结束")
					.setContentText("课程回放请联系学习规划师\n或关注星光网公众号领取听课权限")
					.setActionText("知道了")
					.setContentGravity(Gravity.CENTER_HORIZONTAL)
					.setRightButtonColor(R.color.cl_00c693)
					.show(getSupportFragmentManager(), "");
			// Blocks other popups only after the notice has been shown; the dismiss listener set
			// above lifts the block.
			PuwManager.getInstance().forbidShow();
		}else{
			AppRouter.getInstance().getRouter().toOciRecord(openClass);
		}
	}

	@Override
	public void onBackPressed() {
		if (openClass != null) {
			// Result code 72 returns the current openClass as JSON, so the caller sees any
			// subscription change made here.
			setResult(72, new Intent().putExtra("open_course", new Gson().toJson(openClass)));
		}
		if (countdownDisposable != null) {
			// The pending countdown tick is stopped before finishing, so it cannot run
			// updateCountdown on a closing screen.
			countdownDisposable.dispose();
			countdownDisposable = null;
		}
		finish();
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		// Disposing here also covers exits that bypass onBackPressed.
		if (countdownDisposable != null) {
			countdownDisposable.dispose();
			countdownDisposable = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (openClass != null) {
			// Reloads on every resume, so returning from login, the live room or replay refreshes
			// the subscribe state and countdown. With no id source at all, the error state is
			// shown.
			presenter.loadOpenCourseInfo(openClass.getId());
		} else if(CommonUtils2.isNotBlank(openCourseId)){
            presenter.loadOpenCourseInfo(Long.parseLong(openCourseId));
        }else {
			if(stateLayout!=null)stateLayout.showError();
		}
	}

	/**
	 * 刷新倒计时显示
	 */
	private void updateCountdown() {
		// Disposing first ensures that calls from showOpenCourseInfo and from the timer never
		// leave two tick chains running.
		if (countdownDisposable != null) {
			countdownDisposable.dispose();
			countdownDisposable = null;
		}
		// 计算公开课剩余时间
		long remainingTime = (liveStartMillis - ServerTimeHelper.getServerTime()) / 1000;

		// 倒计时的3个TextView默认为固定宽度，当小时超过2位数时加宽显示
		hourText.getLayoutParams().width = CommonUtils2.dpToPx(27);
		// remainingTime is whole seconds, truncated toward zero; the hour width is reset to 27dp
		// on each call before it may be widened below.
		if (remainingTime <= 0) {
			// 倒计时结束
			hourText.setText("00");
			minuteText.setText("00");
			secondText.setText("00");
			// 待播放的公开课倒计时结束后重新请求公开课详情
			if (isUpcoming) {
				// The reload happens only when the course was upcoming. After the reload the start
				// time is no longer more than a second ahead, so isUpcoming becomes false and the
				// zero state does not reload again.
				if (openClass != null) {
					presenter.loadOpenCourseInfo(openClass.getId());
				} else if (CommonUtils2.isNotBlank(openCourseId)) {
					presenter.loadOpenCourseInfo(Long.parseLong(openCourseId));
				}
			}
		} else {
			// 小时数，大于99时加宽显示，不足两位补0
			long hours = remainingTime / 3600;
			// 分钟数，不足两位补0
			long minute = (remainingTime % 3600) / 60;
			// 秒数，不足两位补0
			long second = remainingTime % 60;

			// For 90061 seconds: hours 25, minute (90061 % 3600) / 60 = 1, second 1, shown as
			// "25", "01", "01". For 400000 seconds the hours value is 111, above 99, so the field
			// widens to 35dp and shows "111".
			if (hours > 99) {
				hourText.getLayoutParams().width = CommonUtils2.dpToPx(35);
				hourText.setText(hours + "");
			} else {
				hourText.setText((hours > 9 ? "" : "0") + hours);
			}

			minuteText.setText((minute > 9 ? "" : "0") + minute);

			secondText.setText((second > 9 ? "" : "0") + second);

			// 倒计时
			BindingClickHelper.subscribeDelay(TimeUnit.SECONDS, 1, new BindingClickHelper.DisposableCallback() {
				@Override
				public void getDisposable(Disposable disposable) {
					// The handle is stored so that the next call, onBackPressed or onDestroy can
					// cancel it. Each tick recomputes from server time instead of counting down,
					// so delays in the timer do not pile up.
					countdownDisposable = disposable;
				}
			}, new Callbacks.DelayListener() {
				@Override
				public void onDelay(Long delay) {
					updateCountdown();
				}
			});
		}
	}

	public CharSequence buildHighlightedText(String source, int highlightColor, int start, int end) {
		// Empty or null source gives an empty string. Otherwise start is clamped to at least 0 and
		// end to at most the length. The exclusive-exclusive flag keeps text inserted at either
		// edge from taking on the highlight color.
		if (TextUtils.isEmpty(source)) {
			return "";
		}
		start = Math.max(0, start);
		end = Math.min(end, source.length());
		SpannableString spannableString = new SpannableString(source);
		int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
		spannableString.setSpan(new ForegroundColorSpan(highlightColor), start, end, flag);
		return spannableString;
	}

}
