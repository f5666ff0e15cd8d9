/*
 * A ListView whose construction inflates and adds a header holding a background image scaled to
 * the screen width, an avatar, a user name, a back button and a topic count. Dragging down while
 * the header image's top is on screen stretches that image up to 1.5 times its height. On release,
 * a Handler shrinks it back in 20 ms steps. setUser fills in the header. An avatar tap opens login
 * or a camera/gallery sheet, whose results return to the hosting activity under request codes 0
 * and 1. The context must be a BaseActivity.
 */
package com.evdanix.duiba.kjb_lib.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.duiba.kjb_lib.R;
import com.evdanix.duiba.kjb_lib.helper.ImageUrlHelper;
import com.evdanix.duiba.kjb_lib.activity.BaseActivity;
import com.evdanix.duiba.kjb_lib.utils.FrescoImageLoader;
import com.evdanix.duiba.kjb_lib.utils.ImagePreviewLauncher;
import com.evdanix.duiba.kjb_lib.utils.ActivityUtils;
import com.evdanix.duiba.kjb_lib.entity.User;
import com.evdanix.duiba.kjb_lib.view.dialog.ActionSheetDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;

@NBSInstrumented
public class ImgListView extends ListView {
    /**
     * Set once the header is built, and until then touch events go straight to ListView.
     */
    private boolean initialized = false;
    private int screenWidth;
    private SimpleDraweeView imageView;
    private SimpleDraweeView avatarView;
    /**
     * Downward drag in pixels from the last move, which the shrink animation then halves on each
     * step.
     */
    private float pullDistance = 0;
    /**
     * True while the shrink animation runs, and while it is true an ACTION_DOWN starts no new
     * drag.
     */
    private boolean zooming = false;
    /**
     * Holds only the bounds of the header background after a bounds-only decode, and its non-null
     * value also stops the header from being built twice.
     */
    private BitmapFactory.Options bitmapOptions;
    /**
     * Working matrix that is rebuilt each frame from touchMatrix, so that scales never compound
     * from frame to frame.
     */
    private Matrix currentMatrix = new Matrix();
    /**
     * Snapshot of the image matrix taken at ACTION_DOWN, which serves as the base for drag and
     * shrink frames.
     */
    private Matrix touchMatrix = new Matrix();
    /**
     * The fit-to-width matrix, restored when the shrink animation finishes.
     */
    private Matrix initialMatrix = new Matrix();
    /**
     * Set to 0 when idle and to dragMode while a stretch drag is armed.
     */
    private int touchState = 0;
    private final int dragMode = 1;
    private PointF startPoint = new PointF();
    private View headerView;
    /**
     * Header image size in pixels after scaling to the screen width.
     */
    private float imageHeight;
    private float imageWidth;
    /**
     * False when the user has no registration date, which blocks the photo picker on avatar tap.
     */
    private boolean clickable = true;
    private int headerBackgroundRes;
    private TextView userNameView;
    private IconTextView backButton;
    private TextView topicNumView;
    private Context context;
    private User user;
    private AttributeSet attributeSet;
    BaseActivity activity;

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    // Shrinks the stretched header image back to its original size step by step.
    @SuppressLint("HandlerLeak")
    private Handler zoomHandler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            // Each step computes scale = 1 + pullDistance/(2*imageHeight) and then sets
            // pullDistance to pullDistance/2 - 1. With imageHeight 720 and a pull of 200, the
            // scale is about 1.14, and the pull then goes 99, 48.5, 23.25, 10.6, 4.3, 1.2, then
            // -0.4. At that point the else branch restores the original size and matrix.
            switch (msg.what) {
                case 0:
                    float scale = (pullDistance / 2 + imageHeight) / imageHeight;
                    if (pullDistance > 0) {
                        zooming = true;
                        currentMatrix.set(touchMatrix);
                        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams((int) (imageWidth * scale),
                                (int) (imageHeight * scale));
                        imageView.setLayoutParams(params);
                        // The pivot is the top centre, so the image grows downward and evenly to
                        // both sides.
                        currentMatrix.postScale(scale, scale, imageWidth / 2, 0);
                        imageView.setImageMatrix(currentMatrix);
                        pullDistance = pullDistance / 2 - 1;
                        zoomHandler.sendEmptyMessageDelayed(0, 20);
                    } else {
                        // Also reached on the first message after a release with no drag, where
                        // the pull is 0 and this simply resets the image.
                        pullDistance = 0;
                        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams((int) imageWidth,
                                (int) imageHeight);
                        imageView.setLayoutParams(params);
                        currentMatrix.set(initialMatrix);
                        imageView.setImageMatrix(currentMatrix);
                        zooming = false;
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public ImgListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The cast throws ClassCastException if the view is inflated with any context that is not
        // a BaseActivity.
        activity = (BaseActivity) this.context;
        this.attributeSet = attrs;
        initImageSize();
    }

    public ImgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        activity = (BaseActivity) this.context;
        this.attributeSet = attrs;
        initImageSize();
    }

