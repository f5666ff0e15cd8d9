/*
 * Expanded-state toggle with a settable and readable height.
 */
package app.view.base;

public interface ExpandableView {
    void setExpanded(boolean value);

    void setHeight(int height);

    int getHeight();
}
