// Stand-in for NIM UIKit (the NetEase IM UI kit, a source module not in the tree): the team chat screen, which hosts the
// class announcement dialogs; the chat itself is the kit's and is not rebuilt.
package com.netease.nim.uikit.session.activity;

import androidx.fragment.app.FragmentActivity;

public class TeamMessageActivity extends FragmentActivity {
}
