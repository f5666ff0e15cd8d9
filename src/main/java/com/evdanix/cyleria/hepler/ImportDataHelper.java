/*
 * Parses a JSON array of video recording records, sets each one's type from its ids and stores
 * them all in the local database.
 */
package com.evdanix.cyleria.hepler;

import android.util.Log;

import com.evdanix.cyleria.entity.VideoRecordingBean;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ImportDataHelper {

    /**
     * 导入数据
     */
    public static void RecordDataImport(String dataStr){
        try {
            // The TypeToken lets Gson build a List of VideoRecordingBean instead of generic maps.
            List<VideoRecordingBean> list=new Gson().fromJson(dataStr, new TypeToken<List<VideoRecordingBean>>() {}.getType());
            if (CommonUtils2.isNotEmpty(list)){
                for (VideoRecordingBean videoRecordingBean : list) {
                    // Type 3 when the class id equals the schedule course id (class 12, course 12
                    // gives 3), otherwise 1; a null schedule course id throws on unboxing and the
                    // whole import is abandoned.
                    if (videoRecordingBean.getClassId()==videoRecordingBean.getClassScheduleCourseId().longValue()){
                        videoRecordingBean.setType(3);
                    }else {
                        videoRecordingBean.setType(1);
                    }
                }
                // Replaces matching rows in one transaction. A failure, malformed JSON included, is
                // logged.
                DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().insertOrReplaceInTx(list);
            }
        }catch (Exception e){
            Log.e("ImportDataHelper", "RecordDataImport failed", e);
        }

    }
}
