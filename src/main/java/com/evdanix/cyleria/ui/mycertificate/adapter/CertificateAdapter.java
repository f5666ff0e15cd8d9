/*
 * Binds each CertificateEntity to a RecyclerView row: the title text, the certificate image loaded
 * from its URL, and two click targets. Both clicks go to the listener given at construction, with
 * a type code of 1 for the v_click view and 0 for the rest of the row. The activity that owns the
 * listener decides what each code does.
 */
package com.evdanix.cyleria.ui.mycertificate.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.ui.mycertificate.bean.CertificateEntity;
import com.evdanix.cyleria.ui.mycertificate.bean.OnItemClickListener;
import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 我的证书列表适配器
 */

public class CertificateAdapter extends CommonAdapter<CertificateEntity> {

    /**
     * Receives every click from every row. convert calls it without a null check, so the
     * constructor's callback must be non-null.
     */
    private com.evdanix.cyleria.ui.mycertificate.bean.OnItemClickListener listener;

    public CertificateAdapter(Context context, int layoutId, List<CertificateEntity> datas, com.evdanix.cyleria.ui.mycertificate.bean.OnItemClickListener callback) {
        super(context, layoutId, datas);
        this.listener = callback;
    }

    @Override
    protected void convert(ViewHolder holder, final CertificateEntity certificateEntity, final int position) {
        holder.setText(R.id.tv_certificate_name, certificateEntity.getTitle());
        SimpleDraweeView imageView = holder.getView(R.id.dv_certificate_img);
        // The raw URL goes through ImageUrlUtils.encodeUrl before Uri.parse. The activity's share
        // method encodes the URL the same way before sharing it.
        Uri uri = Uri.parse(ImageUrlUtils.encodeUrl(certificateEntity.getUrl()));
        ImageUtils.displayImageFitView(mContext, imageView, uri,
                mContext.getResources().getDrawable(R.drawable.ai_v3_0_banji_zhengshu_img_bg),
                mContext.getResources().getDrawable(R.drawable.ai_v3_0_banji_zhengshu_img_bg));

        // 点击事件
        BindingClickHelper.bindClicks(holder.getView(R.id.v_click), new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                // position and the entity are captured when the row is bound, so the callback
                // reports the values from the latest bind of this holder.
                listener.OnItemClick(position, certificateEntity, 1);
            }
        });
        BindingClickHelper.bindClicks(holder.getConvertView(), new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnItemClick(position, certificateEntity, 0);
            }
        });
    }

}
