/*
 * RecyclerView adapter for the image strip on the posting screen. Each item is either a real
 * picture, drawn from a web URL or a local file with a delete badge, or a placeholder whose name
 * is the string "null", drawn as the add button. Add taps go to the listener passed in, while
 * delete taps are announced as an ImagePositionEvent on the event bus for whichever code owns the
 * list.
 */
package com.evdanix.community.ui.post.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.community.R;
import com.evdanix.community.ui.choosepic.model.Img;
import com.evdanix.community.utils.BaseRecyclerAdapter;
import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import event.ImagePositionEvent;

public class PostImageAdapter extends BaseRecyclerAdapter<Img,PostImageAdapter.ImageViewHolder> {

    private Context context;
    private Callbacks.ClickListener clickListener;

    public PostImageAdapter(Context context, Callbacks.ClickListener clickListener) {
        super(context);
        this.context=context;
        this.clickListener = clickListener;
    }


    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflateItem(R.layout.community_item_postimage));
    }

    @Override
    protected void onBindItem(final ImageViewHolder holder, final int position) {
        // The placeholder is recognised by the literal text "null", not by a null reference, so
        // every item must have a non-null name.
        if (data.get(position).getName().equals("null")) {
            holder.deleteImageView.setVisibility(View.GONE);
            BindingClickHelper.bindClicks(holder.addImageView,clickListener);
            holder.addImageView.setVisibility(View.VISIBLE);
            holder.addImageView.setImageResource(R.drawable.community_addimage);
        } else {
            holder.deleteImageView.setVisibility(View.VISIBLE);
            // Paths that begin with "http" are parsed as remote URIs; anything else is treated as
            // a local file path.
            if (data.get(position).getPath().startsWith("http")){
                ImageUtils.displayImage(context,holder.addImageView, ImageUtils.parseUri(data.get(position).getPath()));
            }else {
                ImageUtils.displayImage(context,holder.addImageView, ImageUtils.filePathToUri(data.get(position).getPath()));
            }
            holder.addImageView.setVisibility(View.VISIBLE);
            // Clears the add listener; otherwise a recycled holder that last showed the
            // placeholder would keep that listener on a real picture.
            BindingClickHelper.bindClicks(holder.addImageView,null);
            BindingClickHelper.bindClicks(holder.deleteImageView, new Callbacks.ClickListener() {
                @Override
                public void onClick(View view) {
                    ImagePositionEvent imagePositionEvent = new ImagePositionEvent();
                    // The event carries the adapter position plus one, so the first item is
                    // reported as 1.
                    imagePositionEvent.setPosition(position + 1);
                    // The listener captures the bind-time position and reads data when tapped,
                    // so it assumes the list has not shifted since binding.
                    imagePositionEvent.setName(data.get(position).getName());
                    imagePositionEvent.setPath(data.get(position).getPath());
                    EventBusHelper.post(imagePositionEvent);
                }
            });
        }
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {
        //添加图片按钮
        public SimpleDraweeView addImageView, deleteImageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // addImageView doubles as the thumbnail for real pictures and as the add button for
            // the placeholder.
            addImageView = (SimpleDraweeView) itemView.findViewById(R.id.sv_addimage);
            deleteImageView = (SimpleDraweeView) itemView.findViewById(R.id.sv_deleteimage);
        }
    }
}
