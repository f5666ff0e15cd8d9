package pay.webview;

/** Posted (sticky) when a class service page changed what the goods pages show: they reload. */
public class RefreshWebEvent {
}
