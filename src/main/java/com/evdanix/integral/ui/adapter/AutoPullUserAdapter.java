/*
 * Binds user rows in a list that loops without end. Each row shows a nickname cut to four
 * characters, a round avatar loaded with Glide, and a status line. The item count is effectively
 * unlimited, and each position is mapped back onto the supplied list with a modulo, so the same
 * users repeat as the list scrolls. The public displayMode field chooses the status text: mode 1
 * shows a fixed exchange label, and any other mode shows a new random grab amount each time a row
 * is bound.
 */
package com.evdanix.integral.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evdanix.integral.R;
import com.evdanix.integral.entity.AutoPullVo;
import com.evdanix.tool_core.helper.ApiUrls;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

public class AutoPullUserAdapter extends RecyclerView.Adapter<AutoPullUserAdapter.AutoPullViewHolder> {
    private final Context context;
    private final List<AutoPullVo> users;
    /**
     * Public and not final, so callers can change it; the new mode only shows on rows bound after
     * the change.
     */
    public int displayMode;

    public AutoPullUserAdapter(Context context, List<AutoPullVo> users,int displayMode) {
        this.context = context;
        this.users = users;
        this.displayMode = displayMode;
    }

    //随机生成抢到的红包金额 0.5 - 3
    private String randomGrabAmount() {
        // nextDouble() returns a value in [0, 1), and times 3 this gives [0, 3). Any value at or
        // below 0.5 returns "0.5", so results run from 0.5 up to just under 3. For example, 0.3
        // gives "0.5" and 1.2 gives "1.2", because "#.##" drops trailing zeros and keeps at most
        // two decimals.
        double amount = new Random().nextDouble() * 3;
        DecimalFormat df = new DecimalFormat("#.##");
        if(amount > 0.5) {
            return df.format(amount);
        }
        return "0.5";
    }

    /**
     * Keeps at most the first four characters, so "ABCDEFG" becomes "ABCD". The name must be
     * non-null, since length() is called on it directly.
     */
    private String truncateNickName(String nickName) {
        if (nickName.length() > 4) {
            nickName = nickName.substring(0, 4);
        }
        return nickName;
    }

    @Override
    public void onBindViewHolder(@NonNull AutoPullViewHolder holder, int position) {
        // The modulo maps the huge position range onto the real list. An empty list reports no
        // items, so no row is bound and the modulo never divides by zero.
        AutoPullVo user = users.get(position % users.size());
        holder.nicknameView.setText(truncateNickName(user.getNickName()));
        // Mode 1 gives the fixed ticket-exchange label. Every other value builds a "grabbed N
        // yuan" text from randomGrabAmount(), so a row shows a different amount each time it is
        // rebound.
        if(displayMode == 1) {
            holder.statusView.setText("兑换入场券");
        } else {
            holder.statusView.setText("已抢" + randomGrabAmount() + "元");
        }

        // The avatar URL is the image host base with the relative picUrl appended directly, with
        // no separator. The same default head drawable shows while loading and on failure, and
        // CircleCrop rounds the bitmap.
        Glide.with(context).load(ApiUrls.getTuUrl() + user.getPicUrl())
                .placeholder(R.drawable.intg_qhb_mrt_head3x)
                .error(R.drawable.intg_qhb_mrt_head3x)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.avatarView);

    }

    @NonNull
    @Override
    public AutoPullViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.intg_item_autopull_ticket_user, viewGroup, false);
        AutoPullViewHolder autoPullViewHolder = new AutoPullViewHolder(view);
        return autoPullViewHolder;
    }

    @Override
    public int getItemCount() {
        // This reports an unbounded count so the list can scroll forever. An empty users list
        // reports no items.
        return users.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    class AutoPullViewHolder extends RecyclerView.ViewHolder {
        TextView nicknameView;
        ImageView avatarView;
        TextView statusView;

        public AutoPullViewHolder(@NonNull View itemView) {
            super(itemView);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            avatarView = itemView.findViewById(R.id.iv_head);
            statusView = itemView.findViewById(R.id.tv_text);
        }
    }
}
