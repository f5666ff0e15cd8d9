/*
 * Builds ManagedPuw popups with a display scope and the number of a PopupPriority, puts them in a
 * list in a different order from the expected one, and checks the order PuwSorter leaves in that
 * same list. assertSame compares the very objects, so each position must hold the popup built for
 * it, not an equal one.
 */
package com.evdanix.puwmanager;

import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Popups wait in PuwManager's queue in the order PuwSorter gives: where they may show first, then priority. */
public class PuwSorterTest {

    private static ManagedPuw puw(ManagedPuw.DisplayScope scope, PopupPriority priority) {
        ManagedPuw puw = new ManagedPuw();
        puw.displayScope = scope;
        // Stores the enum's number, the value the sorter compares.
        puw.priority = priority.getmPriority();
        return puw;
    }

    @Test
    public void popupsThatMayShowAnywhereComeFirstThenByPriority() {
        ManagedPuw homeUpdate = puw(ManagedPuw.DisplayScope.HOME_PAGE, PopupPriority.VERSION_UPDATE);
        ManagedPuw anywhereShare = puw(ManagedPuw.DisplayScope.ANY_WHERE, PopupPriority.VIP_SHARE);
        ManagedPuw homeWelfare = puw(ManagedPuw.DisplayScope.HOME_PAGE, PopupPriority.NEW_USER_FULI);
        ManagedPuw tabNotice = puw(ManagedPuw.DisplayScope.HOME_FRAGMENT, PopupPriority.ORDER_ADD_ADDRESS);
        // The starting order differs from the expected one, so a sorter that left the list
        // untouched would fail.
        List<ManagedPuw> queue = new ArrayList<>(Arrays.asList(tabNotice, homeWelfare, anywhereShare, homeUpdate));

        new PuwSorter().sortByDisplayScope(queue);

        assertSame(anywhereShare, queue.get(0));
        assertSame(homeUpdate, queue.get(1));
        assertSame(homeWelfare, queue.get(2));
        assertSame(tabNotice, queue.get(3));
    }

    @Test
    public void lowerPriorityNumberShowsFirst() {
        ManagedPuw live = puw(ManagedPuw.DisplayScope.HOME_PAGE, PopupPriority.OPEN_LIVE_ALERT);
        ManagedPuw address = puw(ManagedPuw.DisplayScope.HOME_PAGE, PopupPriority.ORDER_ADD_ADDRESS);
        List<ManagedPuw> queue = new ArrayList<>(Arrays.asList(live, address));

        new PuwSorter().sortByPriority(queue);

        // ORDER_ADD_ADDRESS is expected before OPEN_LIVE_ALERT, so its number is the lower of the
        // two.
        assertSame(address, queue.get(0));
        assertSame(live, queue.get(1));
    }
}
