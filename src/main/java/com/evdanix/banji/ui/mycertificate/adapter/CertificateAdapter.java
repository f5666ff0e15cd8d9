/*
 * Adapts a list of CertificateEntity to RecyclerView rows inflated from the given layout id. Each
 * row shows the certificate's title and its picture, loaded by URI into Fresco's SimpleDraweeView.
 * A tap on the row's v_click view reports the row's position, its certificate and type 1 to the
 * ItemClickListener. The list is kept as passed in, and getData returns that same list for the
 * owner to change.
 */
package com.evdanix.banji.ui.mycertificate.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.cyleria.ui.mycertificate.bean.CertificateEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import duia.lorlevia.core.impl.ItemClickListener;

/** Rows of the certificate list: the certificate's picture and title; its share area reports type 1. */
public class CertificateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int layoutId;
    private final List<CertificateEntity> data;
    private final ItemClickListener listener;

    public CertificateAdapter(Context context, int layoutId, List<CertificateEntity> data, ItemClickListener listener) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
        this.listener = listener;
    }

    public List<CertificateEntity> getData() {
        return data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used. Views are
        // looked up through itemView on every bind rather than being cached in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CertificateEntity certificate = data.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_certificate_name)).setText(certificate.getTitle());
        // A null url sets a null URI, which clears the picture so a recycled row does not keep the
        // previous certificate's image.
        if (certificate.getUrl() != null) {
            ((SimpleDraweeView) holder.itemView.findViewById(R.id.dv_certificate_img)).setImageURI(Uri.parse(certificate.getUrl()));
        } else {
            ((SimpleDraweeView) holder.itemView.findViewById(R.id.dv_certificate_img)).setImageURI((Uri) null);
        }
        // Every bind sets a new listener, which replaces the one left from the row's previous
        // item.
        holder.itemView.findViewById(R.id.v_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this row was bound at, together with type 1, the share
                // area's code.
                listener.OnItemClick(position, certificate, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null; the constructor keeps it without a check.
        return data.size();
    }
}
