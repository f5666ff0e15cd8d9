package duia.living.sdk.chat.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the live chat's message list.
 */
public class ChatBaseViewHolder extends RecyclerView.ViewHolder {

    public ChatBaseViewHolder(View itemView) {
        super(itemView);
    }
}
