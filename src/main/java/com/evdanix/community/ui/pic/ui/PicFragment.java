/*
 * One pager page that shows a single local image across the full screen width. The image model
 * arrives through the fragment arguments, and its pixel size is read from the file header. The
 * view height is then scaled to keep the aspect ratio before the image is loaded at that size.
 */
package com.evdanix.community.ui.pic.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.evdanix.community.R;
import com.evdanix.community.ui.choosepic.model.Img;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.tool_core.base.DFragment;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class PicFragment extends DFragment {
    //图片
    private SimpleDraweeView imageView;
    //图片Model类
    private Img img;
    // image width and height
    private int imageWidth, imageHeight;

    /**
     * Decoding with inJustDecodeBounds reads only the dimensions and allocates no pixels;
     * BitmapFactory reports -1 for both when the file cannot be decoded.
     */
    public static int[] getImageSize(String path) {
        int[] size = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // only decode the bounds
        BitmapFactory.decodeFile(path, options);

        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }

    /**
     * 创建Fragment
     *
     * @param img 图片的文件信息
     * @return 当前Fragment
     */
    public static PicFragment newInstance(Img img) {
        PicFragment fragment = new PicFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("args_item", img);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        imageView = (SimpleDraweeView) FBIF(R.id.sdv_pic);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.community_fragment_pic;
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {
        // Reads the Img that newInstance stored under the same "args_item" key.
        img = getArguments().getParcelable("args_item");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        int[] size = getImageSize(img.getPath());
        imageWidth = size[0];
        imageHeight = size[1];
        int screenWidth = DensityUtils.getScreenWidth(getContext());
        // The height keeps the aspect ratio, and multiplying before dividing limits integer
        // truncation, e.g. a 2000x3000 image on a screen 1080 pixels wide gives 3000*1080/2000 =
        // 1620. This needs a positive decoded width.
        int screenHeight = imageHeight * screenWidth / imageWidth ;
        imageView.getLayoutParams().height = screenHeight;
        ImageUtils.displayImageWithSize(getContext(),
                imageView,
                        screenWidth,screenHeight,
                        ImageUtils.filePathToUri(img.getPath()),
                        ScalingUtils.ScaleType.CENTER_CROP, null);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
