// Stand-in for NIM UIKit (the NetEase IM UI kit, a source module not in the tree): a member's avatar. The IM user service that holds
// avatars is not there, so each account shows the view's own (default) image.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HeadImageView extends ImageView {
    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadBuddyAvatar(String account) {
        setTag(account);
    }

    public void resetImageView() {
        setTag(null);
    }
}
