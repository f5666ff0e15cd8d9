/*
 * Receives the outcomes of playback operations on a selected device: selection and change, play,
 * pause, stop, seek, volume, mute and setting the media URI. Each result method that follows a
 * request gets the requested value, such as the new progress or volume, together with a callback
 * that may be null, so implementations must check it before use.
 */
package video.cling;

import androidx.annotation.Nullable;

import com.evdanix.duiavideomiddle.cling.callback.ClingActionCallback;
import com.evdanix.duiavideomiddle.cling.callback.ItemClickCallback;

public interface ClingOperationCallback {
    
    /**
     * 设备选中
     */
    void onDeviceSelected(@Nullable ItemClickCallback device);

    /**
     * 新的选中设备
     */
    void onDeviceChanged(@Nullable ItemClickCallback device);

    /**
     * 播放结果
     */
    void onPlayResult(@Nullable ClingActionCallback callback);

    /**
     * 暂停结果
     */
    void onPauseResult(@Nullable ClingActionCallback callback);

    /**
     * 停止结果
     */
    void onStopResult(@Nullable ClingActionCallback callback);

    /**
     * 设置播放进度结果
     */
    void onSeekResult(long newProgress, @Nullable ClingActionCallback callback);

    /**
     * 设置音量结果
     */
    void onSetVolumeResult(int newVolume, @Nullable ClingActionCallback callback);

    /**
     * 设置静音结果
     */
    void onSetMuteResult(boolean desiredMute, @Nullable ClingActionCallback callback);

    /**
     * 设置视频uri结果
     */
    void onSetUriResult(String newUri, String metaData, @Nullable ClingActionCallback callback);
}
