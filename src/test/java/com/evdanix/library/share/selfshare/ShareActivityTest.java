package com.evdanix.library.share.selfshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.evdanix.library.share.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/** The share panel: a platform marked for the caller's own share hands its position back. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void tapOnSelfSharePlatformCallsBackWithItsPositionAndCloses() {
        List<SharePlatform> list = new ArrayList<>();
        list.add(new SharePlatform("微信好友", ShareConstants.WECHAT_ICON, Wechat.NAME, null, true));
        list.add(new SharePlatform("朋友圈", ShareConstants.WECHAT_MOMENTS_ICON, WechatMoments.NAME, null, true));
        final List<Integer> positions = new ArrayList<>();
        new ShareBuilder().platformsList(list).selfCallback(new ShareSelfCallback() {
            @Override
            public void callBack(int position) {
                positions.add(position);
            }
        });

        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gv_share_platforms);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);

        assertEquals(List.of(1), positions);
        assertTrue(activity.isFinishing());
    }
}
