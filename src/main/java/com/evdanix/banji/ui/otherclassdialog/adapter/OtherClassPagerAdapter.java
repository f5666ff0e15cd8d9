package com.evdanix.banji.ui.otherclassdialog.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.banji.ui.otherclassdialog.view.OtherClassFragment;

import duia.lorlevia.core.model.VipClassEntity;

/** The other classes' dialog: the classes of the same class type that may be sat in on, running (page 0) and finished (1). */
public class OtherClassPagerAdapter extends com.evdanix.cyleria.ui.otherclassdialog.adapter.OtherClassPagerAdapter {
    private final VipClassEntity classBean;

    public OtherClassPagerAdapter(FragmentManager fragmentManager, VipClassEntity classBean) {
        super(fragmentManager, null, 0);
        this.classBean = classBean;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Bundle args = new Bundle();
        args.putInt("pageTag", position);
        args.putInt("classId", classBean.getId().intValue());
        OtherClassFragment fragment = new OtherClassFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
