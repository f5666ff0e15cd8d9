/*
 * Singleton that supplies the privacy guide setup. createPrivacyPageSet builds a fresh
 * DefaultPrivacyPageSet on each call. getPages builds a new list of three activity filters on each
 * call: launcher, policy web page and privacy guide.
 */
package com.evdanix.privacyguide;

import pageset.DefaultPrivacyPageSet;
import pageset.PrivacyPageSet;

import privacy.filter.ActivityFilter;
import privacy.filter.LauncherActivityFilter;
import privacy.filter.PolicyWebPageFilter;
import privacy.filter.PrivacyGuideFilter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class PrivacyGuideProvider {

    public static final PrivacyGuideProvider INSTANCE = new PrivacyGuideProvider();

    private PrivacyGuideProvider() {
    }

    @NotNull
    public final PrivacyPageSet createPrivacyPageSet() {
        return new DefaultPrivacyPageSet();
    }

    @NotNull
    public final List<ActivityFilter> getPages() {
        // listOf keeps the given order, so the launcher filter is always first and the privacy
        // guide filter last.
        return CollectionsKt.listOf(
                new LauncherActivityFilter(),
                new PolicyWebPageFilter(),
                new PrivacyGuideFilter()
        );
    }
}
