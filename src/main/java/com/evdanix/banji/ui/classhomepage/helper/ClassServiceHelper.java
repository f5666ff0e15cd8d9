package com.evdanix.banji.ui.classhomepage.helper;

import android.view.View;

import com.evdanix.banji.R;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.model.StudentServiceBean;
import duia.lorlevia.core.model.StudentServiceStatusBean;
import duia.lorlevia.core.model.VipClassEntity;

/**
 * The VIP class page's service rows. The class's own services (pass guarantee, insurance and its claim,
 * scholarship) show when the class has them. The application rows carry the page's action as their tag: joining
 * another class (1) is always offered; a transfer, retake or drop-out under review (state 1) is handled on its
 * application page (2), a retake approved with an order to pay (state 2) is paid (3), and one the service allows
 * with no application yet is applied for through the service dialog (4).
 */
public class ClassServiceHelper {
    private final View serviceLayout;
    private final View audit;
    private final View transfer;
    private final View renovate;
    private final View dropout;
    private final View pass;
    private final View insurance;
    private final View insuranceOffset;
    private final View scholarship;

    public ClassServiceHelper(View view, DActivity activity) {
        serviceLayout = view.findViewById(R.id.ll_service_layout);
        audit = view.findViewById(R.id.rl_audit);
        transfer = view.findViewById(R.id.rl_transfer);
        renovate = view.findViewById(R.id.rl_renovate);
        dropout = view.findViewById(R.id.rl_dropout);
        pass = view.findViewById(R.id.rl_pass);
        insurance = view.findViewById(R.id.rl_insurance);
        insuranceOffset = view.findViewById(R.id.rl_insurance_offset);
        scholarship = view.findViewById(R.id.rl_scholarship);
        for (View row : new View[]{audit, transfer, renovate, dropout, pass, insurance, insuranceOffset, scholarship}) {
            ClickHelper.bindClick(row, activity);
        }
    }

    public void showServiceModule() {
        serviceLayout.setVisibility(View.VISIBLE);
    }

    public void hideServiceModule() {
        serviceLayout.setVisibility(View.GONE);
    }

    public void bindVipClass(VipClassEntity entity) {
        show(pass, entity.getMyGuarantee() == 1);
        show(insurance, entity.getMyInsurance() == 1);
        show(insuranceOffset, entity.getMyInsurance() == 1);
        show(scholarship, entity.getScholarship() == 1);
    }

    public void bindServiceStatus(StudentServiceBean service, StudentServiceStatusBean status) {
        audit.setTag(1);
        show(audit, true);
        bindApplication(transfer, service == null ? 0 : service.getChange(), status == null ? 0 : status.getClassStudentChangeStatus(), 0);
        bindApplication(renovate, service == null ? 0 : service.getRebuild(), status == null ? 0 : status.getClassRebuildStatus(),
                status == null ? 0 : status.getClassRebuildOrderId());
        bindApplication(dropout, service == null ? 0 : service.getDropout(), status == null ? 0 : status.getClassDropOutStatus(), 0);
    }

    private void bindApplication(View row, int allowed, int state, int orderId) {
        Integer tag = null;
        if (state == 1) {
            tag = 2;
        } else if (state == 2 && orderId > 0) {
            tag = 3;
        } else if (state == 0 && allowed == 1) {
            tag = 4;
        }
        row.setTag(tag);
        show(row, tag != null);
    }

    private static void show(View row, boolean visible) {
        row.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
