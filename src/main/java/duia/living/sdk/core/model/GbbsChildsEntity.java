package duia.living.sdk.core.model;

import java.io.Serializable;

/**
 * An answer of the live service (LivingRestApi); nothing reads its fields.
 */
public class GbbsChildsEntity implements Serializable {
}
