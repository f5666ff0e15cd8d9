/*
 * Keeps whiteboard drawing commands that arrive as JSON, grouped by document id and then by page
 * index, and replays them onto a Canvas. addDrawInfo is the only method that sets the current
 * document, page and draw id. For most command types it either builds a shape and appends it
 * through addShape, or removes shapes from one page, one document or everything. startDrawing
 * looks up the list for a given page and has each shape draw itself in insertion order, so later
 * shapes paint over earlier ones. Shape coordinates are stored as fractions of the canvas size and
 * scaled when drawn.
 */
package com.bokecc.sskt.doc;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文档绘制相关信息
 */
public class DrawInfo implements Serializable {

    private final String TAG = "DrawInfo";
    private String currentDocId;
    private int currentPage;
    private String drawid;
    /**
     * The outer map is concurrent and keyed by document id. The inner HashMap and ArrayList are
     * plain collections, so they are changed and read only inside the synchronized methods.
     */
    private Map<String, Map<Integer, List<DrawShape>>> pageDraws;

    public DrawInfo() {
        pageDraws = new ConcurrentHashMap<>();
    }

    public synchronized void clear() { // 清除
        // Empties the list of the document and page last set by addDrawInfo. Before any command
        // has arrived, or when that page has no list, nothing happens.
        Map<Integer, List<DrawShape>> docDraws = currentDocId == null ? null : pageDraws.get(currentDocId);
        List<DrawShape> shapes = docDraws == null ? null : docDraws.get(currentPage);
        if (shapes != null) {
            shapes.clear();
        }
    }

    /**
     * Not synchronized. It drops the drawings of every document by emptying the concurrent outer
     * map, and leaves currentDocId and currentPage as they were.
     */
    public void clearAll() { // 清除所有
        pageDraws.clear();
    }

    /**
     * Draw id of the most recent command, stored even when that command only removed shapes.
     */
    public String getDrawid() {
        return drawid;
    }

