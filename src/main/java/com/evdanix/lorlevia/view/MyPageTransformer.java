package com.evdanix.lorlevia.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页时缩放页面的动画
 **/
public class MyPageTransformer implements ViewPager.PageTransformer {
	/**
	 * Smallest scale, reached when a page is a full width off centre and kept for pages further
	 * off screen.
	 */
	private static final float MIN_SCALE = 0.8f;

	/**
	 * @param fraction
	 *            The evaluation fraction.
	 * @param startValue
	 *            The start value.
	 * @param endValue
	 *            The end value.
	 * @return a float value between {@code startValue} and {@code endValue}
	 * 
	 *         根据输入的参数计算一个值：起始值*(1-分数) + 结束值*分数
	 * 
	 */
	public Float evaluate(float fraction, Number startValue, Number endValue) {
		float startFloat = startValue.floatValue();// fl 本页面开始缩小的值。
		// Linear interpolation from start to end; fraction 0.5 between 1 and 0.8 gives 0.9.
		return startFloat + fraction * (endValue.floatValue() - startFloat);// 参数为当前页位置，开始缩小的值，结束缩小的值。
	}

	/**
	 * position表示Page在屏幕中的位置
	 * 
	 * position= -1 表示view在屏幕左侧，即看不到了 position=
	 * 1 表示view在屏幕右侧，即看不到了
	 */
	@Override
	public void transformPage(View page, float position) {
		float alphaValue;// 前页缩小的值
		int pageWidth = page.getWidth();// 前页的宽度
		int pageHeight = page.getHeight();// 前页的高度
		// Pages off screen get the same fixed scale, so they are already shrunk when they slide
		// back in.
		if (position < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			page.setScaleX(MIN_SCALE);
			page.setScaleY(MIN_SCALE);
			page.setPivotY(MIN_SCALE);
			page.setPivotX(MIN_SCALE);
		} else if (position <= 1) { // [-1,1]
			// Modify the default slide transition to shrink the page as well
			if (position == 0) {
				alphaValue = 1;
				page.setPivotX(1);
				page.setPivotY(1);
				page.setScaleX(alphaValue);
				page.setScaleY(alphaValue);
				page.setAlpha(1);
			} else {
				// Scale shrinks from 1 at the centre to MIN_SCALE at |position| = 1; position
				// -0.25 gives 0.95.
				alphaValue = evaluate(Math.abs(position), 1, MIN_SCALE);// position取绝对值
				float deltaX = pageHeight * (1 - alphaValue) / 2;// 本页偏移量
				float yTranslation = pageWidth * (1 - alphaValue) / 2;
				if (position < 0) {
					page.setTranslationX((yTranslation - deltaX / 2));
				} else {
					page.setTranslationX((-yTranslation + deltaX / 2));
				}
				page.setScaleX(alphaValue);
				page.setScaleY(alphaValue);
				page.setPivotX(alphaValue);
				page.setPivotY(alphaValue);
			}
		} else { // (1,+Infinity]
			// This page is way off-screen to the right.
			page.setScaleX(MIN_SCALE);
			page.setScaleY(MIN_SCALE);
			page.setPivotY(MIN_SCALE);
			page.setPivotY(MIN_SCALE);
		}
	}
}
