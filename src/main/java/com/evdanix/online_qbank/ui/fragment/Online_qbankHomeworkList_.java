/*
 * Subclass of Online_qbankHomeworkList that puts its annotated methods to work. gethomework runs
 * on BackgroundExecutor, while show_Toast and update_listview are posted to the UI thread through
 * UiThreadExecutor. Once the view exists, the consult button's click and the list's item click are
 * bound to the parent's handlers. The content view is kept only from onCreateView until
 * onDestroyView, and the Builder creates this subclass rather than the base fragment.
 */
package com.evdanix.online_qbank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.evdanix.online_qbank.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Online_qbankHomeworkList_
    extends com.evdanix.online_qbank.ui.fragment.Online_qbankHomeworkList
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public Online_qbankHomeworkList_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed while init_ registers the listener, then the
        // previous notifier is restored, so the registration lands on this instance's notifier
        // only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView; the null checks in
        // onViewChanged tolerate that.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes later lookups return null instead of reaching a destroyed
        // view tree.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, so the listeners bind to the freshly inflated
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Online_qbankHomeworkList_ .Builder builder() {
        return new Online_qbankHomeworkList_ .Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View jumpView = hasViews.internalFindViewById(R.id.jump_xiaoneng);
        AdapterView<?> listView = (AdapterView<?>) hasViews.internalFindViewById(R.id.lv_olqbank_homeworklist);
        // If either id is absent from the layout, that view simply gets no listener.
        if (jumpView != null) {
            jumpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Online_qbankHomeworkList_.this.jump_xiaoneng();
                }
            });
        }
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Online_qbankHomeworkList_.this.lv_olqbank_homeworklist(position);
                }
            });
        }
    }

    @Override
    public void update_listview() {
        // Posted with no delay, so gethomework's background thread can call this while the
        // parent's view updates still run on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Online_qbankHomeworkList_.super.update_listview();
            }
        }, 0L);
    }

    public static class Builder
        extends FragmentBuilder<Builder, Online_qbankHomeworkList>
    {


        @Override
        public Online_qbankHomeworkList_ build() {
            Online_qbankHomeworkList_ fragment_ = new Online_qbankHomeworkList_ ();
            // args comes from FragmentBuilder and carries any arguments set on the builder.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void show_Toast() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Online_qbankHomeworkList_.super.show_Toast();
            }
        }, 0L);
    }

    @Override
    public void gethomework() {
        // Moves the parent's blocking network call off the main thread, with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                Online_qbankHomeworkList_.super.gethomework();
            }
        });
    }

}
