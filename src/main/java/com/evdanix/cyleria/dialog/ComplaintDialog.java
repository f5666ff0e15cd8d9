/*
 * Bottom-anchored, full-width evaluation sheet for a feedback record that shows the record's times
 * and both texts. It lets the user rate the record with a star bar, edit a free-text suggestion in
 * a nested ComplaintInputDialog, and then reports the result through EvaluationListener.
 * setEvaluationData must run before onActivityCreated, because the record and listener are read
 * there. The suggestion TextView holds either real text or a fixed placeholder string; every
 * reader compares against that string and maps it to an empty suggestion. A scroll flag shared
 * between the movement method and the click handler keeps a drag in the text from opening the
 * editor.
 */
package com.evdanix.cyleria.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.FeedbackBean;
import com.evdanix.cyleria.view.RatingBarView;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;

public class ComplaintDialog extends BaseDialogHelper {
    FeedbackBean feedback;
    EvaluationListener evaluationListener;
    /**
     * Y positions for drag detection: downY is taken at the first MOVE of a gesture and both are
     * zeroed on UP, so 0 means no drag is in progress.
     */
    float downY = 0;
    float moveY = 0;
    TextView complaintContent;
    /**
     * 是否滑动中
     */
    private boolean scrolled = false;

    /**
     * Factory: the back key closes the sheet but outside touches do not; it is full width with
     * bottom gravity and its own animation style.
     */
    public static ComplaintDialog newInstance() {
        ComplaintDialog complaintDialog = new ComplaintDialog();
        complaintDialog.setCanceledBack(true);
        complaintDialog.setCanceledOnTouchOutside(false);
        complaintDialog.setGravity(Gravity.BOTTOM);
        complaintDialog.setWidth(1f);
        complaintDialog.setAnimations(R.style.complaintDialogAnim);
        return complaintDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_complaint_layout, container, false);
    }

    public ComplaintDialog setEvaluationData(FeedbackBean feedback, EvaluationListener evaluationListener) {
        this.feedback = feedback;
        this.evaluationListener = evaluationListener;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View parent = getView();
        final TextView lengthText = parent.findViewById(R.id.tv_length);
        complaintContent = parent.findViewById(R.id.tv_complaint_content);
        // Lets long suggestion text scroll inside the TextView while recording whether the gesture
        // moved more than 5 pixels. For example, downY 100 and moveY 108 differ by 8, so scrolled
        // becomes true and the click that follows is ignored.
        complaintContent.setMovementMethod(new ScrollingMovementMethod() {
            @Override
            public boolean onTouchEvent(TextView widget, Spannable text, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        scrolled = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (downY == 0) {
                            downY = event.getY();
                        }
                        moveY = event.getY();
                        if (Math.abs(downY - moveY) > 5) {
                            scrolled = true;
                        }
                        //点击并缓慢滑动的过程
                        break;
                    case MotionEvent.ACTION_UP:
                        //点击并重放的动作
                        downY = 0;
                        moveY = 0;
                        break;
                }
                // The super call still does the actual scrolling; the switch above only observes
                // the gesture.
                return super.onTouchEvent(widget, text, event);
            }
        });
        // A click that follows a drag only clears the flag. A plain tap opens the input dialog,
        // pre-filled with the current text unless that text is still the placeholder.
        BindingClickHelper.subscribeClicks(complaintContent, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                if (!scrolled) {
                    final ComplaintInputDialog dialog = ComplaintInputDialog.newInstance();
                    if (!complaintContent.getText().toString().equals("请填写服务感受…")) {
                        dialog.setPresetText(complaintContent.getText().toString());
                    }
                    dialog.setSendListener(new ComplaintInputDialog.SendListener() {
                        @Override
                        public void onSend(String content) {
                            if (CommonUtils2.isNotBlank(content)) {
                                // Input is capped at 500 characters and the counter shows the kept
                                // length, e.g. 620 characters become 500 and "500/500"; blank
                                // input restores the placeholder and "0/500".
                                if (content.length() > 500) {
                                    content = content.substring(0, 500);
                                }
                                complaintContent.setText(content);
                                lengthText.setText(content.length() + "/500");
                            } else {
                                complaintContent.setText("请填写服务感受…");
                                lengthText.setText("0/500");
                            }
                        }
                    });
                    // Shown through the child fragment manager so the editor is nested under this
                    // dialog.
                    dialog.show(getChildFragmentManager(), "");
                } else {
                    scrolled = false;
                }
            }
        });

        final RatingBarView ratingBar = parent.findViewById(R.id.rating_view);
        final TextView levelText = parent.findViewById(R.id.tv_complaint_level);
        ratingBar.setOnStarChangeListener(new RatingBarView.OnStarChangeListener() {
            @Override
            public void onStarChanged(float Number, int pos) {
                // Star positions 0 to 4 map to five labels from worst to best; any other position
                // leaves the label unchanged.
                if (pos == 0) {
                    levelText.setText("非常失望");
                } else if (pos == 1) {
                    levelText.setText("失望");
                } else if (pos == 2) {
                    levelText.setText("一般");
                } else if (pos == 3) {
                    levelText.setText("满意");
                } else if (pos == 4) {
                    levelText.setText("非常满意");
                }
            }
        });

        parent.findViewById(R.id.tv_no_evaluation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (evaluationListener != null && feedback != null) {
                    // This button sends check result 3 and the evaluation button sends 1. The
                    // float star count is truncated to int, so 3.5 becomes 3. The dialog closes
                    // even when no listener or record is set.
                    String content = complaintContent.getText().toString().equals("请填写服务感受…") ? "" : complaintContent.getText().toString();
                    evaluationListener.evaluationClick(feedback.getId(), 3, (int) ratingBar.getmSelectedNumber(), content);
                }
                dismiss();
            }
        });
        BindingClickHelper.subscribeClicks(parent.findViewById(R.id.tv_evaluation), new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                if (evaluationListener != null && feedback != null) {
                    String content = complaintContent.getText().toString().equals("请填写服务感受…") ? "" : complaintContent.getText().toString();
                    evaluationListener.evaluationClick(feedback.getId(), 1, (int) ratingBar.getmSelectedNumber(), content);
                }
                dismiss();
            }
        });

        TextView date1 = parent.findViewById(R.id.tv_date1);
        TextView date2 = parent.findViewById(R.id.tv_date2);
        TextView content1 = parent.findViewById(R.id.tv_content1);
        TextView content2 = parent.findViewById(R.id.tv_content2);
        // Without a record, the date and content views keep their layout defaults.
        if (feedback != null) {
            date1.setText(DateUtils.formatMillis(feedback.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            date2.setText(DateUtils.formatMillis(feedback.getUpdateTime(), "yyyy-MM-dd HH:mm:ss"));
            content1.setText(feedback.getContent());
            content2.setText(feedback.getFeedback());
        }
    }

    /**
     * Receives the record id, the check result code, the truncated star score and the suggestion
     * text, which is empty while the placeholder is still shown.
     */
    public interface EvaluationListener {
        void evaluationClick(int feedbackArId, int CheckResult, int finallyScore, String suggest);
    }
}
