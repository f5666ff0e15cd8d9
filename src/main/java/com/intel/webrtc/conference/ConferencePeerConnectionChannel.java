/*
 * Drives one WebRTC peer connection to a conference server, either publishing a local stream or
 * subscribing to a remote one, and relays offers, answers and ICE candidates as
 * "signaling_message" payloads tagged with the stream id. publish or subscribe creates an offer,
 * which onCreateSuccesss sends and keeps. The local description is applied only when the answer
 * arrives through onMessage; onSetSuccesss then applies the remote description and afterwards
 * flushes the queued candidates. Candidates in both directions are held until the remote
 * description is set. Network changes trigger ICE restarts, deferred until signaling is stable,
 * and ICE state changes reach the observer as publish or subscribe results.
 */
package com.intel.webrtc.conference;

import android.util.Log;

import com.intel.webrtc.base.ActionCallback;
import com.intel.webrtc.base.ConnectionStats;
import com.intel.webrtc.base.LocalStream;
import com.intel.webrtc.base.MediaCodec;
import com.intel.webrtc.base.PeerConnectionChannel;
import com.intel.webrtc.base.RemoteStream;
import com.intel.webrtc.base.Stream;
import com.intel.webrtc.base.WoogeenException;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.NetworkMonitorAutoDetect;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

@NBSInstrumented
class ConferencePeerConnectionChannel extends PeerConnectionChannel {
	/**
	 * Callbacks through which publish and subscribe outcomes reach the owner; the constructors
	 * pass a ConferenceClient into this field, so that class implements it.
	 */
	interface ConferencePeerConnectionChannelInterface {
		public void onSubscribeFailed(Stream stream, String message);

		public void onSubscribeSucceed(Stream stream);

		public void onPublishFailed(Stream stream, String message);

		public void onPublishSucceed(Stream stream);

		public void onStreamError(Stream stream, String message);

	}
	
	/**
	 * READY lets publish or subscribe start an offer; CONNECTED is entered once ICE connects and
	 * stops later CLOSED or FAILED states from being reported as failures.
	 */
	private enum PCState {
		CONNECTED, READY
	}

	private static final String TAG = "WooGeen-ConferencePeerConnectionChannel";

	private ConferencePeerConnectionChannelInterface observer;
	private SocketClient socketClient;
	/**
	 * Holds the published LocalStream or the subscribed RemoteStream; close sets it back to null.
	 */
	Stream stream = null;
	private PCState state;
	/**
	 * Becomes true at the first successful set that finds a remote description outside a restart;
	 * until then candidates in both directions are queued.
	 */
	private boolean remoteDescriptionSet = false;
	/**
	 * Holds the stripped offer kept by onCreateSuccesss, which is applied as the local description
	 * only when the answer arrives.
	 */
	private SessionDescription localDesc = null;
	private SessionDescription remoteDesc = null;
	private boolean isLocal;

	private ActionCallback<ConnectionStats> statsCallback = null;
	private PeerConnection.SignalingState signalingState = null;
	/**
	 * Records a restart asked for while signaling was not STABLE, so onSignalingChanges can run it
	 * later.
	 */
	private boolean isRestartNeeded = false;
	/**
	 * While true, onSetSuccesss reapplies the remote description instead of flushing candidates,
	 * which is what a restarted negotiation needs.
	 */
	private boolean restartInProgress = false;

	/**
	 * Shared setup for both constructors: every channel starts in READY.
	 */
	private ConferencePeerConnectionChannel(final SocketClient socketClient, final ConferenceClient observer) {
		this.socketClient = socketClient;
		this.observer = observer;
		state = PCState.READY;
	}

	/**
	 * Create PeerConnectionChannel for Publication.
	 */
	ConferencePeerConnectionChannel(final SocketClient socketClient, final ConferenceClient observer,
			final LocalStream stream) {
		this(socketClient, observer);
		this.isLocal = true;
		this.stream = stream;
		// A publication negotiates exactly the media kinds the local stream carries, while a
		// subscription uses the caller's choices.
		hasVideo = stream.hasVideo();
		hasAudio = stream.hasAudio();
	}

