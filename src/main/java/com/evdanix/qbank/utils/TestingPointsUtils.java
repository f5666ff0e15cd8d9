/*
 * Walks a tree of testing points, whose children are in getChildPoints(), to read or set each
 * point's export flag.
 */
package com.evdanix.qbank.utils;

import com.evdanix.qbank.bean.points.TestingPointsEntity;

import java.util.ArrayList;

public class TestingPointsUtils {

    /**
     * Depth-first, parent before children; a parent's flag does not affect whether its children
     * are visited. Each selected id is followed by a comma, so a selected parent 3 with a selected
     * child 7 gives "3,7,".
     */
    public static void appendExportIds(StringBuffer stringBuffer, ArrayList<TestingPointsEntity> datas) {
        if (datas == null || datas.size() <= 0) {
            return;
        }
        for (TestingPointsEntity entity : datas) {
            if (entity.isExportPdfState()) {
                stringBuffer.append(entity.getId() + ",");
            }
            if (entity.getChildPoints() == null || entity.getChildPoints().size() <= 0) {
                continue;
            }
            appendExportIds(stringBuffer, entity.getChildPoints());
        }
    }

    /**
     * Returns an empty string when nothing is selected or datas is null.
     */
    public static String getExportIds(ArrayList<TestingPointsEntity> datas) {
        StringBuffer stringBuffer = new StringBuffer();
        appendExportIds(stringBuffer, datas);
        return stringBuffer.toString();
    }

    /**
     * Sets the flag on every point at every depth.
     */
    public static void selectAllForExport(ArrayList<TestingPointsEntity> datas) {
        if (datas == null || datas.size() <= 0) {
            return;
        }
        for (TestingPointsEntity entity : datas) {
            entity.setExportPdfState(true);
            if (entity.getChildPoints() == null || entity.getChildPoints().size() <= 0) {
                continue;
            }
            selectAllForExport(entity.getChildPoints());
        }
    }

    public static void deselectAllForExport(ArrayList<TestingPointsEntity> datas) {
        if (datas == null || datas.size() <= 0) {
            return;
        }
        for (TestingPointsEntity entity : datas) {
            entity.setExportPdfState(false);
            if (entity.getChildPoints() == null || entity.getChildPoints().size() <= 0) {
                continue;
            }
            deselectAllForExport(entity.getChildPoints());
        }
    }

    /**
     * Checks only the points at this level, not their children. A null or empty list counts as all
     * selected.
     */
    public static boolean isAllExportSelected(ArrayList<TestingPointsEntity> datas) {
        if (datas != null && datas.size() > 0) {
            for (TestingPointsEntity entity : datas) {
                if (!entity.isExportPdfState()) {
                    return false;
                }
            }
        }
        return true;
    }
}
