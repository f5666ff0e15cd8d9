package duia.lorlevia.login.core.model;

/**
 * The answer of binding WeChat to the account; the body carries nothing read.
 */
public class BindWeixinEntity {
}
