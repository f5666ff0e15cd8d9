/*
 * ListView that puts a header above its rows: a picture scaled to the screen width, a round
 * avatar, a user name, a post count and a back button. Dragging down over a visible header
 * stretches the picture up to 1.5 times its height, and every finger-up sends message 0 to an
 * ImgListHandler. The header is built in setupHeaderView once a bitmap exists, from the XML
 * headimage attribute, setImageId or setImageBitmap. setUser, setUserTopicNum and setUserImg use
 * views inflated there, so they need the header to exist first. The context must be an Activity
 * because each constructor casts it.
 */
package com.evdanix.kj.kjb.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.kj.kjb.R;
import com.evdanix.duiba.kjb_lib.entity.User;
import com.evdanix.kj.kjb.util.BitmapUtil;
import com.evdanix.kj.kjb.util.ImageUrlUtil;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ImgListView extends ListView {

	User user;           // 用户信息
	private RoundImageView headerAvatar;    // 头像
	private TextView userNameView;    // 用户名
	private TextView topicNumView;    // 帖子数
	private IconTextView backButton;  //返回键
	Context context;

	private int screenWidth;
	int placeholderIndex = 0;
	private int imageResId;
	ImageView headerImageView;
	private Bitmap headerBitmap;
	private View headerView;
	private boolean headerAdded = false;
	/**
	 * Holds the most recent positive vertical drag seen in onTouchEvent.
	 */
	float lastPullDistance = 0;
	/**
	 * Size of the header picture after it is fit to the screen width; set in setupHeaderView and
	 * used as the base of the stretch ratio.
	 */
	float scaledHeight;
	float scaledWidth;
	boolean zoomDisabled = false;
	/**
	 * drawMatrix is applied to the picture, savedMatrix is its snapshot taken on ACTION_DOWN, and
	 * initialMatrix keeps the fit-to-width matrix.
	 */
	Matrix drawMatrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	Matrix initialMatrix = new Matrix();
	/**
	 * 0 means idle; initialState (1) means a down touch over a visible header armed stretching.
	 */
	private int touchMode = 0;
	private final int initialState = 1;
	private PointF startPoint = new PointF();
	Activity activity;
	/**
	 * Starts true; setUser only ever clears it, when the user has no registration date.
	 */
	private boolean isRegistered = true;
	/**
	 * Kept so init can read the styled attributes; null when the one-argument constructor is used.
	 */
	private AttributeSet attrs;
	public ImgListView(Context context) {
        super(context);
		// The handler and listener are created before init because init can call setupHeaderView,
		// which attaches clickListener to the back button.
		handler=new ImgListHandler(this);
		clickListener=new ImgListClickListener(this);
		this.context=context;
        // Throws ClassCastException if the view is inflated with a context that is not an
        // Activity.
        activity=(Activity)this.context;
        init();
	}
	public ImgListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler=new ImgListHandler(this);
		clickListener=new ImgListClickListener(this);
		this.context=context;
		activity=(Activity)this.context;
		this.attrs=attrs;
		init();
	}
	public ImgListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		handler=new ImgListHandler(this);
		clickListener=new ImgListClickListener(this);
		this.context=context;
		activity=(Activity)this.context;
		this.attrs=attrs;
		init();
	}
	//*********设置用户帖子数量*********//
	public void setUserTopicNum(int posts_number){
		// For 12 posts the text reads 共12个帖子.
		topicNumView.setText("共"+posts_number+"个帖子");
	}
	public void setUser(User user){
		this.user=user;
		if(user!=null){
			if(user.getRegistDate()==null)
				this.isRegistered=false;
			userNameView.setVisibility(View.VISIBLE);
			String url=user.getPicUrl();
			// An empty picture URL skips loading and leaves the avatar as inflated.
			if(!TextUtils.isEmpty(url)){
				// Decode size is the screen size scaled down by 5; the user drawable is shown if
				// loading fails, and the URL is rebuilt with a fallback asset path before
				// BitmapUtil displays it.
				BitmapDisplayConfig users=BitmapUtil.createDisplayConfig(
						BitmapCommonUtils.getScreenSize(context).scaleDown(5));
                users.setLoadFailedDrawable(getResources().getDrawable(R.drawable.user));
                url= ImageUrlUtil.buildImageUrl(url,"assets/user.png");
				BitmapUtil.getBitmapUtils().display(headerAvatar, url, users);
			}
			userNameView.setText(user.getUsername());
			headerAvatar.setOnClickListener(clickListener);
		}else{
			// A null user gets the default avatar, a not-logged-in label and the same click
			// listener.
			headerAvatar.setImageResource(R.drawable.user);
			userNameView.setText("未登录");
			headerAvatar.setOnClickListener(clickListener);
		}
	}
	public void setUserImg(Bitmap headerImg){
		headerAvatar.setImageBitmap(headerImg);
	}
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}
	@Override
	public void addHeaderView(View v) {
		super.addHeaderView(v);
	}
	/**
	 * Each call inflates a new header, so name, avatar and count set earlier on the old header are
	 * not carried over.
	 */
	public void setImageId(int img_id) {
		imageResId=img_id;
		headerBitmap=NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
                img_id);
		if(headerAdded)
			removeHeaderView(headerView);
		setupHeaderView();
	}
	public void setImageBitmap(Bitmap img_bmp) {
		headerBitmap=img_bmp;
		if(headerAdded)
			removeHeaderView(headerView);
		setupHeaderView();
	}
	private void init() {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.ImgListView);
		imageResId = ta.getResourceId(R.styleable.ImgListView_headimage, 0);
		ta.recycle();
		// headerBitmap is always null during construction, so in practice only a non-zero
		// headimage resource builds the header here.
		if ((headerBitmap == null) && (imageResId != 0)) {
			headerBitmap=NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
                    imageResId);
			setupHeaderView();
		}
	}

	private void setupHeaderView() {
		headerView = LayoutInflater.from(context).inflate(R.layout.kjb_imglistview_top_img, null);
		headerImageView = (ImageView) headerView.findViewById(R.id.imageView);
		headerAvatar=(RoundImageView)headerView.findViewById(R.id.imglistview_headerimg_riv);
		userNameView=(TextView)headerView.findViewById(R.id.imglistview_user_name_tv);
		backButton=(IconTextView)headerView.findViewById(R.id.imgListView_back_itv);
        backButton.setOnClickListener(clickListener);
		topicNumView=(TextView)headerView.findViewById(R.id.imgListView_tpoicnum_tv);
		float scale;
		// For screenWidth 1080 and a 540×300 bitmap, scale is 2, so scaledWidth is 1080 and
		// scaledHeight is 600; headerBitmap must not be null.
		scale = (float) screenWidth / (float) headerBitmap.getWidth();
		drawMatrix.setScale(scale, scale, 0, 0);
		headerImageView.setImageMatrix(drawMatrix);
		initialMatrix.set(drawMatrix);
		scaledHeight = headerBitmap.getHeight() * scale;
		scaledWidth = headerBitmap.getWidth() * scale;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				(int) scaledWidth, (int) scaledHeight);
		headerImageView.setLayoutParams(lp);
		addHeaderView(headerView);
		// Marks the header as present so later image changes remove it first and onTouchEvent
		// starts handling stretches.
		headerAdded = true;
	}
	Handler handler;
    View.OnClickListener clickListener;
    @Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Without a header, touches get plain ListView behaviour.
		if (headerAdded == false) {
			return super.onTouchEvent(ev);
		}

		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (zoomDisabled) {
				return super.onTouchEvent(ev);
			}
			int[] position = new int[2];
			headerImageView.getLocationInWindow(position);
			// Stretching is armed only while the picture's top is at or below the window's top,
			// not when the list has scrolled it off.
			if (position[1] >= 0) {
				touchMode = initialState;
				savedMatrix.set(headerImageView.getImageMatrix());
				startPoint.set(ev.getX(), ev.getY());
			}
			break;
		// Lifting a second finger ends the stretch without messaging the handler.
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = 0;
			break;
		case MotionEvent.ACTION_UP:
			// Sent on every finger-up once the header exists, whether or not anything was
			// stretched.
			handler.sendEmptyMessage(0);
			touchMode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == initialState) {
				float moveX, moveY;
				moveX = ev.getX() - startPoint.x;
				moveY = ev.getY() - startPoint.y;
				// stop stretching once the header reaches 1.5x its height
				if (((scaledHeight + (moveY / 2)) > scaledHeight * 1.5)) {
					break;
				}

				// Starting from the snapshot each time keeps scaling from compounding across move
				// events.
				drawMatrix.set(savedMatrix);

				// Half the pull is added to the height, so a 200 pull on 600 gives 700/600 ≈ 1.167
				// for both width and height.
				float ratio = (scaledHeight + (moveY / 2)) / scaledHeight;

				// Upward or zero drags change nothing, so the picture keeps its last stretched
				// size.
				if (moveY > 0) {
					lastPullDistance = moveY;
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							(int) (scaledWidth * ratio),
							(int) (scaledHeight * ratio));
					headerImageView.setLayoutParams(lp);
					// Scaling pivots on the horizontal centre of the top edge, so the picture
					// grows downward and evenly to both sides.
					drawMatrix.postScale(ratio, ratio, scaledWidth / 2, 0);
					headerImageView.setImageMatrix(drawMatrix);
				}
				break;
			}
			break;
		default:
			break;
		}
		// Every event still reaches ListView, so the list scrolls while the header stretches.
		return super.onTouchEvent(ev);
	}
}
