package duia.living.sdk.living.play.bean;

import java.io.Serializable;

/**
 * The live service's gift and emoji version answer (LivingRestApi); nothing reads its fields.
 */
public class EmojiVersionEntity implements Serializable {
}
