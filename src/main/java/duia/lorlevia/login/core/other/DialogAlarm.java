package duia.lorlevia.login.core.other;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Base of the login's small dialogs: the subclass inflates its content into the parent given to
 * getView (which may attach it and return the parent), and binds its views in onViewCreated.
 */
public abstract class DialogAlarm extends Dialog {

    public DialogAlarm(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract View getView(ViewGroup parent);

    public abstract void onViewCreated(@NonNull View contentView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout parent = new FrameLayout(getContext());
        View view = getView(parent);
        setContentView(view.getParent() == null ? view : parent);
        onViewCreated(view);
    }
}
