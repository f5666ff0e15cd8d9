/*
 * Contract for a privilege detail row: getView supplies the view, and bind fills it from
 * PrivilegeInfos with the last-row flag, view model and child fragment manager.
 */
package com.evdanix.duiaviphomepage.view.detailitem;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.evdanix.duiaviphomepage.bean.PrivilegeInfos;
import com.evdanix.duiaviphomepage.ui.viewmodel.PrivilegeViewModel;

import org.jetbrains.annotations.NotNull;

public interface DetailItemView {

    //提供展示view方法
    @NotNull
    View getView();
    //绑定数据 点击等
    void bind(@NotNull PrivilegeInfos privilegeInfos, boolean isLast, @NotNull PrivilegeViewModel viewModel, @NotNull FragmentManager childFragmentManager);
}
