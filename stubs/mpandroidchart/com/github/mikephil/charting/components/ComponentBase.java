// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the settings every chart part has,
// under the names the app calls.
package com.github.mikephil.charting.components;

public class ComponentBase {
    protected boolean enabled = true;
    protected int textColor = 0xFF000000;
    protected float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float size) {
        textSize = size;
    }
}
