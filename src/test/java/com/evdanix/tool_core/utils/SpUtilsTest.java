package com.evdanix.tool_core.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A named preference file: the value's type follows the default given, and a file's values stay in it. */
@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    @Test
    public void typedValuesRoundTripInTheirOwnFile() {
        Context context = ApplicationProvider.getApplicationContext();
        SpUtils shop = new SpUtils(context, "goods_shop");
        assertEquals("", shop.get("goods_shop", ""));
        shop.put("goods_shop", "12,15");
        shop.put("count", 3);
        assertEquals("12,15", shop.get("goods_shop", ""));
        assertEquals(Integer.valueOf(3), shop.get("count", 0));
        assertEquals(0, new SpUtils(context, "TEXT_DOWN").getInt("count", 0));

        assertEquals(false, SpUtils.getData(context, "liveExpToastState1", false));
        SpUtils.putData(context, "liveExpToastState1", true);
        assertEquals(true, SpUtils.getData(context, "liveExpToastState1", false));
    }
}
