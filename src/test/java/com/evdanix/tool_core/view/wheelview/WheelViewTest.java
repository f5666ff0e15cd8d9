package com.evdanix.tool_core.view.wheelview;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pickers' wheel: the selection settles inside the list and is reported when it changes. */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void selectionIsClampedAndReportedOnlyWhenItChanges() {
        WheelView wheel = new WheelView(ApplicationProvider.getApplicationContext());
        final List<String> heard = new ArrayList<>();
        wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                heard.add(position + ":" + item);
            }
        });
        wheel.setItems(Arrays.asList("请选择", "北京", "上海"), 7);
        assertEquals(0, wheel.getSelectedPosition());

        wheel.settle(5);
        wheel.settle(2);
        wheel.settle(-3);

        assertEquals(Arrays.asList("2:上海", "0:请选择"), heard);
        assertEquals("请选择", wheel.getSelectedItem());
    }
}
