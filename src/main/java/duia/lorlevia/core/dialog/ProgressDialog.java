/*
 * Shows a centered progress dialog with optional text. It has no factory. Window settings are
 * applied inside onActivityCreated, so setBack has to be called before the view is created for it
 * to take effect. Only the text goes into saved state. isBack is not saved, so after recreation it
 * reads false.
 */
package duia.lorlevia.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.duiacore.R;

public class ProgressDialog extends BaseDialogHelper {
    private TextView titleTv;
    private String data;
    private boolean isBack;

    public ProgressDialog setTitleTv(String data) {
        this.data = data;
        return this;
    }

    /**
     * This is read only in onActivityCreated, through setCanceledBack. A call made after that has
     * no effect on the current dialog.
     */
    public void setBack(boolean back) {
        isBack = back;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup mContainer) {
        return inflater.inflate(R.layout.dialog_progressbar, mContainer, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            data = savedInstanceState.getString("title");
        }
        View view = getView();
        titleTv = view.findViewById(R.id.tv_show);
        // The setup runs here instead of in a factory: the back key follows isBack, an outside tap
        // never cancels, the width ratio is 1f and dimming is off.
        setCanceledBack(isBack);
        setCanceledOnTouchOutside(false);
        setGravity(Gravity.CENTER);
        setWidth(1f);
        setDimEnabled(false);

        // Null or empty text leaves the default text from the layout in tv_show.
        if (!TextUtils.isEmpty(data)) {
            titleTv.setText(data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(data)) {
            outState.putString("title", data);
        }
    }
}
