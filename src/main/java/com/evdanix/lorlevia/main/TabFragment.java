package com.evdanix.lorlevia.main;

import androidx.fragment.app.Fragment;

/**
 * A tab page of the main screen that holds the entry to the test screens: {@link TestEntryClickListener} opens
 * {@code test/TestActivity} from it. Only what the listener calls is here (a fragment's activity and
 * startActivity); no tab of the shells creates it.
 */
public class TabFragment extends Fragment {
}
