/*
 * Feeds a view pager the device check's pages, creating a new video-check page for position 0 and
 * a new sound-check page for any other position.
 */
package v1;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evdanix.cyleria.ui.devicecheck.view.SoundCheckFragment;
import com.evdanix.cyleria.ui.devicecheck.view.VideoCheckFragment;

/**
 * The device check's two pages: the video check first, then the sound check.
 */
public class DeviceCheckPagerAdapter extends FragmentPagerAdapter {

    public DeviceCheckPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position but 0 gives the sound page, and getCount keeps positions to 0 and 1.
        return position == 0 ? new VideoCheckFragment() : new SoundCheckFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
