// Stand-in for a Megvii liveness SDK interface under its shrunk name (not served): the screen side
// of the SDK's camera players (player.api.PlayerBase/PlayerController), a DetectBaseView.
package com.megvii.lv5.sdk.base;

public interface b_2 extends DetectBaseView {
}
