/*
 * An auto-complete field for account entry that shows a tappable clear icon on the right while it
 * is focused and holds text, and completes mail addresses from suffix suggestions. The constructor
 * chain ends in initClearIcon, which sizes and hides the icon and registers the view as its own
 * focus listener and text consumer. onFocusChange records focus in a flag that accept reads on
 * each text change. Filtering only runs on the text from the first "@", and replaceText joins the
 * chosen suffix to the part typed before it. Every change of icon visibility is also reported to
 * an optional ClearIconListener.
 */
package duia.lorlevia.login.ui.userlogin.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;

import duia.lorlevia.login.R;

public class AutoCompleteLoginView extends AutoCompleteTextView implements View.OnFocusChangeListener, Callbacks.TextConsumer {

    private String[] suffixes = { "@", "@qq.com", "@163.com", "@126.com" };
    private ClearIconListener visibilityListener = null;
    private Drawable clearIconDrawable;
    /**
     * Last focus state, read by accept so text changes toggle the icon only while the user is in
     * the field; it starts false, so nothing shows before the first focus.
     */
    private boolean hasFocus;

    public AutoCompleteLoginView(Context context) {
        this(context, null);
    }

    public AutoCompleteLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AutoCompleteLoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon(context);
    }

    private void initClearIcon(Context context) {
        // Index 2 of the compound drawables is the right-hand one; a drawable already set there by
        // XML or style becomes the clear icon, otherwise the bundled selector is loaded.
        clearIconDrawable = getCompoundDrawables()[2];
        if (clearIconDrawable == null) {
            clearIconDrawable = getResources().getDrawable(R.drawable.login_edit_delete_selector);
        }
        // Bounds must be set here because setCompoundDrawables, used by setClearIconVisible, draws
        // a drawable with its own bounds and does not size it.
        clearIconDrawable.setBounds(0, 0,
                clearIconDrawable.getIntrinsicWidth(), clearIconDrawable.getIntrinsicHeight());
        // Starts hidden, which removes the right drawable read above; the listener field is still
        // null, so no callback fires yet.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        BindingClickHelper.bindTextChanges(this, this);
        // With a threshold of 1 filtering can start from the first character, but performFiltering
        // only filters once an "@" is present.
        setThreshold(1);
    }

    /**
     * Horizontal shake: the view moves between 0 and 10 pixels, and CycleInterpolator repeats that
     * cycle counts times within one second, so counts 5 gives five swings of 200 ms each.
     */
    public static Animation createShakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    @Override
    public void accept(CharSequence text) {
        // Text set while unfocused leaves the icon as it is; onFocusChange already hides it when
        // focus is lost.
        if (hasFocus) {
            setClearIconVisible(text.length() > 0);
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
            // Regaining focus shows the icon only when there is text to clear.
            setClearIconVisible(getText().length() > 0);
            String tag = getText().toString();
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift is checked, so each tap on the icon clears the field once.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawableRight = getCompoundDrawables()[2];
            if (drawableRight != null) {
                // a tap that lands on the clear icon empties the field
                boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                // The hit strip runs from where the right padding (icon included) begins to the
                // inner padding edge; for width 300, total right padding 60 and right padding 12,
                // x must lie strictly between 240 and 288.
                if (isInnerWidth) {
                    setText("");
                }
            }
        }
        // The event still reaches the superclass, so focus and cursor handling happen as usual,
        // even for taps on the icon.
        return super.onTouchEvent(event);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // only the part from "@" on is matched against the mail suffixes
        String filterText = text.toString();
        // Without "@" the superclass is never asked to filter; "alice" filters nothing, while
        // "alice@1" filters on "@1".
        int index = filterText.indexOf("@");
        if (index != -1) {
            filterText = filterText.substring(index);
            super.performFiltering(filterText, keyCode);
        }
    }

    @Override
    protected void replaceText(CharSequence text) {
        String fullText = getText().toString();
        if (fullText.contains(".com")) {
            super.replaceText(fullText);
        } else {
            int index = fullText.indexOf("@");
            if (index != -1) {
                fullText = fullText.substring(0, index);
            }

            text = fullText + text;
            super.replaceText(text);
        }
    }

    public void setCanVisibleListener(ClearIconListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * Only the right drawable is swapped and the other three are kept; the listener hears the
     * requested state on every call, even when it is unchanged.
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

    /**
     * Row adapter that shows each suggestion as the full address the user would get, built from
     * the field's current text.
     */
    private class AutoCompleteAdapter extends ArrayAdapter<String> {

        String[] items;

        public AutoCompleteAdapter(Context context, int layoutResource, String[] items) {
            super(context, layoutResource, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; a new row is inflated only when none is given.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.item_autocomplete_login, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.view_item_tv);
            String fullText = getText().toString();
            int index = fullText.indexOf("@");
            if (index != -1) {
                fullText = fullText.substring(0, index);
            }
            if (position == 0) {
                if (!getText().toString().contains(".com")) {
                    textView.setText(fullText);
                } else {
                    textView.setText(getText());
                }
            } else {
                fullText += (String) getItem(position);
                textView.setText(fullText);
            }
            return convertView;
        }

    }
}
