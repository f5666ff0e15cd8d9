/*
 * A plain edit text with a clear icon on the right. initClearIcon runs from the constructor chain:
 * it sizes the icon, hides it, and registers the view as its own focus listener and text consumer.
 * onFocusChange stores focus in hasFocus, which accept checks before toggling the icon on each
 * text change. A finger lift inside the icon's strip empties the field, and each visibility change
 * is reported to an optional ClearIconListener.
 */
package duia.lorlevia.login.ui.userlogin.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;

import duia.lorlevia.login.R;

public class ClearEditText extends EditText implements View.OnFocusChangeListener, Callbacks.TextConsumer {

    private ClearIconListener visibilityListener = null;
    private Drawable clearIconDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon();
    }

    private void initClearIcon() {
        // The right-hand compound drawable, if one was set, is reused as the icon; otherwise the
        // bundled selector is loaded.
        clearIconDrawable = getCompoundDrawables()[2];
        if (clearIconDrawable == null) {
            clearIconDrawable = getResources().getDrawable(R.drawable.login_edit_delete_selector);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set once here.
        clearIconDrawable.setBounds(0, 0,
                clearIconDrawable.getIntrinsicWidth(), clearIconDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        BindingClickHelper.bindTextChanges(this, this);
    }

    /**
     * One-second horizontal shake of up to 10 pixels, repeated counts times; counts 5 gives five
     * 200 ms cycles.
     */
    public static Animation createShakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    @Override
    public void accept(CharSequence text) {
        if (hasFocus) {
            setClearIconVisible(text.length() > 0);
            // While focused the listener hears each change twice with the same value, once from
            // setClearIconVisible and once here.
            if (visibilityListener != null) {
                visibilityListener.onClearIconVisibilityChanged(text.length() > 0);
            }

        }
    }

    public void shake() {
        Animation mShowAction = createShakeAnimation(5);
        this.setAnimation(mShowAction);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            // On focus the icon appears only if there is text to clear; on blur it is always
            // hidden.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawableRight = getCompoundDrawables()[2];
            if (drawableRight != null) {
                // a tap that lands on the clear icon empties the field
                boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                // True when x lies between the start of the right padding (icon included) and the
                // inner padding edge, e.g. between 240 and 288 for width 300, total right padding
                // 60 and right padding 12.
                if (isInnerWidth) {
                    setText("");
                }
            }
        }
        // Taps on the icon still reach the superclass, so focus and cursor handling are kept.
        return super.onTouchEvent(event);
    }


    public void setCanVisibleListener(ClearIconListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * Keeps the left, top and bottom drawables and replaces only the right one, then notifies any
     * listener.
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIconDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                right, getCompoundDrawables()[3]);
        if (visibilityListener != null) {
            visibilityListener.onClearIconVisibilityChanged(visible);
        }
    }

    public interface ClearIconListener {
        void onClearIconVisibilityChanged(boolean visibility);
    }

}
