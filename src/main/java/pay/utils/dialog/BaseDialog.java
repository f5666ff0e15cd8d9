package pay.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The pay module's dialogs: a subclass makes its content in a container (createView) and wires its views
 * (initViews) when the dialog is created.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(getContext());
        View view = createView(container);
        setContentView(container);
        initViews(view);
    }

    public abstract View createView(ViewGroup container);

    public abstract void initViews(View view);
}
