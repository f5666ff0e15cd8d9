package app.download;

/**
 * The callback that FileDownloader and StringDownloader are given; it must also be a
 * handler.ProgressHandler, which they cast it to.
 */
public interface HomeApi {
}
