// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): the playback speeds.
package com.gensee.media;

public enum PlaySpeed {
    SPEED_NORMAL, SPEED_125, SPEED_150
}
