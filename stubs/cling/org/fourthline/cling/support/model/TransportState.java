// Stand-in for Cling (UPnP/DLNA, the library is not served): the renderer's transport states (UPnP AVTransport).
package org.fourthline.cling.support.model;

public enum TransportState {
    STOPPED, PLAYING, TRANSITIONING, PAUSED_PLAYBACK, PAUSED_RECORDING, RECORDING, NO_MEDIA_PRESENT
}