	/**
	 * Create PeerConnectionChannel for Subscription.
	 */
	ConferencePeerConnectionChannel(final SocketClient socketClient, final ConferenceClient observer,
			final RemoteStream stream, final boolean subscribeVideo, final boolean subscribeAudio) {
		this(socketClient, observer);
		this.stream = stream;
		this.isLocal = false;
		this.hasVideo = subscribeVideo;
		this.hasAudio = subscribeAudio;
	}

	static void addIceServerInternal(final PeerConnection.IceServer server) {
		PeerConnectionChannel.addIceServer(server);
	}

	static void setVideoCodecInternal(final MediaCodec.VideoCodec codec) {
		PeerConnectionChannel.setVideoCodec(codec);
	}

	static void setAudioCodecInternal(final MediaCodec.AudioCodec codec) {
		PeerConnectionChannel.setAudioCodec(codec);
	}

	String getStreamName() {
		return stream.getName();
	}

	String getStreamId() {
		return stream.getId();
	}

	/**
	 * Integer.MAX_VALUE means no limit until publish stores the caller's values; onSetSuccesss
	 * applies them just before setting the remote description.
	 */
	private int maxVideoBw = Integer.MAX_VALUE, maxAudioBw = Integer.MAX_VALUE;

	/**
	 * Does nothing unless the channel is in READY, so a call on an already connected channel is
	 * ignored.
	 */
	void publish(final int videoBandwidth, final int audioBandwidth) {
		if (state == PCState.READY) {
			maxVideoBw = videoBandwidth;
			maxAudioBw = audioBandwidth;
			super.publish((LocalStream) this.stream);
			createOffer();
		}
	}

	void subscribe() {
		if (state == PCState.READY) {
			createOffer();
		}
	}

	/**
	 * Synchronized with onSignalingChanges, so a restart requested mid-negotiation is either run
	 * now or picked up when signaling returns to STABLE, and is not lost.
	 */
	private synchronized void iceRestart() {
		if (signalingState != PeerConnection.SignalingState.STABLE) {
			isRestartNeeded = true;
		} else {
			doIceRestart();
		}
	}

