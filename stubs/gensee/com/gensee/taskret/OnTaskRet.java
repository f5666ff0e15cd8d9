// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): the result of an asynchronous SDK task.
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean success, int code, String message);
}
