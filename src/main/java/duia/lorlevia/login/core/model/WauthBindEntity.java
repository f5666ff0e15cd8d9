package duia.lorlevia.login.core.model;

/**
 * The answer of binding or unbinding a third-party login; the body carries nothing read.
 */
public class WauthBindEntity {
}
