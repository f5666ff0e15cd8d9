/*
 * Grid adapter for the image picker that tracks selection changes as the user toggles check marks.
 * It keeps a running count, the chosen Img list, the names of added images and copies of removed
 * images, and it refuses selections beyond the maximum with a custom toast. Each toggle posts a
 * sticky SelectedCount so the activity's counter follows. Tapping a thumbnail opens PicActivity
 * with the whole list and these tallies, and the activity later pushes that screen's results back
 * in through the setters.
 */
package com.evdanix.community.ui.choosepic.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.community.R;
import com.evdanix.community.ui.choosepic.model.Img;
import com.evdanix.community.ui.choosepic.model.SelectedCount;
import com.evdanix.community.ui.pic.ui.PicActivity;
import com.evdanix.community.utils.BaseRecyclerAdapter;
import com.evdanix.community.utils.FrescoUtils;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ChoosePicAdapter extends BaseRecyclerAdapter<Img,ChoosePicAdapter.ImageViewHolder>{
    /**
     * Set by the activity rather than counted from chosenImages; each toggle moves it by exactly
     * one.
     */
    private int pictureNum = 0;
    private ArrayList<Img> chosenImages=new ArrayList<>();
    //获取添加的图片名称
    private ArrayList<String> addedPaths=new ArrayList<>();
    //删除的图片对象
    private ArrayList<Img> reducedImages=new ArrayList<>();
    private int type;
    private Context context;
    private int photoNum;
    /**
     * Limit used by the toggle check and the toast; equal to photoNum from the constructor.
     */
    private int maxNum=0;
    public ChoosePicAdapter(Context context,int type,int photoNum) {
        super(context);
        this.context=context;
        this.type=type;
        this.photoNum=photoNum;
        maxNum=photoNum;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflateItem(R.layout.community_item_choosepic));
    }

    public void setAddedPaths(ArrayList<String> addedPaths) {
        this.addedPaths = addedPaths;
    }

    public void setPictureNum(int pictureNum) {
        this.pictureNum = pictureNum;
    }

    /**
     * These setters keep the given list references without copying, so later toggles change the
     * caller's list objects.
     */
    public void setChosenImages(ArrayList<Img> chosenImages) {
        this.chosenImages=chosenImages;
    }

    public void setReducedImages(ArrayList<Img> reducedImages) {
        this.reducedImages=reducedImages;
    }

    public void showMaxPicToast(){
        LayoutInflater inflater = (LayoutInflater) AppContext.getApplication()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.community_toast_maxpic, null);
        TextView word=(TextView) layout.findViewById(R.id.tv_maxnum);
        // The message includes maxNum, so 9 gives "最多只能选择9张照片"; it is shown centered through a
        // custom view.
        word.setText("最多只能选择"+maxNum+"张照片");
        ToastUtils2.setCustomView(layout);
        ToastUtils2.setGravityOffsets(Gravity.CENTER, 0, 0);
        ToastUtils2.postShortText("");
    }
    public ArrayList<String> getAddedPaths() {
        return addedPaths;
    }

    public int getPictureNum() {
        return pictureNum;
    }

    public ArrayList<Img> getChosenImages() {
        return chosenImages;
    }

    public ArrayList<Img> getReducedImages() {
        return reducedImages;
    }

    @Override
    protected void onBindItem(final ChoosePicAdapter.ImageViewHolder holder, final int position) {

        // The thumbnail is decoded at the view's layout-param size and center cropped.
        FrescoUtils.loadImageScaled(context,holder.thumbnail,holder.thumbnail.getLayoutParams().width,holder.thumbnail.getLayoutParams().height,FrescoUtils.getUriFromPath(data.get(position).getPath()), ScalingUtils.ScaleType.CENTER_CROP,null);
        if (data.get(position).isChecked()){
            holder.checkIcon.setImageResource(R.drawable.community_xuanzhuang);
        }else{
            holder.checkIcon.setImageResource(R.drawable.community_gouxuan);
        }
        //点击选择栏
        BindingClickHelper.bindClicks(holder.checkIcon, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                //判断有没有选中
                if (data.get(position).isChecked()){
                    // Unchecking lowers the count, clears the flag, and removes the image from the
                    // chosen list (matched by path through Img.equals) and from the added names.
                    pictureNum--;
                    //点击减号
                    data.get(position).setChecked(false);
                    //选择的图片去除
                    chosenImages.remove(data.get(position));
                    //添加的图片去除
                    addedPaths.remove(data.get(position).getName());
                    Img img=new Img();
                    img.setName(data.get(position).getName());
                    img.setPath(data.get(position).getPath());
                    // The copy records checked as false, since setChecked(false) has already run.
                    img.setChecked(data.get(position).isChecked());
                    //加入去除的图片
                    reducedImages.add(img);
                }else{
                    //添加与加号相反

                    if (pictureNum >= maxNum) {
                        //最多点出Toast
                            showMaxPicToast();
                        return;
                    }
                    pictureNum++;
                    //点击加号,
                    chosenImages.add(data.get(position));
                    //满足条件的传递
                    addedPaths.add(data.get(position).getName());
                    //加号，则中删除
                    reducedImages.remove(data.get(position));
                    data.get(position).setChecked(true);
                }
                //告诉activity,已经选择的图片数量
                SelectedCount selectedCount=new SelectedCount();
                selectedCount.setSelectedCount(pictureNum);
                // A sticky post keeps the latest count for a subscriber that registers later.
                EventBusHelper.postSticky(selectedCount);
                //点击勾勾刷新当前项目
                notifyItemChanged(position);
            }
        });
        //点击图片Item
        BindingClickHelper.bindClicks(holder.thumbnail, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context, PicActivity.class);
                Bundle bundle=new Bundle();
                // Hands the adapter's data list and tallies to the preview screen; its result
                // returns to ChoosePicActivity.onActivityResult with request code 1.
                bundle.putParcelableArrayList("imglist",data);
                bundle.putInt("currentpos",position);
                bundle.putInt("checkednum",pictureNum);
                //选中的集合图片，
                bundle.putParcelableArrayList("chooselist",chosenImages);
                //添加的路径，//删除的对象
                bundle.putStringArrayList("addlist",addedPaths);
                bundle.putParcelableArrayList("reducelist",reducedImages);
                bundle.putInt("type",type);
                bundle.putInt("photonum",photoNum);
                intent.putExtras(bundle);
                ((ChoosePicActivity)context).startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Holds the thumbnail and check-icon views looked up from the item layout.
     */
    public  class ImageViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView thumbnail;
        public SimpleDraweeView checkIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);
            thumbnail = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);
            checkIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_choose);
        }
    }
}
