/*
 * Builds the ordered list of service entries for a class page. getDefaultService sets the order
 * and includes some entries only for VIP SKUs or when the class check is enabled.
 * getServicesFromApi starts from that list and marks entries hidden based on points availability,
 * class type or the API's hide aliases. It then drops the hidden entries and copies status, open
 * flag and reason from the API bean into the status-aware entries that remain.
 */
package com.evdanix.cyleria.ui_new.course_home.service_type;

import com.evdanix.cyleria.entity.ClassServiceAndStatusBean;
import com.evdanix.cyleria.ui.tormevel.other.TormeVelTypeHelper;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;

import java.util.ArrayList;
import java.util.List;

import app.facade.UserInfoHelper;

public class MyServiceUtilsNew {

    /**
     * 获取默认的排序
     */
    public static List<AbsServiceNew> getDefaultService(boolean isPast,long skuId) {
        List<AbsServiceNew> list = new ArrayList<>();
        list.add(new ClassNoticeNew().setPast(isPast));
        boolean isSkuVip2 = UserInfoHelper.isSkuVip2(skuId);
        if(isSkuVip2){
            list.add(new ConsultNew().setPast(isPast));
        }
        list.add(new SwitchClassNew().setPast(isPast));
        list.add(new RestudyNew().setPast(isPast));
        list.add(new QueryResultsNew().setPast(isPast));
        list.add(new DropoutNew().setPast(isPast));
        list.add(new CloseClassNew().setPast(isPast));
        if(TormeVelFrameHelper.getInstance().isShowClassCheck()){
            list.add(new CheckNew().setPast(isPast));
        }
        list.add(new IntegralCenterNew().setPast(isPast));
        return list;
    }

    private final String HIDE_TYPE_DROPOUT = "dropout";
    private final String HIDE_TYPE_SWITCH = "change";
    private final String HIDE_TYPE_RESTUDY = "rebuild";
    private final String HIDE_TYPE_AUDIT = "audit";

    /**
     * 将默认的列表和API返回的列表进行合并
     *
     * @param classServiceBean 接口返回的数据
     */
    public static List<AbsServiceNew> getServicesFromApi(ClassServiceAndStatusBean classServiceBean, ClassListBean classListBean) {
        List<String> hides = classServiceBean.getHide();
        // Class type 6 is what marks every entry as past.
        List<AbsServiceNew> list = getDefaultService(classListBean.getType() == 6,classListBean.getSkuId());
        for (AbsServiceNew s : list) {
            // The points center stays only when the class SKU has points.
            if (s instanceof IntegralCenterNew && !TormeVelFrameHelper.getInstance().isSkuHasJF(classListBean.getSkuId())) {
                s.setShow(false);
            }
            // Check is dropped for class types other than 2, whatever the hide list holds.
            if (s instanceof CheckNew && TormeVelTypeHelper.getClassType(classListBean)!= 2){
                s.setShow(false);
            }
                // Each alias in the hide list is compared exactly with getAlias(). For example,
                // ["dropout","check"] hides DropoutNew and CheckNew, and duplicate aliases change
                // nothing.
                if (hides != null && hides.size() > 0) {
                    for (String hide : hides) {
                        if (s.getAlias().equals(hide)) {
                            s.setShow(false);
                        }
                    }
                }

        }


        // Copies only the visible entries, keeping the default order.
        List<AbsServiceNew> newList = new ArrayList<>();
        for (AbsServiceNew s : list) {
            if (s.isShow()) {
                newList.add(s);
            }
        }
        // Status data is copied only after filtering, so only visible entries are filled.
        // CloseClassNew gets a reason and open flag but no status, switch and restudy also receive
        // the audit class start count, and other entries are left untouched.
        for (int i=0;i<newList.size();i++) {
            Object object = (AbsServiceNew)newList.get(i);
            if (object instanceof DropoutNew) {
                DropoutNew service = (DropoutNew) object;
                service.setStatus(classServiceBean.getClassDropOutStatus());
                service.setIsOpen(classServiceBean.getDropout());
                service.setReason(classServiceBean.getDropoutReason());
            } else if (object instanceof SwitchClassNew) {
                SwitchClassNew service = (SwitchClassNew) object;
                service.setStatus(classServiceBean.getClassStudentChangeStatus());
                service.setIsOpen(classServiceBean.getChange());
                service.setReason(classServiceBean.getChangeReason());
                service.setAuditClassStartCount(classServiceBean.getAuditClassStartCount());
            } else if (object instanceof RestudyNew) {
                RestudyNew service = (RestudyNew) object;
                service.setStatus(classServiceBean.getClassRebuildStatus());
                service.setIsOpen(classServiceBean.getRebuild());
                service.setReason(classServiceBean.getRebuildReason());
                service.setAuditClassStartCount(classServiceBean.getAuditClassStartCount());
            } else if (object instanceof CloseClassNew) {
                CloseClassNew service = (CloseClassNew) object;
                service.setReason(classServiceBean.getCloseReason());
                service.setIsOpen(classServiceBean.getClose());

            }
        }
        return newList;
    }
}
