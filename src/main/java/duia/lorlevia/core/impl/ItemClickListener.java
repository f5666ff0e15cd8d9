package duia.lorlevia.core.impl;

/** A tap in a list row of the older core's screens: the row's position, its item and the id of the view tapped. */
public interface ItemClickListener {
    void OnItemClick(int position, Object o, int viewId);
}
