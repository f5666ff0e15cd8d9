package duia.living.sdk.core.model;

import java.io.Serializable;

/**
 * The live room's red packet state, as the live service answers for a room (the room's screen
 * passes it on whole).
 */
public class RedpacketStatusEntity implements Serializable {
}
