package pay.webview;

/**
 * Posted (sticky) when a pay page should load its page again, e.g. after a share that unlocks a
 * purchase.
 */
public class ReloadEvent {
}
