/*
 * Dialog offering three choices inflated from a layout. Each choice reports a fixed index to an
 * optional listener and then dismisses the dialog. createView and initViews override BaseDialog
 * hooks: the first inflates the layout and the second binds the clicks on the inflated view.
 */
package pay.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pay.clientZfb.R;
import pay.utils.dialog.BaseDialog;

/**
 * Description:  头像选择
 */

public class AvatarPickerDialog extends BaseDialog {
    private PositionClickListener positionClickListener;
    private View cameraView;
    private View pictureView;
    private View cancelView;

    public interface PositionClickListener {
        void onClick(int position);
    }

    public AvatarPickerDialog(Context context, int themeResId) {
        super(context, R.style.UIKit_Dialog_Fixed);
    }


    /**
     * The listener may stay null, in which case every button only dismisses.
     */
    public void setOnPositionClickListener(PositionClickListener policyClickListener) {
        this.positionClickListener = policyClickListener;
    }

    @Override
    public View createView(ViewGroup container) {
        // With attachToRoot true, the layout is added to container and inflate returns container
        // itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.lorlevia_view_edit_user_photo, container, true);
    }

    @Override
    public void initViews(View view) {
        cameraView = view.findViewById(R.id.view_camero);
        pictureView = view.findViewById(R.id.view_picture);
        cancelView = view.findViewById(R.id.view_cancel);
        // Indices are fixed per view: view_camero reports 0, view_picture 1 and view_cancel 2. The
        // listener runs before dismiss, so it sees the dialog still showing.
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positionClickListener != null) {
                    positionClickListener.onClick(0);
                }
                dismiss();
            }
        });
        pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positionClickListener != null) {
                    positionClickListener.onClick(1);
                }
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positionClickListener != null) {
                    positionClickListener.onClick(2);
                }
                dismiss();
            }
        });

    }
}
