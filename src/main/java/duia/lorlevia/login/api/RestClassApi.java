package duia.lorlevia.login.api;

/**
 * Retrofit service of the login-success screen's model (LoginModelImpl); the screen calls no request of it.
 */
public interface RestClassApi {
}
