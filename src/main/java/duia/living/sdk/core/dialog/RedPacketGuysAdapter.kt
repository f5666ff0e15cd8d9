/*
 * Binds red-packet record entries to list rows through CommonAdapter, which supplies the
 * ViewHolder and calls convert for each position. Each row shows the user name, the amount with a
 * yuan suffix and an avatar loaded from an encoded picture URL.
 */
package duia.living.sdk.core.dialog

import android.content.Context
import android.widget.TextView
import com.evdanix.tool_core.utils.ImageUrlUtils
import com.facebook.drawee.view.SimpleDraweeView
import duia.living.sdk.R
import duia.living.sdk.core.commonadapter.CommonAdapter
import duia.living.sdk.core.commonadapter.ViewHolder
import duia.living.sdk.core.model.RedpacketRecordDetailEntity
import java.util.ArrayList

class RedPacketGuysAdapter(
    context: Context,
    list: ArrayList<RedpacketRecordDetailEntity>,
    layoutId: Int
) : CommonAdapter<RedpacketRecordDetailEntity>(
    context, list, layoutId
) {
    /**
     * Example: an entry with amount 1.5 shows "1.5元"; the amount is joined through toString, with
     * no rounding or formatting.
     */
    override fun convert(holder: ViewHolder, bean: RedpacketRecordDetailEntity, position: Int) {
        (holder.getView(R.id.red_packet_guys_item_name) as TextView).text =
            bean.userName
        (holder.getView(R.id.red_packet_guys_item_num) as TextView).text =
            bean.amount.toString() + "元"
        (holder.getView(R.id.red_packet_guys_item_head_iv) as SimpleDraweeView).setImageURI(
            ImageUrlUtils.encodeUrl(
                bean.picUrl
            )
        )
    }
}
