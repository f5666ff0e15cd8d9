/*
 * A photo-source picker dialog with three tappable views: camera, album and cancel. Each tap
 * reports a fixed position (0, 1 or 2) to an optional listener and then dismisses the dialog. The
 * views are looked up and wired in onViewCreated, which uses the layout that getView inflates.
 */
package duia.lorlevia.login.core.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.other.DialogAlarm;

public class UserPhotoEditDialog extends DialogAlarm {


    private View mCameroView;
    private View mPictureView;
    private View mCancelView;

    /**
     * Optional; when it is null, taps still dismiss the dialog without reporting anything.
     */
    private OnPositionClickListener mPositionClick;

    /**
     * 设置点击事件
     *
     * @param mPositionClick positionClick position=0:相机
     *                       position=1:相册
     *                       position=2:取消
     */
    public void setOnPositionClickListener(OnPositionClickListener mPositionClick) {
        this.mPositionClick = mPositionClick;
    }

    public UserPhotoEditDialog(@NonNull Context context, int themeResId) {
        // The base always receives the fixed UIKit_Dialog_Fixed style; themeResId is not passed
        // on.
        super(context, R.style.UIKit_Dialog_Fixed);

    }

    @Override
    public View getView(ViewGroup parent) {
        // Because attachToRoot is true, inflate returns parent itself with the layout added as a
        // child.
        return LayoutInflater.from(getContext()).inflate(R.layout.lorlevia_view_edit_user_photo, parent, true);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        mCameroView = contentView.findViewById(R.id.view_camero);
        mPictureView = contentView.findViewById(R.id.view_picture);
        mCancelView = contentView.findViewById(R.id.view_cancel);

        // Camera reports 0, album reports 1 and cancel reports 2. The listener is called before
        // dismiss().
        mCameroView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositionClick != null) {
                    mPositionClick.onClick(0);
                }
                dismiss();
            }
        });
        mPictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositionClick != null) {
                    mPositionClick.onClick(1);
                }
                dismiss();

            }
        });
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositionClick != null) {
                    mPositionClick.onClick(2);
                }
                dismiss();
            }
        });
    }



    /**
     * Receives 0, 1 or 2 as wired in onViewCreated.
     */
    public interface OnPositionClickListener {
        void onClick(int position);
    }
}