    /**
     * Leaves attributeSet null.
     */
    public ImgListView(Context context) {
        super(context);
        this.context = context;
        activity = (BaseActivity) this.context;
        initImageSize();
    }

    /**
     * Joins two string resources around the number, and needs the header built so that
     * topicNumView exists.
     */
    public void setUserTopicNum(int topicnum) {
        topicNumView.setText(context.getString(R.string.kjb_lib_text_gong) + topicnum + context.getString(R.string.kjb_lib_text_num_topic));
    }

    public void setUser(User u) {
        this.user = u;
        if (user != null) {
            // A missing registration date turns off photo changing for this user, while the name
            // and avatar are still shown.
            if (user.getRegistDate() == null) {
                clickable = false;
            } else {
                clickable = true;
            }
            userNameView.setVisibility(View.VISIBLE);
            String urlV = user.getPicUrl();
            // The avatar is loaded only for a non-empty URL, otherwise whatever image it already
            // shows stays.
            if (!TextUtils.isEmpty(urlV)) {
                FrescoImageLoader.load(context, avatarView, FrescoImageLoader.stringToUri(ImageUrlHelper.buildUrl(context, urlV, "")),
                        avatarView.getLayoutParams().width, avatarView.getLayoutParams().height,
                        context.getResources().getDrawable(R.drawable.kjb_lib_user), context.getResources().getDrawable(R.drawable.kjb_lib_user), true, 180, 0, 0
                );
            }
            userNameView.setText(user.getUsername());
            avatarView.setOnClickListener(avatarClickListener);

        } else {
            // A null user gets the default avatar and the not-logged-in text, and a tap then opens
            // login.
            avatarView.setImageURI(FrescoImageLoader.resourceToUri(R.drawable.kjb_lib_user));
            userNameView.setText(context.getString(R.string.kjb_lib_no_login));
            avatarView.setOnClickListener(avatarClickListener);
        }
    }

