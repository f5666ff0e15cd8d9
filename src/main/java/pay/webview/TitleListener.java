package pay.webview;

/** Hears the title of the page a goods page shows, for the host's title bar. */
public interface TitleListener {

    void onTitleChanged(String title);
}
