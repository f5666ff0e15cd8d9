package pay.clientZfb.paypost;

/**
 * The share content (title, text, picture, link) of a goods page or a recruitment share, as the
 * server's getShareContent answers it: the same bean as tool_core's, under the pay module's name.
 */
public class ShareContentEntity extends com.evdanix.tool_core.entity.ShareContentEntity {
}