	private void doIceRestart() {
		Log.d(TAG, "Ice restarting");
		restartInProgress = true;
		// Adds the IceRestart constraint so the next offer carries new ICE credentials; the answer
		// then follows the normal onMessage path.
		sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("IceRestart", "true"));
		super.createOffer();
	}

	@Override
	public void close() {
		Log.d(TAG, "StreamId=" + this.stream.getId() + " dispose");
		super.close();
		// Clearing the stream and returning to READY let the state checks in publish and subscribe
		// pass again.
		stream = null;
		changeState(PCState.READY);
	}

	void getStats(final ActionCallback<ConnectionStats> callback) {
		// Only one stats request may be outstanding: a second caller gets onFailure(null) at once,
		// while the first caller keeps its slot.
		if (this.statsCallback == null) {
			this.statsCallback = callback;
			super.getStats();
		} else {
			Log.d(TAG, "Last getStats() is still under going, please try it later");
			callback.onFailure(null);
		}
	}

	@Override
	public void onPeerConnectionStatsReady(final ConnectionStats connectionStats) {
		if (statsCallback == null) {
			Log.d(TAG, "There is no statsCallback to get StatsReport");
		} else {
			if (connectionStats == null) {
				statsCallback.onFailure(null);
			} else {
				statsCallback.onSuccess(connectionStats);
			}
			// Clearing the slot lets the next getStats call go ahead; a null report is turned into
			// onFailure(null).
			statsCallback = null;
		}
	}

	void onMessage(final String message) {
		try {
			// Messages are JSON objects with a "type" field; a missing field or malformed text
			// ends in the JSONException handler, and the message is dropped.
			final JSONObject jsonObject = NBSJSONObjectInstrumentation.init(message);
			final String type = (String) jsonObject.get("type");

			if (type.equals("candidate")) {
				final JSONObject jsonObjectCandidate = jsonObject.getJSONObject("candidate");
				final String sdpMid = jsonObjectCandidate.getString("sdpMid");
				final int mLineIndex = jsonObjectCandidate.getInt("sdpMLineIndex");
				final String sdp = jsonObjectCandidate.getString("candidate");
				final IceCandidate remoteIceCandidate = new IceCandidate(sdpMid, mLineIndex, sdp);

				// Remote candidates that arrive before the remote description is set are queued
				// and added later in onSetSuccesss.
				if (remoteDescriptionSet) {
					peerConnection.addIceCandidate(remoteIceCandidate);
				} else {
					queuedRemoteCandidates.add(remoteIceCandidate);
				}
			} else if (type.equalsIgnoreCase("answer")) {
				SessionDescription.Type answerType = SessionDescription.Type.fromCanonicalForm(type);
				// The regex strips the escaping backslash from each "\/" pair, so "a\/b" becomes
				// "a/b" before the SDP is used.
				String answerSdp = jsonObject.getString("sdp").replaceAll("\\\\/", "/");
				remoteDesc = new SessionDescription(answerType, answerSdp);
				// Applying the stored offer starts the chain: its success callback finds no remote
				// description yet and goes on to set remoteDesc.
				peerConnection.setLocalDescription(sdpObserver, localDesc);
			} else if (type.equals("offer")) {
				Log.d(TAG, "Receiving an OFFER is unexpected.");
			} else if (type.equals("bye")) {
				this.close();
			} else if (type.equals("ready")) {
				// The peer connection is ready
				Log.d(TAG, "Peer connection is ready");
			} else {
				Log.d(TAG, "Receiving an unexpected message." + message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void changeState(PCState state) {
		if (this.state != state) {
			Log.d(TAG, "Change State=" + state);
			this.state = state;
		}
	}

	/**
	 * Wraps a signaling payload as {"streamId": id, "msg": payload} so each message is tied to
	 * this channel's stream.
	 */
	private JSONObject composeMsg(JSONObject msg) throws JSONException {
		final JSONObject retObj = new JSONObject();
		retObj.put("streamId", stream.getId());
		retObj.put("msg", msg);
		return retObj;
	}

	@Override
	public void onConnectionTypeChanged(NetworkMonitorAutoDetect.ConnectionType newConnectionType) {
		Log.d(TAG, "onConnectionTypeChanged " + newConnectionType);
		// Any change to a live connection type restarts ICE; losing the network entirely does not.
		if (newConnectionType != NetworkMonitorAutoDetect.ConnectionType.CONNECTION_NONE) {
			iceRestart();
		}
	}

	@Override
	public void onIceCandidates(IceCandidate candidate) {

		if (remoteDescriptionSet) {
			JSONObject jsonMsg = new JSONObject();
			JSONObject jsonIce = new JSONObject();
			try {
				jsonIce.put("sdpMLineIndex", candidate.sdpMLineIndex);
				jsonIce.put("sdpMid", candidate.sdpMid);
				// Candidates are sent with an "a=" prefix: "candidate:1 1 udp ..." goes out as
				// "a=candidate:1 1 udp ...", and one already starting with "a=" is sent unchanged.
				if (candidate.sdp.indexOf("a=") != 0) {
					jsonIce.put("candidate", "a=" + candidate.sdp);
				} else {
					jsonIce.put("candidate", candidate.sdp);
				}
				jsonMsg.put("type", "candidate");
				jsonMsg.put("candidate", jsonIce);
				socketClient.sendMsg("signaling_message", composeMsg(jsonMsg), "", null);
			} catch (JSONException | WoogeenException e) {
				e.printStackTrace();
			}
		} else {
			// Local candidates gathered before the remote description is set wait here and are
			// sent from onSetSuccesss.
			queuedLocalCandidates.add(candidate);
		}

	}

	@Override
	public void onDataChannelMessage(final DataChannel.Buffer buffer) {

	}

	@Override
	public void onIceConnectionChanges(final PeerConnection.IceConnectionState iceConnectionState) {
		// A CLOSED or FAILED state counts as a failure only if the channel never reached CONNECTED.
		if ((iceConnectionState == PeerConnection.IceConnectionState.CLOSED
				|| iceConnectionState == PeerConnection.IceConnectionState.FAILED) && state != PCState.CONNECTED) {
			if (isLocal) {
				observer.onPublishFailed(stream, "Ice connection state failed");
			} else {
				observer.onSubscribeFailed(stream, "Ice connection state failed");
			}
		}
		// Every CONNECTED report, including one after an ICE restart, gives the observer a success
		// callback.
		if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
			changeState(PCState.CONNECTED);
			if (isLocal) {
				observer.onPublishSucceed(stream);
			} else {
				observer.onSubscribeSucceed(stream);
			}
		}
	}

	@Override
	public void onIceConnectionReceivingChanges(boolean b) {
	}

	@Override
	public void onIceGatheringChanges(final PeerConnection.IceGatheringState iceGatheringState) {

	}

	@Override
	public synchronized void onSignalingChanges(PeerConnection.SignalingState signalingState) {
		this.signalingState = signalingState;
		// A restart that iceRestart deferred runs as soon as signaling settles.
		if (this.signalingState == PeerConnection.SignalingState.STABLE && isRestartNeeded) {
			doIceRestart();
			isRestartNeeded = false;
		}

	}

	@Override
	public void onAddStreams(final MediaStream mediaStream) {
		Log.d(TAG,
				"audio" + mediaStream.audioTracks.size() + "  video" + mediaStream.videoTracks.size());
		// Anything other than exactly one audio and one video track is only logged; subscriptions
		// still attach the stream.
		if (mediaStream.audioTracks.size() != 1 || mediaStream.videoTracks.size() != 1) {
			Log.d(TAG, "Weird-looking stream: " + this.stream);
		}
		if (!isLocal) {
			((RemoteStream) this.stream).setMediaStream(mediaStream);
		}
	}

	@Override
	public void onRemoveStreams(final MediaStream mediaStream) {
		((RemoteStream) this.stream).setMediaStream(null);
	}

	@Override
	public void onDataChannels(final DataChannel dataChannel) {

	}

	@Override
	public void onRenegotiationNeededs() {

	}

	@Override
	public void onBufferedAmountChanges(final long l) {

	}

	@Override
	public void onStateChanges() {

	}

	@Override
	public void onCreateSuccesss(SessionDescription sessionDescription) {
		try {
			JSONObject jsonMsg = new JSONObject();
			SessionDescription sdp = new SessionDescription(sessionDescription.type,
					sessionDescription.description.replaceAll("a=ice-options:google-ice\r\n", ""));
			// The SDP type is lowercased for the message, so OFFER becomes "offer"; Locale.US
			// keeps the result the same on every device locale.
			jsonMsg.put("type", sdp.type.toString().toLowerCase(Locale.US));
			jsonMsg.put("sdp", sdp.description);
			socketClient.sendMsg("signaling_message", composeMsg(jsonMsg), "", null);
			localDesc = sdp;
		} catch (JSONException | WoogeenException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onSetSuccesss() {

		// Runs after each successful set. On a first negotiation the local offer is set while the
		// remote description is still null, so the else branch sets the answer, and the second
		// call finds it and flushes both queues. During a restart the old remote description still
		// exists, so restartInProgress sends the first call to the else branch as well.
		if (peerConnection.getRemoteDescription() != null && !restartInProgress) {
			remoteDescriptionSet = true;
			for (IceCandidate remoteCandidate : queuedRemoteCandidates) {
				peerConnection.addIceCandidate(remoteCandidate);
			}
			queuedRemoteCandidates.clear();
			for (IceCandidate candidate : queuedLocalCandidates) {
				JSONObject jsonMsg = new JSONObject();
				JSONObject jsonIce = new JSONObject();
				try {
					jsonIce.put("sdpMLineIndex", candidate.sdpMLineIndex);
					jsonIce.put("sdpMid", candidate.sdpMid);
					if (candidate.sdp.indexOf("a=") != 0) {
						jsonIce.put("candidate", "a=" + candidate.sdp);
					} else {
						jsonIce.put("candidate", candidate.sdp);
					}
					jsonMsg.put("type", "candidate");
					jsonMsg.put("candidate", jsonIce);
					socketClient.sendMsg("signaling_message", composeMsg(jsonMsg), "", null);
				} catch (JSONException | WoogeenException e) {
					e.printStackTrace();
				}
			}
			queuedLocalCandidates.clear();
		} else {
			if (!(stream instanceof RemoteStream)) {
				// Bitrate caps apply only to publications and are set just before the answer is
				// applied.
				setMaxBitrate((LocalStream) stream, maxVideoBw, maxAudioBw);
			}
			peerConnection.setRemoteDescription(sdpObserver, remoteDesc);
			// Cleared here so that the success callback of this remote set takes the flush branch.
			restartInProgress = false;
		}
	}

	@Override
	public void onCreateFailures() {
		// A failed offer creation ends the channel.
		close();

	}

	@Override
	public void onSetFailures() {
		// Returning to READY lets publish or subscribe start a new offer.
		changeState(PCState.READY);
	}


}
