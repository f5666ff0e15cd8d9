/*
 * Shows a once-per-course rating dialog for a class lesson and sends the scores to the server.
 * showMark first checks four things: the activity state, a flag for this course in shared
 * preferences, the deadline computed by beforeDeadline, and whether a dialog is already up. Only
 * then does it build four star bars and a comment box. Submitting sets the flag before sending. A
 * failed or rejected request removes the flag, so the next showMark can ask again. release
 * dismisses whatever dialog is up.
 */
package com.evdanix.living_sdk.core.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.living_sdk.living.basemodel.BaseModle;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The class lesson's teacher rating: when the teacher asks for it (or the room brings it up), the
 * student rates the lesson on four scores with a comment, sent to classes/classCourseGrade. It is
 * asked once per course, and only until the sku's delay (minutes) after the lesson's end (HH:mm).
 */
public class MarkHelper {

    /**
     * One preferences file holds the done-flag of every course, keyed by course id.
     */
    private static final String SP_NAME = "duia_share_common";

    private final Activity activity;
    private final String endTime;
    private final int courseId;
    private final int delayMinutes;
    /**
     * Kept so showMark does not stack a second dialog, and so release can dismiss the one shown.
     */
    private AlertDialog dialog;

    public MarkHelper(Activity activity, String startTime, String endTime, int courseId, int classId, int delayMinutes) {
        this.activity = activity;
        // Read as "HH:mm" by beforeDeadline; a null or unparsable value counts as no deadline.
        this.endTime = endTime;
        this.courseId = courseId;
        this.delayMinutes = delayMinutes;
    }

    public void showMark() {
        final SharedPreferences sp = activity.getSharedPreferences(SP_NAME, 0);
        final String key = "banji_Living_mark_dialog_" + courseId;
        // Returning early here keeps a dialog off a dying window, off a course already rated, off
        // a lesson past its window, and from opening twice.
        if (activity.isFinishing() || sp.getBoolean(key, false) || !beforeDeadline() || (dialog != null && dialog.isShowing())) {
            return;
        }
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        final RatingBar[] scores = new RatingBar[4];
        for (int i = 0; i < scores.length; i++) {
            scores[i] = new RatingBar(activity);
            scores[i].setNumStars(5);
            // Whole stars only, 1 to 5; each bar starts at 5, so submitting untouched sends 5 for
            // every score.
            scores[i].setStepSize(1);
            scores[i].setRating(5);
            box.addView(scores[i], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        final EditText comment = new EditText(activity);
        comment.setHint("说说这节课吧");
        box.addView(comment);
        dialog = new AlertDialog.Builder(activity)
                .setTitle("给老师评分")
                .setView(box)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", (d, which) -> {
                    // The flag is set before the request so the dialog is not offered again while
                    // the grade is in flight.
                    sp.edit().putBoolean(key, true).apply();
                    LivingVodBean lesson = LVDataTransfer.getInstance().getLvData();
                    // A negative user id is sent as 0; ratings are floats cast to int, so 4.0
                    // becomes 4.
                    new ServerApi().classCourseGrade(Math.max(lesson.userID, 0), lesson.id, (int) scores[0].getRating(),
                            (int) scores[1].getRating(), (int) scores[2].getRating(), (int) scores[3].getRating(),
                            comment.getText().toString(), "", new ApiCallBack<BaseModle<String>>(activity) {
                                // On success the flag stays set, so this course is never asked
                                // again on this device.
                                @Override
                                public void onSuccess(BaseModle<String> modle) {
                                }

                                @Override
                                public void onException(BaseModle modle) {
                                    // Clearing the flag lets a later showMark offer the rating
                                    // again.
                                    sp.edit().remove(key).apply();
                                }

                                @Override
                                public void onFailure() {
                                    sp.edit().remove(key).apply();
                                }
                            });
                })
                .create();
        dialog.show();
    }

    /** Whether now is before the lesson's end (today, HH:mm) plus the delay; without an end time it is. */
    private boolean beforeDeadline() {
        try {
            // The deadline is today's server date with the hour and minute taken from endTime,
            // plus delayMinutes. The seconds and milliseconds of now carry over. Example: endTime
            // "20:00" with delay 30 gives 20:30; at server time 20:10 this returns true, and at
            // 20:40 false.
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(ServerTime.getInstance().getCurrentTime());
            Calendar parsed = Calendar.getInstance();
            parsed.setTime(new SimpleDateFormat("HH:mm", Locale.getDefault()).parse(endTime));
            end.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
            end.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
            end.add(Calendar.MINUTE, delayMinutes);
            return ServerTime.getInstance().getCurrentTime() < end.getTimeInMillis();
        } catch (ParseException | NullPointerException e) {
            return true;
        }
    }

    /**
     * Call when the activity goes away, so no dialog outlives its window.
     */
    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
