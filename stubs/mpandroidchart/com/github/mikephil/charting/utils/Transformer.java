// Stand-in for MPAndroidChart's Transformer (not served): the value-to-pixel mapping of one axis that the app's
// data-provider interfaces hand out per axis; no member is called.
package com.github.mikephil.charting.utils;

public class Transformer {
}
