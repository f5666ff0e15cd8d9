// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): the base of a
// conference peer connection, which runs on the native WebRTC engine. That engine can't be had, so no peer connection
// is made: an offer reports failure (onCreateFailures) and a stats request reports none.
package com.intel.webrtc.base;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.NetworkMonitorAutoDetect;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import java.util.ArrayList;
import java.util.List;

public abstract class PeerConnectionChannel {
    protected static final List<PeerConnection.IceServer> iceServers = new ArrayList<>();
    protected static MediaCodec.VideoCodec videoCodec;
    protected static MediaCodec.AudioCodec audioCodec;

    protected boolean hasVideo;
    protected boolean hasAudio;
    protected PeerConnection peerConnection;
    protected final List<IceCandidate> queuedRemoteCandidates = new ArrayList<>();
    protected final List<IceCandidate> queuedLocalCandidates = new ArrayList<>();
    protected final MediaConstraints sdpMediaConstraints = new MediaConstraints();
    protected final SdpObserver sdpObserver = new SdpObserver() {
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            onCreateSuccesss(sdp);
        }

        @Override
        public void onSetSuccess() {
            onSetSuccesss();
        }

        @Override
        public void onCreateFailure(String error) {
            onCreateFailures();
        }

        @Override
        public void onSetFailure(String error) {
            onSetFailures();
        }
    };

    protected static void addIceServer(PeerConnection.IceServer server) {
        iceServers.add(server);
    }

    protected static void setVideoCodec(MediaCodec.VideoCodec codec) {
        videoCodec = codec;
    }

    protected static void setAudioCodec(MediaCodec.AudioCodec codec) {
        audioCodec = codec;
    }

    /** There is no peer connection to add the stream to; the offer that follows fails. */
    protected void publish(LocalStream stream) {
    }

    /**
     * The offer fails at once on the calling thread, before any offer exists, so the subclass's
     * onCreateFailures runs inside this call. The WebRTC engine reports an offer's result later,
     * through the observer.
     */
    protected void createOffer() {
        sdpObserver.onCreateFailure("WebRTC engine unavailable");
    }

    /**
     * Stats are reported at once and as null, unlike the WebRTC engine, which gathers them and
     * reports them later.
     */
    protected void getStats() {
        onPeerConnectionStatsReady(null);
    }

    /**
     * Both bandwidths are ignored in this stub, so no sender is limited.
     */
    protected void setMaxBitrate(LocalStream stream, int videoBandwidth, int audioBandwidth) {
    }

    public void close() {
        queuedRemoteCandidates.clear();
        queuedLocalCandidates.clear();
    }

    public abstract void onPeerConnectionStatsReady(ConnectionStats connectionStats);

    public abstract void onConnectionTypeChanged(NetworkMonitorAutoDetect.ConnectionType newConnectionType);

    public abstract void onIceCandidates(IceCandidate candidate);

    public abstract void onDataChannelMessage(DataChannel.Buffer buffer);

    public abstract void onIceConnectionChanges(PeerConnection.IceConnectionState iceConnectionState);

    public abstract void onIceConnectionReceivingChanges(boolean receiving);

    public abstract void onIceGatheringChanges(PeerConnection.IceGatheringState iceGatheringState);

    public abstract void onSignalingChanges(PeerConnection.SignalingState signalingState);

    public abstract void onAddStreams(MediaStream mediaStream);

    public abstract void onRemoveStreams(MediaStream mediaStream);

    public abstract void onDataChannels(DataChannel dataChannel);

    public abstract void onRenegotiationNeededs();

    public abstract void onBufferedAmountChanges(long amount);

    public abstract void onStateChanges();

    public abstract void onCreateSuccesss(SessionDescription sessionDescription);

    public abstract void onSetSuccesss();

    public abstract void onCreateFailures();

    public abstract void onSetFailures();
}
