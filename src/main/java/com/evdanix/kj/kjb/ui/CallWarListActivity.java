/*
 * Shows a paged grid of call-war opponents and lets the user pick one and confirm a duel request.
 * onCreate runs initView, then loadList and loadPage(1), and each ApiClient call posts its result
 * to the shared handler. Horizontal flings move currentPage between 1 and 10 and reload the page.
 * The choose button and a resultCode 6 return from CallWarListMoreActivity both build the same
 * confirm popup, and its confirm button calls requestBattle with the chosen entry. Every popup
 * reuses the popupView and popupWindow fields and is anchored to chooseHimView, so a new popup
 * replaces the reference to the previous one.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.evdanix.kj.kjb.DrawableRes;
import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.StringRes;
import com.evdanix.kj.kjb.adapter.CallWarAdapter;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.util.FileUtils;
import com.evdanix.kj.kjb.entity.EveryPraticeCallWarList;
import com.evdanix.lorlevia.view.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnGestureListener so that onTouchEvent can send touches to gestureDetector, which
 * calls back onFling. It implements OnClickListener so that the bar, the grid-side buttons and the
 * buttons of each confirm popup all go through the one onClick.
 */
public class CallWarListActivity extends Activity implements
		GestureDetector.OnGestureListener,View.OnClickListener {
	private RadioGroup groupRadio;
	private View popupView;
	GestureDetector gestureDetector = null;
	CallWarAdapter adapter = null;
	GridView gridView = null;
	ArrayList dataList = new ArrayList();
	ViewFlipper flipper = null;
	FrameLayout maskLayout;
	private FrameLayout mask2Layout;
	private LinearLayout moreLayout;
	TextView myNameView;
	private TextView firstItemNameView;
	private TextView yourNameView;
	RoundImageView myHeadView;
	private RoundImageView chooseMeView;
	private RoundImageView chooseYourView;
	private TextView titleView;
	private TextView rightBarView;
	private ImageView backView;
	private Button cancelButton;
	private Button confirmButton;
	private LayoutInflater inflater;
	Intent nextIntent;

	String myName;
	String myPicUrl;
	EveryPraticeCallWarList selected;
	/**
	 * Read by onClick to decide between the confirm popup and the no-opponent hint; both fling
	 * directions clear it before a page change, so a choice made on one page is not reused on the
	 * next.
	 */
	boolean hasSelected = false;

	Timer timer;
	TimerTask hideTask;
	Timer dismissTimer;
	TimerTask clearTask;
	Timer hintTimer;
	TimerTask hintTask;
	PopupWindow popupWindow;

	BitmapUtils bitmapUtils;
	BitmapDisplayConfig displayConfig;
	ProgressBar progressBar;

	Context context;
	Handler handler;

	private int userId;
	private int groupId;
	/**
	 * onClick reads callWarList.get(selectedIndex), so selectedIndex must be a valid position in
	 * this list whenever hasSelected is true.
	 */
	List<EveryPraticeCallWarList> callWarList;
	private List<EveryPraticeCallWarList> pageList;
	private int paperId;
	private int pageSize;
	/**
	 * Kept between 1 and 10 by onFling: forward flings stop at 10 and backward flings stop at 1.
	 */
	int currentPage;

	/**
	 * Set to 1 in initView and sent both with each page request and to CallWarListMoreActivity as
	 * "isNew".
	 */
	int isNewFlag;
	/**
	 * When true, forward flings and the more button show a hint instead of loading. A backward
	 * fling sets it back to false.
	 */
	boolean noMore = false;
	int selectedIndex;
	int sessionUserId;
	/**
	 * Set to 1 each time a fling starts a page load.
	 */
	int flipCount = 0;
	private String callType;
	/**
	 * "left" when the user moves to the next page, "right" when moving back; it starts as "right".
	 */
	String direction = "right";
	
	Serializable resultData;
	/**
	 * Taken from the "ifSign" extra, default 1, and passed to loadList.
	 */
	int signFlag=0;

	/**
	 * handler and checkListener are built here, before onCreate, because initView registers
	 * checkListener on groupRadio and every load call passes handler. If they were created later,
	 * both would still be null at that point.
	 */
	public CallWarListActivity() {
		handler = new CallWarHandler(this);
		this.checkListener = new CallWarCheckListener(this);
	}

	public void initView() {
		// Android requires window features to be requested before setContentView, so this must
		// stay above the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		callType = this.getIntent().getStringExtra("type");
		setContentView(LayoutRes.kjb_activity_callwar_list);

		progressBar = (ProgressBar) findViewById(IdRes.progresscwl);

		// context must be set before BitmapUtils and the display config below use it, and before
		// the popup code calls getSystemService.
		context = this;
		this.gestureDetector = new GestureDetector(this);
		flipper = (ViewFlipper) findViewById(IdRes.flipper);

		groupRadio = (RadioGroup) findViewById(IdRes.cwlist_rg);

		titleView = (TextView) findViewById(IdRes.bar_title);
		rightBarView = (TextView) findViewById(IdRes.bar_right);
		backView = (ImageView) findViewById(IdRes.bar_back);
		chooseHimView = (TextView) findViewById(IdRes.cw_choose_him);
		maskLayout = (FrameLayout) findViewById(IdRes.cwlist_tmbg);
		mask2Layout = (FrameLayout) findViewById(IdRes.cwlist_tmbg2);
		moreLayout = (LinearLayout) findViewById(IdRes.cw_mmore);
		myNameView = (TextView) findViewById(IdRes.cwlist_myname);
		myHeadView = (RoundImageView) findViewById(IdRes.cw_list_myhead);
		groupRadio.setOnCheckedChangeListener(this.checkListener);

		titleView.setText("约战");
		rightBarView.setVisibility(View.GONE);

		chooseHimView.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		myHeadView.setOnClickListener(this);
		backView.setOnClickListener(this);

		// Defaults when an extra is absent: groupId 1, paperId 0, signFlag 1.
		this.groupId = this.getIntent().getIntExtra("groupId", 1);
		userId = AppSession.getUserId();
		callType = this.getIntent().getStringExtra("type");
		myName = this.getIntent().getStringExtra("myName");
		myPicUrl = this.getIntent().getStringExtra("myPicUrl");
		paperId = this.getIntent().getIntExtra("paperId", 0);
		signFlag = this.getIntent().getIntExtra("ifSign",1);
		
		callWarList = new ArrayList();
		pageList = new ArrayList();

		// The first request asks for page 1 with 3 entries per page.
		currentPage = 1;
		pageSize = 3;
		isNewFlag = 1;
		bitmapUtils = new BitmapUtils(context);
		displayConfig = new BitmapDisplayConfig();
		// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, which halves avatar memory.
		// The decoded size is also capped at the screen size.
		displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		displayConfig.setBitmapMaxSize(BitmapCommonUtils
				.getScreenSize(context));
		// The same user drawable is shown while an avatar loads and when loading fails.
		displayConfig
				.setLoadingDrawable(context.getResources().getDrawable(
						DrawableRes.user));
		displayConfig.setLoadFailedDrawable(context.getResources()
				.getDrawable(DrawableRes.user));

	}

	/**
	 * Shows the progress bar, then asks the server for call-war info for this group, user and
	 * paper. The reply goes to handler.
	 */
	public void loadList(int signFlag) {
		progressBar.setVisibility(View.VISIBLE);
		ApiClient clinet = new ApiClient();
		clinet.getCallWarInfo(groupId, userId, paperId, handler);
	}

	/**
	 * pageFlag is 1 for the first load and 2 for loads started by a fling. The flipper is made
	 * unclickable while the request is out, and currentPage and pageSize (3) tell the server which
	 * slice to return.
	 */
	public void loadPage(int pageFlag) {
		progressBar.setVisibility(View.VISIBLE);
		flipper.setClickable(false);
		ApiClient clinet = new ApiClient();
		clinet.getCallWarList(pageFlag, userId, groupId, paperId, isNewFlag,
					currentPage, pageSize, handler);
	}

	/**
	 * Needs selected to be non-null. It is reached only from the confirm button, which exists only
	 * after a confirm popup has set selected.
	 */
	public void requestBattle() {
		progressBar.setVisibility(View.VISIBLE);
		ApiClient clinet = new ApiClient();

		clinet.requestDuel(sessionUserId, selected.getDuelNum(), handler);
	}

	/**
	 * Builds a new three-column GridView each time a fling changes the page and replaces the
	 * gridView field. Touch and item-click handling go to listener objects that receive this
	 * activity.
	 */
	final void setupGridView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		Display display = getWindowManager().getDefaultDisplay();
		int w = display.getWidth();
		int h = display.getHeight();

		gridView = new GridView(this);
		gridView.setNumColumns(3);
		gridView.setColumnWidth(46);
		// Only an exact 480x800 display gets the wider 69 column width. For example, 480x854 keeps
		// 46.
		if (w == 480 && h == 800) {
			gridView.setColumnWidth(69);
		}
		gridView.setGravity(Gravity.CENTER);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setVerticalSpacing(1);
		gridView.setHorizontalSpacing(1);
		gridView.setOnTouchListener(new CallWarTouchListener(this));
		gridView.setOnItemClickListener(new CallWarItemClickListener(this));
		gridView.setLayoutParams(params);
	}

	/**
	 * For i == 1 it sets the success text and for i == 2 the failure text. Any other value keeps
	 * the text from the layout. The popup is centred on the window through chooseHimView, and the
	 * mask is shown behind it.
	 */
	public void showSignResult(int i) {
		this.inflater = (LayoutInflater) this
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(LayoutRes.kjb_pop_sign_yes, null);

		TextView bmTextView = (TextView) this.popupView.findViewById(IdRes.failbm);
		
		if(1==i){
				bmTextView.setText("亲，报名OK啦~");
		}else if(2==i){
			bmTextView.setText("亲，报名失败啦~");
		}
		
		this.popupWindow = new PopupWindow(this.popupView,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		this.popupWindow.setFocusable(true);
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.showAtLocation(this.chooseHimView, Gravity.CENTER, -1,
				-1);
		this.maskLayout.setVisibility(View.VISIBLE);
	}
	/**
	 * The anchor view passed to showAtLocation for every popup in this activity. It is assigned in
	 * initView.
	 */
	private TextView chooseHimView;

	/**
	 * Switches on resultCode, not requestCode, and only resultCode 6 does anything. That case
	 * expects an Intent whose extras hold an EveryPraticeCallWarList under "data". A null Intent
	 * or a different type would throw.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case 6:
			this.resultData = data.getExtras().getSerializable(("data"));

			this.inflater = (LayoutInflater) this
					.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			popupView = inflater.inflate(LayoutRes.kjb_dialog_choose, null);

			firstItemNameView = (TextView) this.popupView
					.findViewById(IdRes.cw_first_itemnameCh);
			yourNameView = (TextView) this.popupView
					.findViewById(IdRes.cw_choose_t_your);

			chooseMeView = (RoundImageView) this.popupView
					.findViewById(IdRes.cw_choose_me);
			chooseYourView = (RoundImageView) this.popupView
					.findViewById(IdRes.cw_choose_your);
			confirmButton = (Button) this.popupView.findViewById(IdRes.cwpop_yes);
			cancelButton = (Button) this.popupView.findViewById(IdRes.cwpop_cancel);

			// Replaces selected, so confirming this popup requests that entry's duel number.
			this.selected = (EveryPraticeCallWarList) resultData;
			if (this.selected.getUsername() != null) {
				yourNameView
						.setText(this.selected.getUsername().toString());
			}

			firstItemNameView.setText(this.myName);
			// With a picture URL it loads through FileUtils.getImageUrl, with "assets/user.png" as
			// the fallback path. Without a URL it shows the default user drawable at once.
			if (!FileUtils.isEmpty(this.myPicUrl)) {
				bitmapUtils.display(this.chooseMeView,
						FileUtils.getImageUrl(this.myPicUrl, "assets/user.png"),
						this.displayConfig);
			} else {

				this.chooseMeView.setImageResource(DrawableRes.user);
			}

			if (!FileUtils.isEmpty(this.selected.getPic_url())) {
				// Compares the opponent's picture with myPicUrl, which may be null; the result is
				// not used.
				if (this.selected.getPic_url().equals(this.myPicUrl)) {

				}
				bitmapUtils.display(this.chooseYourView,
						FileUtils.getImageUrl(this.selected.getPic_url(),
								"assets/user.png"), this.displayConfig);
			} else {

				this.chooseYourView.setImageResource(DrawableRes.user);
			}

			
			// Both popup buttons are dispatched by view id in onClick: cwpop_yes and cwpop_cancel.
			confirmButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
			// A new PopupWindow is created every time, and the field then points to this one. The
			// cancel and confirm handlers dismiss whichever window the field holds.
			this.popupWindow = new PopupWindow(this.popupView,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			this.popupWindow.setFocusable(true);
			this.popupWindow.setOutsideTouchable(true);
			this.popupWindow.showAtLocation(this.chooseHimView, Gravity.CENTER,
					-1, -1);
			maskLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Each branch tests a separate view id, and a click carries one id, so at most one branch runs
	 * per click.
	 */
	@Override
	public void onClick(View paramView) {
		if (paramView.getId() == IdRes.cw_choose_him) {
			if (this.hasSelected) {
				// Reloads selected from the current page list, which overrides any entry set by
				// onActivityResult.
				this.selected = this.callWarList.get(this.selectedIndex);
				// An entry with an empty username shows a short toast instead of a popup; duration
				// 0 is Toast.LENGTH_SHORT.
				if (TextUtils.isEmpty(this.selected.getUsername())) {
					Toast.makeText(this.context,
							getResources().getString(StringRes.bao_no), 0)
							.show();
				} else {
					// Choosing an entry whose username equals myName opens the "cannot pick
					// yourself" hint instead of the confirm popup.
					if (this.selected.getUsername().equals(this.myName)) {
						this.inflater = (LayoutInflater) this
								.getSystemService(context.LAYOUT_INFLATER_SERVICE);
						popupView = inflater.inflate(
								LayoutRes.kjb_pop_canot_self, null);

						TextView huayuText = (TextView) this.popupView
								.findViewById(IdRes.cwlist_noguy);
						huayuText.setText("亲，不能选自己PK啦~");
						this.popupWindow = new PopupWindow(this.popupView,
								android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
								android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
						this.popupWindow.setFocusable(true);
						this.popupWindow.setOutsideTouchable(true);
						this.popupWindow.showAtLocation(this.chooseHimView,
								Gravity.CENTER, -1, -1);

						hintTask = new SelfPkTipTask(this);

						// A daemon timer (true), so it does not keep the process alive. The hint
						// task first runs after 1000 ms and then runs again every 1000 ms.
						hintTimer = new Timer(true);
						hintTimer.schedule(hintTask, 1000, 1000);
					} else {
						this.inflater = (LayoutInflater) this
								.getSystemService(context.LAYOUT_INFLATER_SERVICE);
						popupView = inflater.inflate(LayoutRes.kjb_dialog_choose,
								null);

						firstItemNameView = (TextView) this.popupView
								.findViewById(IdRes.cw_first_itemnameCh);
						yourNameView = (TextView) this.popupView
								.findViewById(IdRes.cw_choose_t_your);

						chooseMeView = (RoundImageView) this.popupView
								.findViewById(IdRes.cw_choose_me);
						chooseYourView = (RoundImageView) this.popupView
								.findViewById(IdRes.cw_choose_your);
						confirmButton = (Button) this.popupView
								.findViewById(IdRes.cwpop_yes);
						cancelButton = (Button) this.popupView
								.findViewById(IdRes.cwpop_cancel);

						if (this.selected.getUsername() != null) {
							yourNameView.setText(this.selected.getUsername()
									.toString());
						}
						firstItemNameView.setText(this.myName);

						if (!FileUtils.isEmpty(this.myPicUrl)) {
							bitmapUtils
									.display(this.chooseMeView, FileUtils
											.getImageUrl(this.myPicUrl, "assets/user.png"),
											this.displayConfig);

						} else {

							this.chooseMeView.setImageResource(DrawableRes.user);
						}

						if (!FileUtils.isEmpty(this.selected.getPic_url())) {
							if (this.selected.getPic_url()
									.equals(this.myPicUrl)) {

							}
							bitmapUtils.display(this.chooseYourView,
									FileUtils.getImageUrl(this.selected.getPic_url(),
											"assets/user.png"),
									this.displayConfig);
						} else {

							this.chooseYourView
									.setImageResource(DrawableRes.user);
						}

					
						confirmButton.setOnClickListener(this);
						cancelButton.setOnClickListener(this);

						this.popupWindow = new PopupWindow(this.popupView,
								android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
								android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
						this.popupWindow.setFocusable(true);
						this.popupWindow.setOutsideTouchable(true);
						this.popupWindow.showAtLocation(this.chooseHimView,
								Gravity.CENTER, -1, -1);
						// Only the confirm popup turns on the mask; the hint popups leave it as it
						// is.
						maskLayout.setVisibility(View.VISIBLE);

					}
				}
			} else {

				this.inflater = (LayoutInflater) this
						.getSystemService(context.LAYOUT_INFLATER_SERVICE);
				popupView = inflater.inflate(LayoutRes.kjb_pop_canot_self,
						null);

				TextView huayuText = (TextView) this.popupView
						.findViewById(IdRes.cwlist_noguy);
				huayuText.setText("亲，还没选择对手啦~");
				this.popupWindow = new PopupWindow(this.popupView,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				this.popupWindow.setFocusable(true);
				this.popupWindow.setOutsideTouchable(true);
				this.popupWindow.showAtLocation(this.chooseHimView,
						Gravity.CENTER, -1, -1);

				hintTask = new NoOpponentTipTask(this);

				hintTimer = new Timer(true);
				hintTimer.schedule(hintTask, 1000, 1000);

			}
		}
		// Hides the mask and dismisses the popup held in popupWindow, which is the most recently
		// created one.
		if (paramView.getId() == IdRes.cwpop_cancel) {
			maskLayout.setVisibility(View.GONE);
			this.popupWindow.dismiss();
		}
		if (paramView.getId() == IdRes.cwpop_yes) {

			// The duel request goes out before the popup closes, so selected must still be the
			// confirmed entry at this point.
			requestBattle();

			maskLayout.setVisibility(View.GONE);
			this.popupWindow.dismiss();
		}

		// When noMore is true it shows the no-more hint. Otherwise it opens
		// CallWarListMoreActivity with request code 0, and a chosen entry comes back through
		// onActivityResult with resultCode 6.
		if (paramView.getId() == IdRes.cw_mmore) {
			if (this.noMore) {
				this.inflater = (LayoutInflater) this
						.getSystemService(context.LAYOUT_INFLATER_SERVICE);
				popupView = inflater.inflate(LayoutRes.kjb_pop_canot_self,
						null);

				TextView huayuText = (TextView) this.popupView
						.findViewById(IdRes.cwlist_noguy);
				huayuText.setText("没有更多小伙伴了~");
				this.popupWindow = new PopupWindow(this.popupView,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				this.popupWindow.setFocusable(true);
				this.popupWindow.setOutsideTouchable(true);
				this.popupWindow.showAtLocation(this.chooseHimView,
						Gravity.CENTER, -1, -1);

				hintTask = new NoMoreTipTask(this);

				hintTimer = new Timer(true);
				hintTimer.schedule(hintTask, 1000, 1000);
			} else {
				Intent intent = new Intent(this, CallWarListMoreActivity.class);
				intent.putExtra("isNew", this.isNewFlag);
				intent.putExtra("groupId", this.groupId);
				intent.putExtra("paperId", this.paperId);
				intent.putExtra("type", this.callType);
				// myPicUrl and myName are added only when they are non-null.
				if (this.myPicUrl != null) {
					intent.putExtra("myPicUrl", this.myPicUrl);
				}
				if (this.myName != null) {
					intent.putExtra("myName", this.myName);
				}

				this.startActivityForResult(intent, 0);
			}

		}
		// Tapping your own avatar shows the self-PK hint, using the same layout and timer pattern
		// as the other hints.
		if (paramView.getId() == IdRes.cw_list_myhead) {

			this.inflater = (LayoutInflater) this
					.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			popupView = inflater.inflate(LayoutRes.kjb_pop_canot_self, null);

			TextView huayuText = (TextView) this.popupView
					.findViewById(IdRes.cwlist_noguy);
			huayuText.setText("亲，不能选自己PK啦~");
			this.popupWindow = new PopupWindow(this.popupView,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			this.popupWindow.setFocusable(true);
			this.popupWindow.setOutsideTouchable(true);
			this.popupWindow.showAtLocation(this.chooseHimView, Gravity.CENTER,
					-1, -1);

			hintTask = new SelfHeadTipTask(this);

			hintTimer = new Timer(true);
			hintTimer.schedule(hintTask, 1000, 1000);
		}
		// Starts CallWarFirstActivity with groupId. This activity is not finished here, so it
		// stays on the back stack.
		if (paramView.getId() == IdRes.bar_back) {
			nextIntent = new Intent(this,
					CallWarFirstActivity.class);
			nextIntent.putExtra("groupId", groupId);
			startActivity(nextIntent);
		}
	}

	RadioGroup.OnCheckedChangeListener checkListener;

	/**
	 * initView must run before the two loads, because they use progressBar, groupId, userId,
	 * paperId and the paging fields it sets.
	 */
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		initView();
		loadList(this.signFlag);
		loadPage(1);
	}

	@Override
	public boolean onDown(MotionEvent paramMotionEvent) {
		return false;
	}

	/**
	 * Compares the start x with the end x, with a threshold of 120 px. For example, a swipe from
	 * x=400 to x=250 gives 150 > 120, which moves to the next page (currentPage 3 becomes 4). A
	 * swipe from 250 to 400 gives -150, which moves back. Smaller swipes return false; so does the
	 * unused onDown, leaving those events unconsumed.
	 */
	@Override
	public boolean onFling(MotionEvent paramMotionEvent1,
			MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
		boolean flag = true;
		if (paramMotionEvent1.getX() - paramMotionEvent2.getX() > 120.0F) {
			if (!this.noMore) {
				this.hasSelected = false;
				// At page 10 a forward fling does nothing but still returns true.
				if (10 != currentPage) {
					setupGridView();
					currentPage = 1 + currentPage;
					direction = "left";
					loadPage(2);
					flipCount = 1;
				}
			} else {

				this.inflater = (LayoutInflater) this
						.getSystemService(context.LAYOUT_INFLATER_SERVICE);
				popupView = inflater.inflate(LayoutRes.kjb_pop_canot_self,
						null);

				TextView huayuText = (TextView) this.popupView
						.findViewById(IdRes.cwlist_noguy);
				huayuText.setText("没有更多小伙伴了~");
				this.popupWindow = new PopupWindow(this.popupView,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				this.popupWindow.setFocusable(true);
				this.popupWindow.setOutsideTouchable(true);
				this.popupWindow.showAtLocation(this.chooseHimView,
						Gravity.CENTER, -1, -1);

				hintTask = new NoMoreFlingTipTask(this);

				hintTimer = new Timer(true);
				hintTimer.schedule(hintTask, 1000, 1000);
			}

		} else if (paramMotionEvent1.getX() - paramMotionEvent2.getX() < -120.0F) {

			this.noMore = false;
			// At page 1 a backward fling only clears noMore and returns true.
			if (1 != currentPage) {
				this.hasSelected = false;

				direction = "right";
				setupGridView();
				currentPage = -1 + currentPage;
				loadPage(2);
				flipCount = 1;
			}
		} else {
			flag = false;
		}
		return flag;
	}

	@Override
	public void onLongPress(MotionEvent paramMotionEvent) {
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd(
				this.getResources()
						.getString(StringRes.every_call));
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageStart(this
				.getResources().getString(StringRes.every_call)); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public boolean onScroll(MotionEvent paramMotionEvent1,
			MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent paramMotionEvent) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent paramMotionEvent) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		return this.gestureDetector.onTouchEvent(paramMotionEvent);
	}
}
