// Stand-in for MPAndroidChart's IShapeRenderer (not served): draws a scatter point's shape.
package com.github.mikephil.charting.renderer.scatter;

public interface IShapeRenderer {
}
