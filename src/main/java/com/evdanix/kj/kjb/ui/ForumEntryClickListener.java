package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.view.View;

import com.evdanix.kj.kjb.IdRes;

/** A tile of the forum home tapped: that app type's forum (its version kept) opens on its main screen. */
class ForumEntryClickListener implements View.OnClickListener {
    private static final int[] TILES = {IdRes.cykjb_layput, IdRes.zjzcb_layput, IdRes.zzkjb_layput, IdRes.yysjb_layput,
            IdRes.yyljb_layput, IdRes.yjkzb_layput, IdRes.xxjskzb_layput, IdRes.zxjskzb_layput};
    /** The app types of the tiles, as KjbMainActivity names them. */
    private static final int[] TYPES = {1, 2, 5, 3, 4, 7, 8, 9};
    private static final String[] NAMES = {"会计证帮", "会计职称帮", "在职会计帮", "英语四级帮", "英语六级帮", "幼教考证帮",
            "小学教师考证帮", "中学教师考证帮"};
    private final ForumMainFragment fragment;

    ForumEntryClickListener(ForumMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TILES.length; i++) {
            if (v.getId() == TILES[i]) {
                fragment.initVersion(NAMES[i], TYPES[i], false);
                fragment.startActivity(new Intent(fragment.act, KjbMainActivity.class).putExtra("apptype", TYPES[i])
                        .putExtra(ForumMainFragment.CATEGORY, fragment.CATEGORY_ID));
                return;
            }
        }
    }
}
