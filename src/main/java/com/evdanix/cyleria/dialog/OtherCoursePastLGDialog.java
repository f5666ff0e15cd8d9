/*
 * Shows a bottom dialog that fetches a list of classes over the network and shows either that list
 * or an empty view. newInstance stores the ids and title and registers a dismiss listener;
 * onActivityCreated restores them from the bundle, puts the views in a loading state and starts
 * the request. The observer's callbacks swap which of the loading, empty and list views is
 * visible. The disposable field ties the request to dismissal and to onDestroyView, both of which
 * cancel it.
 */
package com.evdanix.cyleria.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.OtherClassBean;
import com.evdanix.tool_core.dialog.BottomAnimDialog;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 其他已过有效期的课程列表底部弹窗
 */

public class OtherCoursePastLGDialog extends BottomAnimDialog implements Callbacks.ClickListener {

    /**
     * Zero counts as unset: onSaveInstanceState skips zero ids, and getInt returns 0 for a missing
     * key on restore, so the value round-trips.
     */
    private int classStudentId;
    private int classTypeId;
    private int classId;
    private String title;

    /**
     * Parameter order is classId, classStudentId, classTypeId, which differs from the order the
     * fields are declared in.
     */
    public static OtherCoursePastLGDialog newInstance(int classId, int classStudentId, int classTypeId, String title) {
        OtherCoursePastLGDialog dialog = new OtherCoursePastLGDialog();
        dialog.configureDialog(true, R.id.clt_other_past);
        // The listener reads the disposable field through the captured dialog reference, so it
        // cancels whatever request is running at dismiss time and clears the field.
        dialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dialog.disposable != null) {
                    dialog.disposable.dispose();
                    dialog.disposable = null;
                }
            }
        });
        dialog.classStudentId = classStudentId;
        dialog.classTypeId = classTypeId;
        dialog.classId = classId;
        dialog.title = title;
        return dialog;
    }


    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.ai_dialog_other_course_past, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            classStudentId = savedInstanceState.getInt("classStudentId");
            classTypeId = savedInstanceState.getInt("classTypeId");
            classId = savedInstanceState.getInt("classId");
            title = savedInstanceState.getString("title");
        }

        View contentView = getView();
        if (contentView != null) {
            RecyclerView recyclerView = contentView.findViewById(R.id.rlv_other_past);
            View rootView = contentView.findViewById(R.id.clt_other_past);
            rootView.setBackground(CommonUtils2.createTopRoundedDrawable(20, 0,
                    R.color.cl_ffffff, R.color.cl_ffffff));
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            View emptyView = contentView.findViewById(R.id.ll_empty_other_past);
            View loadingView = contentView.findViewById(R.id.pv_load_other_past);
            // This local TextView shadows the title field; this.title is the string, title is the
            // view.
            TextView title = contentView.findViewById(R.id.tv_title_other_past_second);
            if (CommonUtils2.isNotBlank(this.title)) {
                title.setText(this.title);
            }
            BindingClickHelper.bindClicks(contentView.findViewById(R.id.tv_cancel_other_past), this);
            BindingClickHelper.bindClicks(contentView.findViewById(R.id.cl_root_other_past), this);

            // Starts in the loading state, with only the loading view visible until one of the
            // callbacks below switches it.
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

            // Only classTypeId and classStudentId go into the request; classId is passed to the
            // adapter along with the result list.
            ServiceGenerator.getService(TormeVelApi.class).getSitInOnExpireClasses(classTypeId, classStudentId)
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<List<OtherClassBean>>() {
                        @Override
                        protected void onSuccess(List<OtherClassBean> otherClassBeans) {
                            // A result can arrive after the dialog has been hidden; the isShowing
                            // check leaves the views untouched then.
                            if (getDialog().isShowing()) {
                                // A non-empty list shows the recycler view with a new adapter; a
                                // null or empty list shows the empty view, same as a failure.
                                if (CommonUtils2.isNotEmpty(otherClassBeans)) {
                                    loadingView.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    recyclerView.setAdapter(new OtherClassAdapter(getContext(), otherClassBeans, classId));
                                } else {
                                    loadingView.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base handling runs first, then the empty view replaces the
                            // loading view, matching the empty-result case.
                            super.onError(e);
                            if (getDialog().isShowing()) {
                                loadingView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        protected void onException(BaseModel baseModel) {
                            // A response that the base observer routes here is shown the same way
                            // as a network error.
                            super.onException(baseModel);
                            if (getDialog().isShowing()) {
                                loadingView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // The handle is kept so that dismissal or the view's destruction can
                            // cancel the request.
                            disposable = d;
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel_other_past || v.getId() == R.id.cl_root_other_past) {
            dismiss();
        }
    }


    /**
     * Null when no request is tracked. Each disposal sets it back to null, so whichever of the
     * dismiss listener or onDestroyView runs second does nothing.
     */
    private Disposable disposable;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Zero ids and blank titles are not written; restore then yields 0 or null, matching the
        // unset defaults.
        if (classStudentId != 0) {
            outState.putInt("classStudentId", classStudentId);
        }
        if (classTypeId != 0) {
            outState.putInt("classTypeId", classTypeId);
        }
        if (classId != 0) {
            outState.putInt("classId", classId);
        }
        if (CommonUtils2.isNotBlank(title)) {
            outState.putString("title", title);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels an in-flight request when the view goes away. A recreated instance starts a new
        // request in onActivityCreated.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
