/*
 * Shows a list of image URL strings, one ImageView per doc_img_layout row, each filled by Glide.
 * The base adapter inflates the layout named by getItemView, wraps it with getViewHolder and calls
 * onBindViewHolder for each position.
 */
package com.bokecc.ccsskt.example.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bokecc.ccsskt.example.R;
import com.bokecc.ccsskt.example.recycle.BaseRecycleAdapter;
import com.bumptech.glide.Glide;

public class ImgAdapter extends BaseRecycleAdapter<ImgAdapter.DocImgViewHolder, String> {

    public ImgAdapter(Context context) {
        super(context);
    }

    final class DocImgViewHolder extends BaseViewHolder {

        @BindView(R.id.id_doc_img)
        ImageView mDocImg;
        DocImgViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public DocImgViewHolder getViewHolder(View itemView, int viewType) {
        return new DocImgViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DocImgViewHolder holder, int position) {
        // The string goes to Glide unchanged and is loaded as a bitmap into mDocImg.
        String url = mDatas.get(position);
        Glide.with(mContext).asBitmap().load(url).into(holder.mDocImg);
    }

    @Override
    public int getItemView(int viewType) {
        return R.layout.doc_img_layout;
    }
}
