/*
 * Looks up the stored file path of a completed download from its link id.
 */
package com.evdanix.duiadown;

import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.dao.DownTaskEntityDao;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.List;

class DuiaDownHelper {

    /**
     * Matches rows whose downUrl equals the given id and whose status is 400, and returns the
     * first row's file path; returns null for a blank id or no match.
     */
    public static String getAudioFilePathByCCId(String courseLinkId){
        if(CommonUtils2.isNotBlank(courseLinkId)){
            List<DownTaskEntity> list = CoursewareDbSession.getInstance().getSession()
                    .getDownTaskEntityDao().queryBuilder().where(DownTaskEntityDao.Properties.DownUrl.eq(courseLinkId),
                            DownTaskEntityDao.Properties.Status.eq(400)).list();
            if (CommonUtils2.isNotEmpty(list)) {
                DownTaskEntity taskEntity = list.get(0);
                return taskEntity.getFilePath();
            }
        }
        return null;
    }

}
