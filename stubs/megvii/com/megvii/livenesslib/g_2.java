// Stand-in for the Megvii (Face++) liveness SDK under its shrunk names (not served; the tree's lv5 files are the program's own): what a liveness check reports.
package com.megvii.livenesslib;

public interface g_2 {
    /** The file of the recorded liveness data. */
    void onLivenessFileCallback(String livenessFilePath);

    /** The check's preparation finished (with the token) with this code. */
    void onPreDetectFinish(int code, String message);

    /** The check finished with this code. */
    void onDetectFinish(int code, String message, String bizToken);
}
