package com.evdanix.living_sdk.living.ui.living.chain;

import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The player kit's start-up steps in the order added: each step does its work and hands on through
 * doFilter, which runs the next step; after the last one the chain ends.
 */
public class KitFilterChain implements DuiaLivingInterface.FunctionFilter {

    private final List<DuiaLivingInterface.FunctionFilter> filters = new ArrayList<>();
    private int index;

    public KitFilterChain addFilter(DuiaLivingInterface.FunctionFilter filter) {
        filters.add(filter);
        return this;
    }

    @Override
    public void doFilter(PlayerRequest request, PlayerResponse response, KitFilterChain chain) {
        if (index >= filters.size()) {
            return;
        }
        filters.get(index++).doFilter(request, response, chain);
    }
}
