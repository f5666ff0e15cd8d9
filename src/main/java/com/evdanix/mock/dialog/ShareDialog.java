/*
 * Renders the bottom share sheet for an open mock-exam contest: a poster with the contest name,
 * dates, times and a QR code, plus buttons for a WeChat chat or Moments. MockShareDialog creates
 * it with createDialog and withData and shows it. onActivityCreated binds the buttons and has
 * fillShareView derive the QR URL from position and the exam before filling the poster. A share
 * tap needs WeChat installed and either passes the exam id to the mock callback or saves
 * shareLayout as a picture whose path goes to Moments; both paths end in recordShare.
 */
package com.evdanix.mock.dialog;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.mock.entity.OpenMockExamBean;
import com.evdanix.mock.model.MockExamModelImpl;
import com.evdanix.mock.other.MockShareView;
import com.evdanix.mock.other.SavePicCallBack;
import com.evdanix.mock.utils.QrCodeUtils;
import com.evdanix.module_frame.mock.MockHelper;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix_mock.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.facade.StudyDataHelper;

public class ShareDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    /**
     * Opens at the bottom with BottomDialogAnim; back press and outside taps are ignored, leaving
     * cancel and the share buttons as the ways out.
     */
    public static ShareDialog createDialog() {
        ShareDialog dialog = new ShareDialog();
        dialog.setCanceledBack(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setAnimations(R.style.BottomDialogAnim);
        return dialog;
    }

    /**
     * withData sets the first three before show; shareLayout is filled in onActivityCreated and
     * later saved as the Moments image.
     */
    OpenMockExamBean exam;
    int position;
    Activity activity;
    RelativeLayout shareLayout;

    /**
     * Posts the contest's open mock id to the share-record call through a new MockExamModelImpl;
     * exam must not be null when a share succeeds.
     */
    private void recordShare() {
        new MockExamModelImpl().saveShareRecord2(exam.getOpenMockExamId());
    }

    @Override
    public View createView(Context mContext, LayoutInflater mInflater, ViewGroup mContainer) {
        return mInflater.inflate(R.layout.mock_dialog_share_layout, mContainer, false);
    }

    /**
     * 生成图片，并在界面显示
     *
     * @param view
     * @param position position = 0 专项模考
     *                 position = 1 仿真模考
     *                 position = 2 专项模考历史
     *                 position = 3 仿真模考历史
     */
    public void fillShareView(View view, OpenMockExamBean exam, int position) {
        ImageView iv_qr_code = (ImageView) view.findViewById(R.id.iv_qr_code1);
        String url = "";
        // Only an API environment equal to release selects the release host; every other value
        // selects the test host.
        String HTTP = MockHelper.getInstance().getApi_env().equals("release") ? "https://mp.api.evdanix.com/open/"
                : "https://mp.api.test.evdanix.com/open/";
        long skuId = StudyDataHelper.getSkuId2(AppContext.getApplication());
        String studyName = StudyDataHelper.getStudyName(activity);

        try {
            // mockType follows position: 0 for positions 0 and 2, 1 for positions 1 and 3.
            // Position 0 with skuId 7 and exam id 30 yields HTTP +
            // getMock?source=app&skuId=7&mockType=0&classify_name=<encoded name>&openMockId=30.
            // Positions 2 and 3 point to getHistoryMockList without openMockId, and other values
            // keep url empty.
            if (position == 0) {
                url = HTTP + "getMock?source=app&skuId=" + skuId + "&mockType=0&classify_name="
                        + URLEncoder.encode(studyName, "UTF-8") + "&openMockId="
                        + (exam == null ? "0" : "" + exam.getOpenMockExamId());
            } else if (position == 1) {
                url = HTTP + "getMock?source=app&skuId=" + skuId + "&mockType=1&classify_name="
                        + URLEncoder.encode(studyName, "UTF-8") + "&openMockId="
                        + (exam == null ? "0" : "" + exam.getOpenMockExamId());
            } else if (position == 2) {
                url = HTTP + "getHistoryMockList?source=app&skuId=" + skuId + "&mockType=0&classify_name="
                        + URLEncoder.encode(studyName, "UTF-8");
            } else if (position == 3) {
                url = HTTP + "getHistoryMockList?source=app&skuId=" + skuId + "&mockType=1&classify_name="
                        + URLEncoder.encode(studyName, "UTF-8");
            }

        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this catch does not run in
            // practice.
            e.printStackTrace();
        }
        // Both fonts are read from assets on every call; the regular face is for the date fields
        // and the light face for the time fields.
        Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/DINPro-Regular.otf");
        Typeface lightTypeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/DINPro-Light.ttf");
        try {
            // Creates a QR image 150dp on each side, converted to pixels; a failure is printed and
            // the image view keeps no bitmap.
            Bitmap qrcode = QrCodeUtils.createQrCode(url, CommonUtils2.dpToPx(150.0F) , CommonUtils2.dpToPx(150.0F));
            // The QR bitmap is shown directly, without writing it to the shared media store.
            iv_qr_code.setImageBitmap(qrcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //模考名字
        ((TextView) view.findViewById(R.id.tv_mock_name)).setText(exam.getName());

        TextView tv_mock_start_data = (TextView) view.findViewById(R.id.tv_mock_start_data);
        TextView tv_mock_end_data = (TextView) view.findViewById(R.id.tv_mock_end_data);

        TextView tv_living_start_data = (TextView) view.findViewById(R.id.tv_living_start_data);
        TextView tv_living_end_data = (TextView) view.findViewById(R.id.tv_living_end_data);

        tv_mock_start_data.setTypeface(typeFace);
        tv_mock_end_data.setTypeface(typeFace);
        tv_living_start_data.setTypeface(typeFace);
        tv_living_end_data.setTypeface(typeFace);

        TextView tv_mock_start_time = (TextView) view.findViewById(R.id.tv_mock_start_time);
        TextView tv_mock_end_time = (TextView) view.findViewById(R.id.tv_mock_end_time);
        TextView tv_living_start_time = (TextView) view.findViewById(R.id.tv_living_start_time);
        TextView tv_living_end_time = (TextView) view.findViewById(R.id.tv_living_end_time);

        tv_mock_start_time.setTypeface(lightTypeFace);
        tv_mock_end_time.setTypeface(lightTypeFace);
        tv_living_start_time.setTypeface(lightTypeFace);
        tv_living_end_time.setTypeface(lightTypeFace);

        // The report time supplies the MM/dd date for both end-date fields and the HH:mm mock end
        // time.
        tv_mock_start_data.setText(DateUtils.formatMillis(exam.getExamStartTime(), "MM/dd"));
        String use_time = DateUtils.formatMillis(exam.getReportTime(), "MM/dd");
        tv_mock_end_data.setText(use_time);
        tv_living_end_data.setText(use_time);

        // Class start and end times are set as the exam's strings without formatting; only the
        // class date is formatted.
        tv_living_start_time.setText(exam.getClassStartTime());
        tv_living_end_time.setText(exam.getClassEndTime());

        tv_living_start_data.setText(DateUtils.formatMillis(exam.getClassDate(), "MM/dd"));

        tv_mock_start_time.setText(DateUtils.formatMillis(exam.getExamStartTime(), "HH:mm"));
        tv_mock_end_time.setText(DateUtils.formatMillis(exam.getReportTime(), "HH:mm"));
    }

    /**
     * Holds the data used when the view is built; chain it onto createDialog and call it before
     * show.
     */
    public ShareDialog withData(Activity activity ,OpenMockExamBean exam, int position) {
        this.exam = exam;
        this.activity = activity;
        this.position = position;
        return this;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (activity == null) {
            // Recreated by the system without withData; there is nothing to show.
            dismiss();
            return;
        }

        View view = getView();
        BindingClickHelper.subscribeClicks(view.findViewById(R.id.tv_cancel), this);
        BindingClickHelper.subscribeClicks(view.findViewById(R.id.ll_share_weixin), this);
        BindingClickHelper.subscribeClicks(view.findViewById(R.id.ll_share_moments), this);
        // Kept so the Moments branch of onClick can save this filled-in poster as the picture to
        // share.
        shareLayout = (RelativeLayout) view.findViewById(R.id.rl_share_view);

        fillShareView(view, exam, position);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
            return;
        }
        // Cancel returns earlier, so it works without WeChat; with WeChat missing, the toast
        // appears and the sheet remains open.
        boolean installed = MockHelper.getInstance().getMockCallBack().isWXAppInstalled();
        if (!installed) {
            ToastUtils2.showMessage("安装微信客户端方可邀请，抱歉");
            return;
        }

        if (id == R.id.ll_share_weixin) {
            MockHelper.getInstance().getMockCallBack().shareWeChat(position, exam.getOpenMockExamId());
            recordShare();

        } else if (id == R.id.ll_share_moments) {
            // Saves the poster as mock_share_img.png; only onSuccess passes the path to
            // shareMoment and records the share, and onError does nothing.
            MockShareView.shareImg(shareLayout, "mock_share_img.png", new SavePicCallBack() {
                @Override
                public void onError() {

                }

                @Override
                public void onSuccess(String path) {
                    MockHelper.getInstance().getMockCallBack().shareMoment(path);
                    recordShare();
                }
            });
        }
        // Both share buttons end here; the Moments tap dismisses as soon as shareImg returns,
        // whether or not its callback has fired.
        dismiss();
    }
}
