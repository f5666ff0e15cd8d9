package channel;

import android.content.Context;

import com.meituan.android.walle.WalleChannelReader;

/**
 * Reads the install channel that channel packaging writes into the APK (the source LorleViaInfoHelper.getChannel
 * reads too); StorageUtils2 matches external files dirs against it.
 */
public class ChannelReader {
    private final Context context;

    public ChannelReader(Context context) {
        this.context = context;
    }

    /** The APK's channel, or null when the package carries none. */
    public String getChannel() {
        return WalleChannelReader.getChannel(context);
    }
}
