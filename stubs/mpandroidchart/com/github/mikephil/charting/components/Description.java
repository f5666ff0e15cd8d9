// Stand-in for MPAndroidChart's chart description (not served): only switched on or off by the app.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
