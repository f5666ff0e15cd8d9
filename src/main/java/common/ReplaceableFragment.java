package common;

/**
 * Marks a page of main/ListFragmentPagerAdapter that is dropped, not kept, while the pages are being replaced.
 */
public interface ReplaceableFragment {
}
