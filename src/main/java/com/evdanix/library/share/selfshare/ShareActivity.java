package com.evdanix.library.share.selfshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evdanix.library.share.R;

import java.util.List;

/**
 * The share panel that ShareConfig.show opens: the platforms of the current ShareConfig in a grid;
 * a tap shares to that platform (or hands the position to the config's self callback for a
 * platform marked so) and closes the panel, as does cancel.
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duia_share_activity_self_share);
        final ShareConfig config = ShareConfig.getInstance();
        final List<SharePlatform> platforms = config.getPlatformsList();
        GridView grid = (GridView) findViewById(R.id.gv_share_platforms);
        grid.setAdapter(new SharePlatformAdapter(this, platforms));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SharePlatform platform = platforms.get(position);
                if (platform.isSelfCallBack() && config.selfCallback != null) {
                    config.selfCallback.callBack(position);
                } else {
                    ShareUtil.share(ShareActivity.this, config, platform, config.shareSdkBackListener);
                }
                finish();
            }
        });
        findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