    /**
     * 添加绘制信息
     */
    public synchronized void addDrawInfo(JSONObject data) {
        // A missing or mistyped key ends the command with a log entry. The fields are assigned one
        // at a time, so if parsing fails after docid, currentDocId is updated but page and drawid
        // keep the values from the previous command.
        try {
            int type = data.getInt("type");
            currentDocId = data.getString("docid"); // 用当前data中的信息更新currentDocId、currentPage
            currentPage = data.getInt("page");
            drawid = data.getString("drawid");
            // Types 2 to 5 append a shape. Type 0 empties the current page, 1 drops its newest
            // shape, 6 empties every page of the document, 7 empties all documents, and 9 removes
            // the newest shape with this command's draw id. Type 8 and any other value only update
            // the fields above.
            switch (type) {
                case 0: // 清空当前页面的绘制
                    if (pageDraws.containsKey(currentDocId)) {
                        if (pageDraws.get(currentDocId).containsKey(currentPage)) {
                            pageDraws.get(currentDocId).get(currentPage).clear();
                        }
                    }
                    break;
                case 1: // 移除最后一个图形
                    if (pageDraws.containsKey(currentDocId)) {
                        if (pageDraws.get(currentDocId).containsKey(currentPage)) {
                            List<DrawShape> shapes = pageDraws.get(currentDocId).get(currentPage);
                            int size = shapes.size();
                            if (size > 0) {
                                shapes.remove(size - 1);
                            }
                        }
                    }
                    break;
                case 2: // 线
                    // If a shape constructor throws JSONException, addShape is never reached and
                    // the page stays unchanged. Number-format and color-parsing errors raised in
                    // DrawShape are not JSONException, so they propagate to the caller.
                    addShape(currentDocId, currentPage, new PathShape(data));
                    break;
                case 3:
                    addShape(currentDocId, currentPage, new RectShape(data));
                    break;
                case 4:
                    addShape(currentDocId, currentPage, new CircleShape(data));
                    break;
                case 5:
                    addShape(currentDocId, currentPage, new TextShape(data));
                    break;
                case 6:
                    if (pageDraws.containsKey(currentDocId)) {
                        pageDraws.get(currentDocId).clear();
                    }
                    break;
                case 7:
                    // Same effect as clearAll, but this runs under the instance lock.
                    pageDraws.clear();
                    break;
                case 9:
                    if (pageDraws.containsKey(currentDocId)) {
                        if (pageDraws.get(currentDocId).containsKey(currentPage)) {
                            List<DrawShape> shapes = pageDraws.get(currentDocId).get(currentPage);
                            int index = -1;
                            // Scanning from the end removes only the most recently added shape
                            // with this id. Example: ids [a, b, a] with drawid a leave [a, b].
                            for (int i = shapes.size() - 1; i >= 0; i--) {
                                DrawShape shape = shapes.get(i);
                                if (!TextUtils.isEmpty(shape.drawId) && shape.drawId
                                        .equals(drawid)) { // 按照drawId从pageDraws中移除一个元素
                                    index = i;
                                    break;
                                }
                            }
                            if (index != -1) {
                                shapes.remove(index);
                            }
                        }
                    }
                    break;
            }
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Creates the per-document map and the per-page list on first use, so a page has a list only
     * after it has received a shape. A list emptied by type 0 or 1 stays in the map and is reused.
     */
    private synchronized void addShape(String docId, int page, DrawShape st) {
        if (pageDraws.containsKey(docId)) { // docId
            if (pageDraws.get(docId).containsKey(page)) { // page
                pageDraws.get(docId).get(page).add(st);
            } else {
                List<DrawShape> list = new ArrayList<DrawShape>();
                list.add(st);
                pageDraws.get(docId).put(page, list); // put一个新的page，并把相应的DrawShape添加进去
            }
        } else {
            List<DrawShape> list = new ArrayList<DrawShape>();
            list.add(st);
            Map<Integer, List<DrawShape>> map = new HashMap<Integer, List<DrawShape>>();
            map.put(page, list);
            pageDraws.put(docId, map); // put一个新的docId，并把相应的DrawShape添加进去
        }
    }

    /**
     * 绘制指定页面上的所有图形
     *
     * @param pageInfo
     * @param canvas
     * @param dX
     * @param dY
     */
    public synchronized void startDrawing(PageInfo pageInfo, Canvas canvas, int dX, int dY) {
        // These locals hide the fields, so the page drawn is the one in pageInfo, not the one last
        // touched by addDrawInfo.
        int currentPage = pageInfo.getPageIndex();
        String currentDocId = pageInfo.getDocId();
        if (pageDraws.get(currentDocId) == null) {
            Log.i(TAG, "startDrawing: no docid");
            return;
        }
        if (pageDraws.get(currentDocId).get(currentPage) == null) {
            Log.i(TAG, "startDrawing: no page");
            return;
        }
        // The list is iterated while holding the lock, so the synchronized addDrawInfo and clear
        // cannot change it mid-draw.
        for (DrawShape st : pageDraws.get(currentDocId).get(currentPage)) {
            st.draw2(canvas, dX, dY);
        }
    }


    /**
     * 绘制形状的基类
     */
    private abstract class DrawShape {
        Paint paint;
        float thickness;
        /**
         * Reference width that thickness and text size are expressed against. draw2 divides by it.
         */
        int width;
        /**
         * Read with optString, so a command without drawid yields an empty id, which type 9 skips.
         */
        String drawId;

        DrawShape(JSONObject draw) throws JSONException {
            paint = new Paint();
            // Alpha arrives as a fraction: 0.5 becomes (int) 127.5 = 127.
            int alpha = (int) (draw.getDouble("alpha") * 255);
            String color = draw.getString("color");
            drawId = draw.optString("drawid");
            // A color without '#' is read as a decimal integer and turned into six-digit hex.
            // Example: "255" gives "ff", padded to "#0000ff". Hex longer than six digits gets no
            // padding and goes to Color.parseColor as it is.
            if (!color.startsWith("#")) { // 10进制转16进制
                color = Integer.toHexString(Integer.valueOf(color));
                int num = 6 - color.length();
                for (int i = 0; i < num; i++) {
                    color = "0" + color;
                }
                color = "#" + color;
            }
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor(color));// 读取颜色数据
            paint.setAlpha(alpha);// 设置绘制alpha值
            // Every shape starts with stroke style. TextShape copies this paint and switches its
            // copy to fill.
            paint.setStyle(Paint.Style.STROKE);// 设置绘制样式
            paint.setFilterBitmap(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            thickness = (float) draw.getDouble("thickness"); // 读取线条粗细
            width = draw.getInt("width"); // 线宽换算所用的参考宽度
        }

        /**
         * Scales the stroke to the target width. Example: thickness 4 recorded at width 540 and
         * drawn with dX 1080 gives 4 * 1080 / 540 = 8. Subclasses call this first, so the paint is
         * ready before they draw.
         */
        public void draw2(Canvas canvas, int dX, int dY) {
            paint.setStrokeWidth(thickness * dX / width);
        }

    }

    /**
     * 连续的点组成的线
     */
    private class PathShape extends DrawShape {
        /**
         * Each point holds x and y as fractions of the canvas width and height.
         */
        private List<Map<String, Double>> points; // 画笔所经过的坐标点

        PathShape(JSONObject data) throws JSONException { // 解析数据，画笔数据：颜色、透明度、粗细、所经过的坐标点
            super(data);
            points = new ArrayList<Map<String, Double>>();
            JSONArray jsonPointArr = data.getJSONArray("draw");
            for (int i = 0; i < jsonPointArr.length(); i++) {
                // Every array element must be a JSON object. Any other kind fails the cast with
                // ClassCastException rather than JSONException.
                JSONObject jsonPoint = (JSONObject) jsonPointArr.get(i);
                Map<String, Double> pointMap = new HashMap<String, Double>();
                pointMap.put("x", jsonPoint.getDouble("x"));
                pointMap.put("y", jsonPoint.getDouble("y"));
                points.add(pointMap);
            }
        }

        @Override
        public void draw2(Canvas canvas, int dX, int dY) {
            super.draw2(canvas, dX, dY);
            int drawingWidth = canvas.getWidth();
            int drawingHeight = canvas.getHeight();
            Path path = new Path();
            // Requires at least one point. The first point is also drawn as a dot, so a one-point
            // stroke still shows, and the path starts there. Example: x 0.25 on an 800 px wide
            // canvas gives 200.
            float x0 = (float) (points.get(0).get("x") * drawingWidth);
            float y0 = (float) (points.get(0).get("y") * drawingHeight);
            canvas.drawPoint(x0, y0, paint);
            path.moveTo(x0, y0);
            // subList(1, size) skips the start point, which moveTo already used.
            for (Map<String, Double> point : points.subList(1, points.size())) {
                path.lineTo((float) (point.get("x") * drawingWidth),
                        (float) (point.get("y") * drawingHeight));
            }
            canvas.drawPath(path, paint);
        }

    }


    /**
     * 长方形
     */
    private class RectShape extends DrawShape {

        private float x;
        private float y;
        /**
         * All four fields are fractions of the canvas size. This width hides DrawShape.width,
         * which super.draw2 still uses for the stroke.
         */
        private float width;
        private float height;

        RectShape(JSONObject data) throws JSONException {
            super(data);
            JSONObject draw = data.getJSONObject("draw");
            x = (float) draw.getDouble("x");
            y = (float) draw.getDouble("y");
            width = (float) draw.getDouble("width");
            height = (float) draw.getDouble("height");
        }

        @Override
        public void draw2(Canvas canvas, int dX, int dY) {
            super.draw2(canvas, dX, dY);
            int drawingWidth = canvas.getWidth();
            int drawingHeight = canvas.getHeight();
            // Edges are truncated to whole pixels. Example: x 0.1 and width 0.5 on a 1000 px wide
            // canvas give left 100 and right 600.
            int left = (int) (x * drawingWidth);
            int right = (int) ((x + width) * drawingWidth);
            int top = (int) (y * drawingHeight);
            int bottom = (int) ((y + height) * drawingHeight);
            Rect rec = new Rect(left, top, right, bottom);
            canvas.drawRect(rec, paint);
        }

    }


    /**
     * 圆形
     */
    private class CircleShape extends DrawShape {

        private float x;
        private float y;
        private float radius; // 半径

        CircleShape(JSONObject data) throws JSONException {
            super(data);
            JSONObject draw = data.getJSONObject("draw");
            x = (float) draw.getDouble("x");
            y = (float) draw.getDouble("y");
            // The radius is a fraction of the canvas height only, so circles stay round when width
            // and height differ.
            radius = (float) draw.getDouble("heightRadius");
        }

        @Override
        public void draw2(Canvas canvas, int dX, int dY) {
            super.draw2(canvas, dX, dY);
            int drawingWidth = canvas.getWidth();
            int drawingHeight = canvas.getHeight();
            // The center is placed one radius left of and above the stored point. Example: x 0.5,
            // y 0.5 and radius 0.1 on a 1000 by 600 canvas give radius 60 and center (440, 240).
            float radiusLength = radius * drawingHeight;
            canvas.drawCircle(x * drawingWidth - radiusLength, y * drawingHeight
                    - radiusLength, radiusLength, paint);
        }

    }


    /**
     * 文本标注
     */
    private class TextShape extends DrawShape {

        private float x;
        private float y;
        private String label;
        private float textWidth;
        private float textHeight;
        /**
         * Font size recorded at the reference width.
         */
        private int textSize;
        private TextPaint textPaint;

        TextShape(JSONObject data) throws JSONException {
            super(data);
            JSONObject draw = data.getJSONObject("draw");
            x = (float) draw.getDouble("x");
            y = (float) draw.getDouble("y");
            label = draw.getString("label");
            textWidth = (float) draw.getDouble("width");
            textHeight = (float) draw.getDouble("height");
            textSize = draw.getInt("size");
            // The copy keeps the color and alpha set in DrawShape, and switching it to fill makes
            // the glyphs solid instead of outlined.
            textPaint = new TextPaint(paint);
            textPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw2(Canvas canvas, int dX, int dY) {
            super.draw2(canvas, dX, dY);
            int drawingWidth = canvas.getWidth();
            int drawingHeight = canvas.getHeight();
            // Example: size 12 on a 600 px tall canvas with reference width 1200 gives 12 * 600 *
            // 2 / 1200 = 12 px.
            textPaint.setTextSize(textSize * drawingHeight * 2f / width);
            // StaticLayout draws from the canvas origin, so the canvas is moved to the label
            // position and moved back afterwards. Without the reverse translate, every later shape
            // would be offset.
            canvas.translate(x * drawingWidth, y * drawingHeight);
            // Wrap width is textWidth * dX * 2, truncated to an int. Longer lines wrap.
            new StaticLayout(label, textPaint, (int) (textWidth * dX * 2.0),
                    Layout.Alignment.ALIGN_NORMAL, 1, 0, false).draw(canvas);
            canvas.translate(-x * drawingWidth, -y * drawingHeight);
        }

    }


}
