/*
 * Exercises EventBusHelper with two Listener instances whose sticky String subscriber appends each
 * event to got. Sticky events are removed before and after each test, and both listeners are
 * unregistered afterwards, so events from other tests never reach them.
 */
package com.evdanix.tool_core.helper;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's event facade: post reaches who is registered now, postSticky also who registers later. */
@RunWith(RobolectricTestRunner.class)
public class EventBusHelperTest {

    public static class Listener {
        final List<String> got = new ArrayList<>();

        @Subscribe(sticky = true)
        public void on(String event) {
            got.add(event);
        }
    }

    private final Listener early = new Listener();
    private final Listener late = new Listener();

    @Before
    public void clearStickyEventsOfEarlierScreens() {
        EventBusHelper.removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        EventBusHelper.unregister(early);
        EventBusHelper.unregister(late);
        EventBusHelper.removeAllStickyEvents();
    }

    @Test
    public void postIsNotKeptButPostStickyIsDeliveredOnLaterRegistration() {
        EventBusHelper.registerIfNotRegistered(early);
        // The second call must do nothing; otherwise early would receive each event twice and got
        // would not match.
        EventBusHelper.registerIfNotRegistered(early);
        EventBusHelper.post("plain");
        EventBusHelper.postSticky("sticky");
        assertEquals(List.of("plain", "sticky"), early.got);

        // Registering late delivers the retained sticky String at once, but not the plain event.
        EventBusHelper.register(late);
        assertEquals(List.of("sticky"), late.got);

        // Once the sticky String is removed, registering late again delivers nothing.
        EventBusHelper.removeStickyEventOfClass(String.class);
        EventBusHelper.unregister(late);
        late.got.clear();
        EventBusHelper.register(late);
        assertEquals(List.of(), late.got);
    }
}
