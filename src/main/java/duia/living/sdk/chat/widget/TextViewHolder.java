package duia.living.sdk.chat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

import duia.living.sdk.R;
import duia.living.sdk.chat.adapter.DuiaChatMessageAdapter;
import duia.living.sdk.chat.tools.ChatUtils;
import duia.living.sdk.chat.tools.DuiaChatMessage;

/**
 * A chat row of any of the list's layouts (the view type is the layout): the room's entry notice,
 * the manual's row, or a message (its text, a gift with its picture and count, or a "扣1"/"扣2" answer
 * as its picture).
 */
public class TextViewHolder extends ChatBaseViewHolder {

    private final Context context;
    private final TextView content;

    public TextViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        this.context = context;
        content = itemView.findViewById(R.id.tv_chat_content);
    }

    public void bindData(DuiaChatMessage message, Map<String, Drawable> mapgift, int viewType) {
        content.setCompoundDrawables(null, null, null, null);
        if (viewType == DuiaChatMessageAdapter.VIEW_TYPE_TOP) {
            content.setText(R.string.lv_chat_inliving);
        } else if (viewType == DuiaChatMessageAdapter.VIEW_TYPE_TOPRV) {
            content.setText(message.getStrText());
        } else if (message.getMsgType() == 1) {
            Drawable gift = mapgift == null ? null : mapgift.get(String.valueOf(message.getMessage()));
            content.setText(message.getMessage() + " x" + message.getGiftNum());
            content.setCompoundDrawablesWithIntrinsicBounds(null, null, gift, null);
        } else if (message.getMsgType() == 2 || message.getMsgType() == 3) {
            content.setText(ChatUtils.getOptionImage(context, message.getMsgType() - 1));
        } else {
            content.setText(message.getSSBContent());
        }
    }
}
