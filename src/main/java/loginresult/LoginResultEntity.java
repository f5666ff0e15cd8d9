package loginresult;

/**
 * The answer of a verification-code request; the pages read only that it succeeded.
 */
public class LoginResultEntity {
}
