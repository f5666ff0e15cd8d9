/*
 * Full-screen pager preview for picking photos: the caller passes in the whole image list, the
 * current selection and the running add and remove lists as intent extras, and each page shows one
 * image with a toggle that checks or unchecks it. Each toggle keeps the imgList flags, checkedNum,
 * chooseList, addPathList and reducePathList in step and refreshes the counter label. Leaving by
 * back or the back icon returns the updated lists as a result, while tapping the counter label
 * instead opens a post, question or answer screen chosen by fromType.
 */
package com.evdanix.community.ui.pic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evdanix.community.R;
import com.evdanix.community.ui.answer.view.AnswerActitivty;
import com.evdanix.community.ui.choosepic.model.Img;
import com.evdanix.community.ui.post.view.PostActivity;
import com.evdanix.community.ui.question.view.QuestionActvity;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import com.evdanix.community.ui.pic.ui.adapter.PicAdapter;

public class PicActivity extends DActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    //图片适配器
    private PicAdapter pagerAdapter = new PicAdapter(getSupportFragmentManager());
    // pictures
    private ArrayList<Img> imgList = new ArrayList<Img>();
    private SimpleDraweeView checkedImageView, backImageView;
    private TextView checkedNumView;
    private ArrayList<Img> chooseList = new ArrayList<Img>();
    // names of added pictures
    private ArrayList<String> addPathList = new ArrayList<String>();
    // removed pictures
    private ArrayList<Img> reducePathList = new ArrayList<Img>();
    // current index of view pager
    private int currentPos = 0;

    //选中数量
    private int checkedNum = 0;
    //来自类型
    private int fromType = 0;
    //最大图片数量
    private int maxPhotoNum = 0;

    /**
     * Upper bound on the selection; read from the "photonum" extra, which falls back to 20 when
     * absent, and copied into maxPhotoNum.
     */
    private int defaultPhotoNum = 20;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        viewPager = (ViewPager) FBIA(R.id.vp);
        checkedImageView = (SimpleDraweeView) FBIA(R.id.sdv_checked);
        checkedNumView = (TextView) FBIA(R.id.tv_checkednum);
        backImageView = (SimpleDraweeView) FBIA(R.id.sdv_back);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.community_activity_pic;
    }

    @Override
    public void initDataAfterView() {
        if (imgList.get(currentPos).isChecked()){
            checkedImageView.setImageResource( R.drawable.community_fangdaselected);
        }else {
            checkedImageView.setImageResource( R.drawable.community_fangdaunselected);
        }
    }

    @Override
    public void initDataBeforeView() {
        // Every list field is replaced by the caller's extras, so the caller must supply each key:
        // Bundle returns null for a missing list, and the click handlers use these lists directly.
        Bundle bundle = this.getIntent().getExtras();
        imgList = bundle.getParcelableArrayList("imglist");
        chooseList = bundle.getParcelableArrayList("chooselist");
        currentPos = bundle.getInt("currentpos");
        checkedNum = bundle.getInt("checkednum");
        addPathList = bundle.getStringArrayList("addlist");
        reducePathList = bundle.getParcelableArrayList("reducelist");
        fromType = bundle.getInt("type");
        defaultPhotoNum = bundle.getInt("photonum",20);
        maxPhotoNum = defaultPhotoNum;
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(checkedImageView,this);
        BindingClickHelper.bindClicks(backImageView, this);
        BindingClickHelper.bindClicks(checkedNumView,this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        pagerAdapter.setAll(imgList);
        viewPager.setAdapter(pagerAdapter);

        // start item of viewpager
        viewPager.setCurrentItem(currentPos);
        // The listener is attached after setCurrentItem, so the jump to the start page is not
        // reported through onPageSelected; initDataAfterView sets the start page's icon instead.
        viewPager.addOnPageChangeListener(this);
        // The label shows the selected count over the cap, e.g. 3 chosen with a cap of 9 gives
        // "(完成3/9)".
        checkedNumView.setText("(完成" + checkedNum + "/" + maxPhotoNum + ")");
    }

    public void finishWithResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The result keys differ from the incoming ones ("imglist" becomes "list", "addlist"
        // becomes "picaddlist", and so on), and everything is nested under "picbundle" for the
        // caller to unpack.
        bundle.putParcelableArrayList("list", imgList);
        bundle.putParcelableArrayList("choose", chooseList);
        bundle.putInt("num", checkedNum);
        bundle.putStringArrayList("picaddlist", addPathList);
        bundle.putParcelableArrayList("picreducelist", reducePathList);
        intent.putExtra("picbundle", bundle);
        setResult(RESULT_OK, intent);
        finish();
    }


    public void showMaxNumToast(){
        // Inflates the custom toast layout through the application context and fills in the cap;
        // ToastUtils2 is then given an empty text because the custom view carries the message.
        View toastView = ((LayoutInflater) AppContext.getApplication()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.community_toast_maxpic, null);
        TextView maxNumTextView = (TextView) toastView.findViewById(R.id.tv_maxnum);
        maxNumTextView.setText("最多只能选择" + maxPhotoNum + "张照片");
        ToastUtils2.setCustomView(toastView);
        ToastUtils2.setGravityOffsets(17,0,0);
        ToastUtils2.showText("", android.widget.Toast.LENGTH_SHORT);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sdv_checked){
            // Unchecking path: updates the flag, icon, count and label, then moves the image from
            // the chosen side to the removed side of the bookkeeping lists.
            if (imgList.get(currentPos).isChecked()) {
                imgList.get(currentPos).setChecked(false);
                checkedImageView.setImageResource(R.drawable.community_fangdaunselected);


                checkedNum--;
                checkedNumView.setText("(完成" + checkedNum + "/" + maxPhotoNum + ")");
                // ArrayList.remove matches by Img.equals, so this drops the first element equal to
                // the current image.
                chooseList.remove(imgList.get(currentPos));

                // A fresh copy holding the name, the path and the now-false checked flag is logged
                // as removed, rather than the pager's own Img instance.
                Img img = new Img();
                img.setName(imgList.get(currentPos).getName());
                img.setPath(imgList.get(currentPos).getPath());
                img.setChecked(imgList.get(currentPos).isChecked());
                reducePathList.add(img);
                addPathList.remove(imgList.get(currentPos).getName());

            } else {
                // no more than maxPhotoNum can be chosen
                if (checkedNum >= maxPhotoNum) {
                    // Equality also blocks: with a cap of 9 and 9 already checked, the tap only
                    // shows the toast and leaves all state unchanged.
                    showMaxNumToast();
                    return;
                }

                addPathList.add(imgList.get(currentPos).getName());
                // Undoes an earlier removal entry for this image, again matching by Img.equals
                // against the copies added when unchecking.
                reducePathList.remove(imgList.get(currentPos));

                imgList.get(currentPos).setChecked(true);
                checkedImageView.setImageResource( R.drawable.community_fangdaselected);
                checkedNum++;
                checkedNumView.setText("(完成" + checkedNum + "/" + maxPhotoNum + ")");
                chooseList.add(imgList.get(currentPos));
            }
        }else if(v.getId() == R.id.sdv_back){
            finishWithResult();
        }else if(v.getId() == R.id.tv_checkednum){
            Intent intent;
            Bundle bundle;
            // fromType 1, 2 and 3 pick the post, question and answer screens; any other value
            // makes the tap do nothing.
            switch (fromType){
                case 1:
                    intent = new Intent(PicActivity.this, PostActivity.class);
                    bundle = new Bundle();
                    break;
                case 2:
                    intent = new Intent(PicActivity.this, QuestionActvity.class);
                    bundle = new Bundle();
                    break;
                case 3:
                    intent = new Intent(PicActivity.this, AnswerActitivty.class);
                    bundle = new Bundle();
                    break;
                default:
                    return;
            }
            bundle.putParcelableArrayList("list", chooseList);
            bundle.putStringArrayList("addlist", addPathList);
            bundle.putParcelableArrayList("reducelist", reducePathList);
            intent.putExtra("choosebundle", bundle);
            // Starts the target screen without finishing this one or setting a result, and passes
            // only the chosen, added and removed lists under "choosebundle".
            startActivity(intent);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentPos in step with the pager so the toggle acts on the visible image, and
        // syncs the icon to that image's flag.
        currentPos = position;
        if (imgList.get(position).isChecked()){
            checkedImageView.setImageResource( R.drawable.community_fangdaselected);
        }else {
            checkedImageView.setImageResource( R.drawable.community_fangdaunselected);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
