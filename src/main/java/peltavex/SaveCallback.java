package peltavex;

/** Told when UploadManager has stored a lecture's progress. */
public interface SaveCallback {
    void onSaved();
}
