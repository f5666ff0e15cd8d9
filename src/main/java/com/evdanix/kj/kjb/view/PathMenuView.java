/*
 * Shows a popup layer with a close button fixed at bottom centre and a column of item views that
 * fly in and out. addItems inflates one view per entry of itemIcons, stacks them upward by screen
 * height and starts showItems. hideItems plays the reverse, and when the last item's animation
 * ends, animationListener removes all items and clears expanded. The items and the close button
 * share one click listener. addItems must run before showItems or hideItems, since items is null
 * until then.
 */
package com.evdanix.kj.kjb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evdanix.kj.kjb.DrawableRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.util.DateUtils;

public class PathMenuView extends FrameLayout {

	private int count = 0;
	private int screenWidth = 0;
	private int screenHeight = 0;
	boolean animating = false;
	private static int arcOffsetLarge = 15;
	private static int arcOffsetSmall = -13;
	private float density;
	View[] items;
	ImageView closeButton;
	Context context;
	
	/**
	 * These are layout resources, each inflated into one item view; the array length sets the item
	 * count.
	 */
	private int[] itemIcons= {LayoutRes.pop_category_qiu,LayoutRes.pop_category_tu,
			LayoutRes.pop_category_shai,LayoutRes.pop_category_xiang};
	
	boolean expanded = true;
	
	private OnClickListener clickListener = new MenuClickListener(this);
	
	/**
	 * 构造函数
	 * @param context
	 */
	public PathMenuView(Context context) {
		super(context);
		init();
	}

	/**
	 * 构造函数
	 * @param context
	 * @param attrs
	 */
	public PathMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * 初始化方法
	 */
	private void init() {
		context = getContext();
		closeButton = new ImageView(context);
		closeButton.setImageResource(DrawableRes.category_bt_close_v_1);
		closeButton.setOnClickListener(clickListener);
		
		addView(closeButton);
		LayoutParams closeLayoutParams = (LayoutParams) closeButton.getLayoutParams();
		// 55 dp square, 45 px above the bottom edge.
		closeLayoutParams.height = closeLayoutParams.width = DateUtils.dipToPx(context, 55.0F);
		closeLayoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
		closeLayoutParams.bottomMargin = 45;
		closeButton.setLayoutParams(closeLayoutParams);
	}
	
	/**
	 * 显示的方法
	 */
	private void showItems(int duration) {

		for (int i = 0; i < items.length; i++) {

			ViewGroup.MarginLayoutParams params = (MarginLayoutParams) items[i]
					.getLayoutParams();

			// Each item starts bottomMargin - 100 px below its place and rises to it; rightMargin
			// is 0, so there is no sideways motion. Delays of i * 100 / (n - 1) ms give 0, 33, 66
			// and 100 for four items, and setFillAfter holds the final place.
			TranslateAnimation inAnim = new TranslateAnimation(
					params.rightMargin, 0, params.bottomMargin-100, 0);
			inAnim.setFillAfter(true);
			inAnim.setDuration(duration);
			inAnim.setStartOffset(((i) * 100) / (items.length - 1));
			inAnim.setInterpolator(new OvershootInterpolator(2F));
			if (i == items.length - 1) {
				inAnim.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationEnd(Animation animation) {
						animating = false;
					}
				});
			}
			items[i].startAnimation(inAnim);

		}
	}

	/**
	 * 删除项
	 */
	final void removeItems() {
		for (int i = 0; i < items.length; i++) {
			removeView(items[i]);
		}
		animating = false;
	}

	
	/**
	 * 隐藏的方法
	 * @param duration
	 */
	final void hideItems(int duration) {

		for (int i = 0; i < items.length; i++) {
			ViewGroup.MarginLayoutParams params = (MarginLayoutParams) items[i]
					.getLayoutParams();
			// Delays of (n - i) * 100 / (n - 1) ms give 133, 100, 66 and 33 for four items. The
			// listener on the last item removes all items once that item's animation ends.
			TranslateAnimation outAnim = new TranslateAnimation(0,
					params.rightMargin, 0, params.bottomMargin-100);
			outAnim.setFillAfter(true);
			outAnim.setDuration(duration);
			outAnim.setStartOffset(((items.length - i) * 100)
					/ (items.length - 1));
			outAnim.setInterpolator(new AnticipateInterpolator(2F));
			if (i == items.length - 1) {
				outAnim.setAnimationListener(animationListener);
			}
			items[i].startAnimation(outAnim);

		}
	}

	/**
	 * 添加项
	 */
	final void addItems() {
	 

		LayoutInflater inflater = LayoutInflater.from(context);
		items = new View[itemIcons.length];
		for (int i = 0; i < items.length; i++) {
			items[i] = new View(getContext());
			items[i]=inflater.inflate(itemIcons[i], null);
			
			items[i].setOnClickListener(clickListener);
		}
		
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        density=context.getResources().getDisplayMetrics().density;

        arcOffsetLarge=(int)(10.667* density);
        arcOffsetSmall=(int)(8.667* density);
        
      	int offset = 0;

		offset =screenWidth / ((items.length - 1) * 2);
		// For four items, offsetHeight is a sixth of the screen. On a 1920 px screen it is 320, so
		// the bottom margins are 960, 690, 420 and 150 px, putting item 0 highest.
		int offsetHeight=screenHeight / ((items.length - 1) * 2);

		for (int i = 0; i < items.length; i++) {
			addView(items[i]);
			LayoutParams itemLayoutParams = (LayoutParams) items[i].getLayoutParams();
			itemLayoutParams.width = LayoutParams.WRAP_CONTENT;
			itemLayoutParams.height = LayoutParams.WRAP_CONTENT;
			itemLayoutParams.rightMargin = 0;
			itemLayoutParams.bottomMargin = (screenHeight/2)-(offsetHeight-50)*i;
			itemLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			items[i].setLayoutParams(itemLayoutParams);
		
			

		}

		showItems(300);
	
	}
	/*
	 * 动画监听器
	 */
	Animation.AnimationListener animationListener=new Animation.AnimationListener() {
		public void onAnimationStart(Animation animation) {

		}

		public void onAnimationRepeat(Animation animation) {

		}

		// removeItems also clears animating, leaving the menu ready for another addItems.
		public void onAnimationEnd(Animation animation) {
			removeItems();
			if (expanded) {
				expanded = false;
			}

		}
	};
	

}
