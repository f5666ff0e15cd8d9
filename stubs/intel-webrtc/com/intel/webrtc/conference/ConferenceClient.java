// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): the conference client,
// told of its peer connections' results. No conference server can be had: joining reports failure, so the client is
// never in a conference and each call on one reports that; a lost or failed room connection is told to the observers.
package com.intel.webrtc.conference;

import com.intel.webrtc.base.ActionCallback;
import com.intel.webrtc.base.ConnectionStats;
import com.intel.webrtc.base.LocalStream;
import com.intel.webrtc.base.RemoteStream;
import com.intel.webrtc.base.Stream;
import com.intel.webrtc.base.WoogeenException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConferenceClient implements ConferencePeerConnectionChannel.ConferencePeerConnectionChannelInterface {

    public interface ConferenceClientObserver {
        void onServerDisconnected();

        void onStreamAdded(RemoteStream stream);

        void onStreamRemoved(RemoteStream stream);

        void onStreamError(Stream stream, WoogeenException e);

        void onUserJoined(User user);

        void onUserLeft(User user);

        void onMessageReceived(String message, String senderId, boolean isToAll);
    }

    private final ConferenceClientConfiguration configuration;
    private final List<ConferenceClientObserver> observers = new CopyOnWriteArrayList<>();

    public ConferenceClient(ConferenceClientConfiguration configuration) {
        this.configuration = configuration;
    }

    public void addObserver(ConferenceClientObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(ConferenceClientObserver observer) {
        observers.remove(observer);
    }

    /**
     * Failure is reported at once, on the calling thread, without any server being contacted. With
     * a null callback nothing is reported. The Intel SDK connects to the conference server and
     * answers later.
     */
    public void join(String token, ActionCallback<User> callback) {
        fail(callback, "cannot reach the conference server");
    }

    public void leave(ActionCallback<Void> callback) {
        notInConference(callback);
    }

    public void publish(LocalStream stream, PublishOptions options, ActionCallback<Void> callback) {
        notInConference(callback);
    }

    public void unpublish(LocalStream stream, ActionCallback<Void> callback) {
        notInConference(callback);
    }

    public void subscribe(RemoteStream stream, SubscribeOptions options, ActionCallback<RemoteStream> callback) {
        notInConference(callback);
    }

    public void unsubscribe(RemoteStream stream, ActionCallback<Void> callback) {
        notInConference(callback);
    }

    public void mix(LocalStream stream, List<RemoteMixedStream> targets, ActionCallback<Void> callback) {
        notInConference(callback);
    }

    public void unmix(LocalStream stream, List<RemoteMixedStream> targets, ActionCallback<Void> callback) {
        notInConference(callback);
    }

    public void setRegion(RemoteStream stream, RemoteMixedStream mixed, String regionId, ActionCallback<Void> callback) {
        notInConference(callback);
    }

    public void getRegion(RemoteStream stream, RemoteMixedStream mixed, ActionCallback<String> callback) {
        notInConference(callback);
    }

    public void addExternalOutput(String url, ActionCallback<ExternalOutputAck> callback) {
        notInConference(callback);
    }

    public void updateExternalOutput(String url, ActionCallback<ExternalOutputAck> callback) {
        notInConference(callback);
    }

    public void removeExternalOutput(String url, ActionCallback<Void> callback) {
        notInConference(callback);
    }

    public void pauseAudio(RemoteStream stream, ActionCallback<Void> callback) {
        notInConference(callback);
    }

    public void playAudio(RemoteStream stream, ActionCallback<Void> callback) {
        notInConference(callback);
    }

    public void pauseVideo(RemoteStream stream, ActionCallback<Void> callback) {
        notInConference(callback);
    }

    public void playVideo(RemoteStream stream, ActionCallback<Void> callback) {
        notInConference(callback);
    }

    public void getConnectionStats(RemoteStream stream, ActionCallback<ConnectionStats> callback) {
        notInConference(callback);
    }

    public void onRoomConnectFailed(String message) {
        onRoomDisconnected();
    }

    public void onRoomDisconnected() {
        for (ConferenceClientObserver observer : observers) {
            observer.onServerDisconnected();
        }
    }

    @Override
    public void onSubscribeFailed(Stream stream, String message) {
    }

    @Override
    public void onSubscribeSucceed(Stream stream) {
    }

    @Override
    public void onPublishFailed(Stream stream, String message) {
    }

    @Override
    public void onPublishSucceed(Stream stream) {
    }

    @Override
    public void onStreamError(Stream stream, String message) {
        for (ConferenceClientObserver observer : observers) {
            observer.onStreamError(stream, new WoogeenException(message));
        }
    }

    private static <T> void notInConference(ActionCallback<T> callback) {
        fail(callback, "not in a conference");
    }

    private static <T> void fail(ActionCallback<T> callback, String message) {
        if (callback != null) {
            callback.onFailure(new WoogeenException(message));
        }
    }
}
