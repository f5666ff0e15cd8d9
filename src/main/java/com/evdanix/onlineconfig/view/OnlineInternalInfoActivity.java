/*
 * Reads the internal build passed in the launching intent and fills three text views of its layout
 * from it: the version, the expiry day and the places still open. With no build in the intent it
 * closes at once. Places left are participants minus installers, floored at zero: 50 and 20 give
 * 30, and 50 and 53 give 0.
 */
package com.evdanix.onlineconfig.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.evdanix.onlineconfig.R;
import com.evdanix.onlineconfig.bean.OnlineInternalBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 内测版详情: the internal build offered by InternalTestDialog (extra "internalBean"): its version,
 * the day it expires and the places left for testers.
 */
public class OnlineInternalInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_internal_info);
        OnlineInternalBean.InternalInfoBean info =
                (OnlineInternalBean.InternalInfoBean) getIntent().getSerializableExtra("internalBean");
        // A missing extra gives null here. Finishing and returning keeps the view lookups from
        // running on a build that is not there.
        if (info == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.online_internal_version))
                .setText(getString(R.string.online_internal_version, info.getVersion()));
        // expire is read as epoch milliseconds. The day is formatted in the device's default time
        // zone, so the same build can show a different date on devices in different zones.
        String expire = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(info.getExpire()));
        ((TextView) findViewById(R.id.online_internal_expire))
                .setText(getString(R.string.online_internal_expire, expire));
        ((TextView) findViewById(R.id.online_internal_places))
                .setText(getString(R.string.online_internal_places, Math.max(0, info.getPartIcipants() - info.getInstallers())));
    }
}
