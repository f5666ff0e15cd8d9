// Stand-in for a Megvii liveness SDK interface under its shrunk name (not served): the base type of
// the SDK's camera players (player.api.PlayerBase/PlayerController).
package com.megvii.lv5.sdk.base;

public interface b_2 {
}
