/*
 * Receives GENA events from a UPnP AVTransport subscription and turns their LastChange value into
 * calls on the ClingManager singleton. Each event's LastChange text is parsed with Cling's
 * AVTransport parser. The parsed transport state is forwarded, except for a STOPPED that arrives
 * before any other state. A positive track duration, converted to milliseconds, is also forwarded.
 * The firstEvent flag is the only state the callback keeps between events.
 */
package com.evdanix.duiavideomiddle.cling.callback;

import android.util.Log;

import com.evdanix.duiavideomiddle.cling.ClingManager;
import com.evdanix.duiavideomiddle.utils.TimeFormatUtils;

import java.util.Map;

import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.lastchange.AVTransportLastChangeParser;
import org.fourthline.cling.support.avtransport.lastchange.AVTransportVariable;
import org.fourthline.cling.support.lastchange.EventedValue;
import org.fourthline.cling.support.lastchange.LastChange;
import org.fourthline.cling.support.model.TransportState;

public class AvTransportCallback extends SubscriptionCallbackBase {

    private static final String TAG2 = "a";
    /**
     * True until the first TransportState arrives, so a STOPPED reported before playback begins
     * can be dropped.
     */
    private boolean firstEvent = true;

    public AvTransportCallback(Service service, int requestedDurationSeconds) {
        super(service, requestedDurationSeconds);
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    protected void eventReceived(GENASubscription sub) {
        Log.i(TAG2, "eventReceived");

        Map values = sub.getCurrentValues();

        if (values != null) {
            //LastChange/InstanceID/TransportState 客户播放视频状态
            String key = "LastChange";
            if(values.containsKey(key)){
                // The map value is turned into its string form, the LastChange XML text that
                // parseLastChange reads.
                String state = values.get(key).toString();
                Log.i(TAG2, "LastChange:" + state);
                parseLastChange(state);
            }
        }

    }

    @SuppressWarnings({"rawtypes"})
    private void parseLastChange(String state) {
        try {
            LastChange lastChange = new LastChange(
                    new AVTransportLastChangeParser(), state);
            // Reads from instance ID 0. The result is null when this event carries no
            // TransportState.
            AVTransportVariable.TransportState transportState = lastChange.getEventedValue(0, AVTransportVariable.TransportState.class);
            if (transportState != null) {
                final TransportState playbackState = transportState.getValue();
                // Sequence STOPPED, PLAYING, STOPPED: the first STOPPED only clears firstEvent,
                // then PLAYING and the second STOPPED are both forwarded.
                if (playbackState == TransportState.STOPPED) {
                    //开始的时候 或许会有stopped  这是还没开始播放
                    if (firstEvent) {//还没开始播放的第一次
                        firstEvent = false;
                    } else {//播放之后的停止
                        ClingManager.getInstance().notifyLastChange(playbackState);
                    }
                } else {
                    firstEvent = false;
                    ClingManager.getInstance().notifyLastChange(playbackState);
                }

            }

            // Read even when no transport state came, since an event may carry only the duration.
            EventedValue durationState = lastChange.getEventedValue(0, AVTransportVariable.CurrentTrackDuration.class);
            if (durationState != null) {
                final String duration = (String) durationState.getValue();
                 Log.i(TAG2, "duration: " + duration);

                 EventedValue posState = lastChange.getEventedValue(0, AVTransportVariable.RelativeTimePosition.class);
                 if (posState != null) {
                     Log.i(TAG2, "position: " + posState.getValue());
                 }
               // Only a result above zero reaches notifyDurationChanged, so a duration that
               // converts to 0 is ignored.
               int time=TimeFormatUtils.parseTimeToMillis(duration);
               if(time>0) {
                   ClingManager.getInstance().notifyDurationChanged(time);
               }
            }

        }catch (Exception e){
            // Any parse or notify exception is printed and swallowed, so one bad event does not
            // end the subscription callback.
            e.printStackTrace();
        }

    }

}
