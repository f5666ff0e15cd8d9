/*
 * Declares scatter-shape settings: shape size, hole radius and color, and the renderer that draws
 * the shapes.
 */
package chartdata;

import com.github.mikephil.charting.data.Entry;

public interface ILineScatterRadarDataSet extends ILineRadarDataSet<Entry> {

    float getScatterShapeSize();

    float getScatterShapeHoleRadius();

    int getScatterShapeHoleColor();

    com.github.mikephil.charting.renderer.scatter.IShapeRenderer getShapeRenderer();

}
