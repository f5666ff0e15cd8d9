// Stand-in for MPAndroidChart's IShapeRenderer (not served, shrunk name e_2): draws a scatter point's shape.
package com.github.mikephil.charting.renderer.scatter;

public interface e_2 {
}
