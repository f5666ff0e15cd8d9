package handler;

/**
 * Told the bytes done of a download (app/download); {@code force} is set on the first and the last
 * call. Answers false to stop the download.
 */
public interface ProgressHandler {
    boolean onProgress(long total, long current, boolean force);
}
