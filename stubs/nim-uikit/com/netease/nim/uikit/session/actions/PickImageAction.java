// Stand-in for NIM UIKit (the NetEase IM UI kit, a source module not in the tree): the input panel's picture action;
// the kit's picker (album or camera, per the take source) is not rebuilt: a picked file comes in through onPicked.
package com.netease.nim.uikit.session.actions;

import java.io.File;

public abstract class PickImageAction extends BaseAction {
    private final boolean multiSelect;
    private int takeSource;

    protected PickImageAction(int iconResId, int titleId, boolean multiSelect) {
        super(iconResId, titleId);
        this.multiSelect = multiSelect;
    }

    public void setTakeSource(int takeSource) {
        this.takeSource = takeSource;
    }

    protected abstract void onPicked(File file);
}