    /**
     * Shared by the avatar and the back button, and the view id picks the branch.
     */
    View.OnClickListener avatarClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            int id = v.getId();
            if (id == R.id.imglistview_headerimg_riv) {
                if (user == null) {
                    ImagePreviewLauncher.openLogin(context);
                } else {
                    if (clickable) {
                        showPhotoPicker();
                    }
                }
            } else if (id == R.id.imgListView_back_itv) {
                activity.finish();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Reads the screen width and decodes only the background's bounds, with no pixel allocation,
     * before building the header.
     */
    private void initImageSize() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        headerBackgroundRes = R.drawable.kjb_lib_pcenter_user_icon_bg;
        if (bitmapOptions == null && headerBackgroundRes != 0) {
            bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), headerBackgroundRes, bitmapOptions);
            int imageHeigh = bitmapOptions.outWidth;
            int imageWidth1 = bitmapOptions.outHeight;
            initHeaderView();
        }

    }

    /**
     * The header is inflated with no parent, so the image's layout params are set explicitly after
     * scaling.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.kjb_lib_imglistview_top_img, null);
        imageView = (SimpleDraweeView) headerView.findViewById(R.id.imageView);
        avatarView = (SimpleDraweeView) headerView.findViewById(R.id.imglistview_headerimg_riv);
        userNameView = (TextView) headerView.findViewById(R.id.imglistview_user_name_tv);
        backButton = (IconTextView) headerView.findViewById(R.id.imgListView_back_itv);
        if (ActivityUtils.hasThemeColor(context)) {
            int color = ActivityUtils.getThemeColor(context);
            // A theme color of 0 is replaced with opaque grey.
            if (color == 0) {
                color = 0xff666666;
            }
            userNameView.setTextColor(color);
        }

        backButton.setOnClickListener(avatarClickListener);
        topicNumView = (TextView) headerView.findViewById(R.id.imgListView_tpoicnum_tv);
        // With a 1080 px screen and a 720x480 bitmap, imgScale is 1.5, so imageWidth is 1080 and
        // imageHeight is 720.
        float imgScale = (float) screenWidth / bitmapOptions.outWidth;
        currentMatrix.postScale(imgScale, imgScale, 0, 0);
        imageView.setImageMatrix(currentMatrix);
        initialMatrix.set(currentMatrix);
        imageHeight = bitmapOptions.outHeight * imgScale;
        imageWidth = bitmapOptions.outWidth * imgScale;
        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams((int) imageWidth,
                (int) imageHeight);
        imageView.setLayoutParams(params);
        this.addHeaderView(headerView);
        initialized = true;
    }

    // Pulling down while the header is fully visible stretches the header image.
    @SuppressLint("NewApi")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!initialized) {
            return super.onTouchEvent(event);
        } else {

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    if (zooming)
                        return super.onTouchEvent(event);
                    int[] locations = new int[2];
                    imageView.getLocationInWindow(locations);
                    // A non-negative window y means the image top has not scrolled above the
                    // window, and only then is a stretch drag armed.
                    if (locations[1] >= 0) {
                        touchState = dragMode;
                        touchMatrix.set(imageView.getImageMatrix());
                        startPoint.set(event.getX(), event.getY());
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchState == dragMode) {
                        float currentx = event.getX();
                        float currenty = event.getY();
                        float xSlide = currentx - startPoint.x;
                        float ySlide = currenty - startPoint.y;
                        // Equivalent to ySlide <= imageHeight, so a 720 px image stretches until a
                        // 720 px drag (scale 1.5), and further moves leave the last frame in
                        // place.
                        if (ySlide / 2 + imageHeight <= imageHeight * 1.5) {
                            currentMatrix.set(touchMatrix);
                            float scale = (ySlide / 2 + imageHeight) / imageHeight;
                            // Upward moves give scale below 1 and are ignored, and pullDistance
                            // keeps the last downward value.
                            if (ySlide > 0) {
                                pullDistance = ySlide;
                                android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams((int) (imageWidth * scale),
                                        (int) (imageHeight * scale));
                                imageView.setLayoutParams(params);
                                currentMatrix.postScale(scale, scale, imageWidth / 2, 0);
                                imageView.setImageMatrix(currentMatrix);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Starts the shrink animation, then falls through so the drag state is cleared
                    // too, while a secondary pointer lifting only clears the drag.
                    zoomHandler.sendEmptyMessage(0);
                    //go down
                case MotionEvent.ACTION_POINTER_UP:
                    touchState = 0;
                    break;
                default:
                    break;
            }
        }
        // The event also always reaches ListView, so the list keeps scrolling during a stretch.
        return super.onTouchEvent(event);
    }

    /**
     * Camera needs the CAMERA permission granted through RxPermissions before ACTION_IMAGE_CAPTURE
     * starts with request code 0, while gallery uses ACTION_PICK on external images with code 1,
     * and both results go to the hosting activity's onActivityResult.
     */
    private void showPhotoPicker() {
        new ActionSheetDialog(context)
                .setup()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(context.getString(R.string.kjb_lib_text_tale_picture),
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.SheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(new io.reactivex.functions.Consumer() {
                                    @Override
                                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                                        // The raw Consumer receives Object, and the emitted value
                                        // is the granted flag cast to Boolean.
                                        handlePermissionResult((Boolean) o);
                                    }
                                    public void handlePermissionResult(@io.reactivex.annotations.NonNull Boolean fs) throws Exception {
                                        if (!fs) {
                                            Toast.makeText(context, context.getString(R.string.kjb_lib_request_record_audio_permision), Toast.LENGTH_SHORT).show();
                                        }else{
                                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            ((Activity) context).startActivityForResult(cameraIntent, 0);
                                        }
                                    }
                                });
                            }
                        })
                .addSheetItem(context.getString(R.string.kjb_lib_text_get_photo_by_xiangce),
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.SheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                ((Activity) context).startActivityForResult(i, 1);
                            }
                        }
                ).show();
    }
}
