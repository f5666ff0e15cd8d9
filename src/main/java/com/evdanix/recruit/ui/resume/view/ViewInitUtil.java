/*
 * Binds the views of a resume screen and fills them from resume data objects. The constructor
 * looks up every field view by id and attaches the shared click listener to the header and section
 * containers. initResume then refreshes the base info and six sections, or initNull puts every
 * part into its empty state. Each list section clears its container, inflates one row per entry,
 * and appends a trailing view that is either an "add" button or an empty-state prompt. Rows carry
 * their bean, or a ClickTagEntity, as a view tag so the listener can tell which entry was tapped.
 */
package com.evdanix.recruit.ui.resume.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.ResumeDetailBean;
import com.evdanix.recruit.entity.ResumeEduExperienceBean;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.entity.ResumeIntroduceBean;
import com.evdanix.module_frame.cyleria.ResumeJobIntensionBean;
import com.evdanix.recruit.entity.ResumeQualiCertBean;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.recruit.entity.ResumeWorkExperienceBean;
import com.evdanix.recruit.ui.resume.other.ClickTagEntity;
import com.evdanix.recruit.ui.resume.utils.ResumeUtils;
import duia.lorlevia.login.core.util.BimpUtils;
import com.evdanix.tool_core.helper.SelectorJobManager;
import com.evdanix.recruit.utils.MapJsonHelper;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.library.duia_utils.AppPathManager;
import com.evdanix.tool_core.view.PromptView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.facade.UserInfoHelper;

import java.io.File;
import java.util.List;

/**
 * des:简历重要view布局初始化帮助类
 */
public class ViewInitUtil {
    /**
     * Used both to inflate every row and empty view and to resolve the send-button colors in
     * changeSendStatus.
     */
    private Context context;
    /**
     * Kept as a field because rows are created long after construction, and each new row container
     * is bound to this same listener.
     */
    private Callbacks.ClickListener clickListener;

    /*----------基本信息相关start------*/
    ImageView iv_sex;
    TextView tv_sex;
    SimpleDraweeView sdv_touxiang;
    TextView tv_touxiang_tishi;
    TextView tv_name;

    ImageView iv_bitian_1;
    TextView tv_city;
    RelativeLayout rl_preview;
    TextView tv_send_resume;
    TextView tv_resume_percent;
    TextView tv_email;
    TextView tv_phone;
    RelativeLayout rl_baseinfo;
    ProgressBar progress_resume_degree;
    PromptView pv_notice;
    TextView tv_name_tip;
    TextView tv_name_dot;
    /*----------基本信息相关end------*/

    /*------------布局view相关start------------*/
    LinearLayout ll_job_intention;//求职意向
    LinearLayout ll_work_experience;//工作经历
    LinearLayout ll_edu_experience;//教育经历
    LinearLayout ll_train_experience;//培训经历
    LinearLayout ll_certificate;//资格证书
    LinearLayout ll_introduction;//个人介绍
    /*------------布局view相关end------------*/

    RelativeLayout rl_free_tips;//导入培训经历
    TextView tv_import_train;//导入培训经历

    /**
     * @param rootView 主布局业务view
     * @param clickListener
     */
    public ViewInitUtil(View rootView, Callbacks.ClickListener clickListener, Context context) {
        this.context = context;
        this.clickListener = clickListener;
        // Lookup and binding happen eagerly here, so any init or set method can be called right
        // after construction.
        initAllView(rootView, clickListener);
    }

    /**
     * 改变发送简历状态
     *
     * @param isUpdate true:显示发送简历， false:显示已发送
     */
    public void changeSendStatus(boolean isUpdate) {
        if (isUpdate) {
            tv_send_resume.setText("发送简历");
            // The "can send" state uses the core color and the "already sent" state uses grey;
            // both are resolved against the stored context.
            tv_send_resume.setBackgroundColor(ContextCompat.getColor(context, R.color.recruit_cl_core));
        } else {
            tv_send_resume.setText("已发送");
            tv_send_resume.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_999999));
        }
    }

    /**
     * 隐藏提示
     */
    public void hidePomptView() {
        // Only dismisses the prompt. Nothing in this class shows pv_notice again.
        pv_notice.dismiss();
    }

    /**
     * Resolves every field from rootView and binds the listener to the header views, the
     * import-training button and the six section containers. Row views are bound later, when they
     * are built.
     */
    public void initAllView(View rootView, Callbacks.ClickListener clickListener) {
        iv_sex = rootView.findViewById(R.id.iv_sex);
        tv_sex = rootView.findViewById(R.id.tv_sex);
        sdv_touxiang = rootView.findViewById(R.id.sdv_touxiang);
        tv_touxiang_tishi = rootView.findViewById(R.id.tv_touxiang_tishi);
        tv_name = rootView.findViewById(R.id.tv_name);
        tv_name_tip = rootView.findViewById(R.id.tv_name_tip);
        iv_bitian_1 = rootView.findViewById(R.id.iv_bitian_1);
        tv_city = rootView.findViewById(R.id.tv_city);
        rl_preview = rootView.findViewById(R.id.rl_preview);
        tv_send_resume = rootView.findViewById(R.id.tv_send_resume);
        tv_resume_percent = rootView.findViewById(R.id.tv_resume_percent);
        tv_email = rootView.findViewById(R.id.tv_email);
        tv_phone = rootView.findViewById(R.id.tv_phone);
        rl_baseinfo = rootView.findViewById(R.id.rl_baseinfo);
        progress_resume_degree = rootView.findViewById(R.id.progress_resume_degree);
        pv_notice = rootView.findViewById(R.id.pv_notice);

        ll_job_intention = rootView.findViewById(R.id.ll_job_intention);
        ll_work_experience = rootView.findViewById(R.id.ll_work_experience);
        ll_edu_experience = rootView.findViewById(R.id.ll_edu_experience);
        ll_train_experience = rootView.findViewById(R.id.ll_train_experience);
        ll_certificate = rootView.findViewById(R.id.ll_certificate);
        ll_introduction = rootView.findViewById(R.id.ll_introduction);
        rl_free_tips = rootView.findViewById(R.id.rl_free_tips);
        tv_import_train = rootView.findViewById(R.id.tv_import_train);

        tv_name_dot=rootView.findViewById(R.id.tv_name_dot);
        // Starts hidden. initResumeBaseInfo shows it only for names longer than four characters.
        tv_name_dot.setVisibility(View.GONE);
        // With the maximum at 100, the clamped percentNum from initResumeBaseInfo maps straight
        // onto the bar; for example, 65 fills 65 percent of it.
        progress_resume_degree.setMax(100);

        BindingClickHelper.bindClicks(sdv_touxiang, clickListener);
        BindingClickHelper.bindClicks(rl_preview, clickListener);
        BindingClickHelper.bindClicks(tv_send_resume, clickListener);
        BindingClickHelper.bindClicks(rl_baseinfo, clickListener);

        BindingClickHelper.bindClicks(tv_import_train, clickListener);

        BindingClickHelper.bindClicks(ll_job_intention, clickListener);
        BindingClickHelper.bindClicks(ll_work_experience, clickListener);
        BindingClickHelper.bindClicks(ll_edu_experience, clickListener);
        BindingClickHelper.bindClicks(ll_train_experience, clickListener);
        BindingClickHelper.bindClicks(ll_certificate, clickListener);
        BindingClickHelper.bindClicks(ll_introduction, clickListener);
    }

    /**
     * Turns the shared empty-info layout into a compact "add" button under a non-empty list. It
     * hides the hint line, shows the top divider, and centres the title with 12dp above and below.
     * Type codes 1 to 4 match initEmptyView; any other value, including 0 or 5, leaves the title
     * empty.
     */
    public void initBottomAddView(View view, int type) {
        TextView tv_empty_info_title = view.findViewById(R.id.tv_empty_info_title);
        TextView tv_empty_info_content = view.findViewById(R.id.tv_empty_info_content);
        tv_empty_info_content.setVisibility(View.GONE);
        view.findViewById(R.id.view_top_line).setVisibility(View.VISIBLE);
        // New params are built on each call, so a reused view takes these margins and drops
        // whatever it had before.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, CommonUtils2.dpToPx(12f), 0, CommonUtils2.dpToPx(12f));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        tv_empty_info_title.setLayoutParams(layoutParams);
        String title = "";
        switch (type) {
            case 1:
                title = "添加教育经历";
                break;
            case 2:
                title = "添加工作经历";
                break;
            case 3:
                title = "添加培训经历";
                break;
            case 4:
                title = "添加资格证书";
                break;
        }
        tv_empty_info_title.setText(title);
    }

    /**
     * Fills one certificate row, tags rl_certificate with its bean so a click returns that
     * certificate, and hides the divider on the last row. The row is appended to ll_certificate
     * here, so the caller must not add it a second time.
     */
    public void initCertificateItemView(View itemView, ResumeQualiCertBean resumeQualiCertBean, boolean isLast) {
        TextView tv_certificate = itemView.findViewById(R.id.tv_certificate);
        String name = "";
        // A title that fails isNotBlank is shown as empty text instead of being passed to setText.
        if (CommonUtils2.isNotBlank(resumeQualiCertBean.getTitle())) {
            name = resumeQualiCertBean.getTitle();
        }
        tv_certificate.setText(name);
        RelativeLayout rl_certificate = itemView.findViewById(R.id.rl_certificate);
        rl_certificate.setTag(resumeQualiCertBean);
        BindingClickHelper.bindClicks(rl_certificate, clickListener);
        View view_bottom_line = itemView.findViewById(R.id.view_bottom_line);
        view_bottom_line.setVisibility(isLast ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_certificate.addView(itemView, layoutParams);
    }

    /**
     * Rebuilds the education section. With three entries, the container ends up holding three
     * rows, with dividers under the first two, followed by an add view titled for education. With
     * a null or empty list, it holds only the empty prompt of type 1.
     */
    public void initEduExperience(List<ResumeEduExperienceBean> eduExperienceBeans) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inflated against the container for its layout params but not attached, so removeAllViews
        // on the next line does not touch it. It is added last, after the rows.
        View emptyInfoView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_empty_info_layout, ll_edu_experience, false);
        ll_edu_experience.removeAllViews();
        if (CommonUtils2.isNotEmpty(eduExperienceBeans)) {
            for (int i = 0; i < eduExperienceBeans.size(); i++) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_edu_experience_layout, ll_edu_experience, false);
                ResumeEduExperienceBean bean = eduExperienceBeans.get(i);
                //处理底部添加底线
                boolean isLast = i == eduExperienceBeans.size() - 1;
                initEduExperienceItemView(itemView, bean, isLast);
            }
            initBottomAddView(emptyInfoView, 1);
        } else {
            initEmptyView(emptyInfoView, 1);
        }
        ll_edu_experience.addView(emptyInfoView, layoutParams);
    }

    /**
     * The graduation date comes from milliseconds formatted as yyyy/MM. The second line joins the
     * profession and a degree label, which MapJsonHelper.getDate looks up with code 12033. The row
     * container is tagged with the bean and appended to ll_edu_experience.
     */
    public void initEduExperienceItemView(View itemView, ResumeEduExperienceBean eduExperienceBean, boolean isLast) {
        TextView tv_graduation = itemView.findViewById(R.id.tv_graduation);
        TextView tv_school = itemView.findViewById(R.id.tv_school);
        TextView tv_professional = itemView.findViewById(R.id.tv_professional);
        tv_graduation.setText(DateUtils.formatMillis(eduExperienceBean.getGraduDate(), "yyyy/MM"));
        String school = "";
        if (CommonUtils2.isNotBlank(eduExperienceBean.getSchool())) {
            school = eduExperienceBean.getSchool();
        }
        tv_school.setText(school);
        String professional = "";
        if (CommonUtils2.isNotBlank(eduExperienceBean.getProfession())) {
            professional = eduExperienceBean.getProfession();
        }
        // The separator is appended even when the profession is blank, so a missing profession
        // shows " | " followed by the degree label.
        professional += " | ";
        professional += MapJsonHelper.getInstance().getDate(eduExperienceBean.getEdu(), 12033);
        tv_professional.setText(professional);
        RelativeLayout rl_edu_experience = itemView.findViewById(R.id.rl_edu_experience);
        rl_edu_experience.setTag(eduExperienceBean);
        BindingClickHelper.bindClicks(rl_edu_experience, clickListener);
        View view_bottom_line = itemView.findViewById(R.id.view_bottom_line);
        view_bottom_line.setVisibility(isLast ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_edu_experience.addView(itemView, layoutParams);
    }

    /**
     * 初始化空view布局
     *
     * @param type 0:添加求职意向1:添加教育经历2:添加工作经历3:添加培训经历4:添加资格证书5:添加个人介绍
     */
    public void initEmptyView(View view, int type) {
        TextView tv_empty_info_title = view.findViewById(R.id.tv_empty_info_title);
        TextView tv_empty_info_content = view.findViewById(R.id.tv_empty_info_content);
        tv_empty_info_content.setVisibility(View.VISIBLE);
        View view_top_line = view.findViewById(R.id.view_top_line);
        // Alpha is set before hiding so that it is already in effect if the divider is made
        // visible later.
        view_top_line.setAlpha(0.5f);
        view_top_line.setVisibility(View.GONE);
        String title = "";
        String content = "";
        switch (type) {
            case 0:
                title = "添加求职意向";
                content = "请根据实际情况和经历填写意向";
                break;
            case 1:
                title = "添加教育经历";
                content = "请从你的最高学历说起";
                break;
            case 2:
                title = "添加工作经历";
                content = "应届毕业生可填实习经历或校内活动经历";
                break;
            case 3:
                title = "添加培训经历";
                content = "请从最近的一份培训经历说起";
                break;
            case 4:
                title = "添加资格证书";
                content = "请填写和求职意向相关的证书";
                break;
            case 5:
                title = "添加个人介绍";
                content = "请详细描述一下你自己的经历和优势";
                break;
        }
        tv_empty_info_title.setText(title);
        tv_empty_info_content.setText(content);
    }

    /**
     * The introduction holds a single entry, so there is no add button. A null bean or blank
     * content shows the type 5 prompt and returns early. Otherwise, the text has its br markers
     * converted by ResumeUtils.replaceBrToN, and the container is tagged with the bean for clicks.
     */
    public void initIntroduce(ResumeIntroduceBean introduceBean) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_introduction.removeAllViews();
        if (introduceBean == null || !CommonUtils2.isNotBlank(introduceBean.getContent())) {
            View emptyInfoView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_empty_info_layout, ll_introduction, false);
            initEmptyView(emptyInfoView, 5);
            ll_introduction.addView(emptyInfoView, layoutParams);
            return;
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_introduce_layout, ll_introduction, false);
        TextView tv_content = itemView.findViewById(R.id.tv_content);
        String content = "";
        if (CommonUtils2.isNotBlank(introduceBean.getContent())) {
            content = introduceBean.getContent();
            content = ResumeUtils.replaceBrToN(content);
        }
        tv_content.setText(content);
        RelativeLayout rl_introduce_layout = itemView.findViewById(R.id.rl_introduce_layout);
        rl_introduce_layout.setTag(introduceBean);
        BindingClickHelper.bindClicks(rl_introduce_layout, clickListener);
        ll_introduction.addView(itemView, layoutParams);
    }

    /**
     * Rebuilds the job-intention section. It shows the type 0 prompt when the bean is null or
     * getJob is blank. If not, it fills the position, the salary (looked up through MapJsonHelper
     * with code 12034) and the location, then tags the row with the bean.
     */
    public void initWelbeVex(ResumeJobIntensionBean intentionBean) {
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_job_intention.removeAllViews();
        if (intentionBean == null || !CommonUtils2.isNotBlank(intentionBean.getJob())) {
            View emptyInfoView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_empty_info_layout, ll_job_intention, false);
            initEmptyView(emptyInfoView, 0);
            ll_job_intention.addView(emptyInfoView, layoutParams);
            return;
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_job_intention_layout, ll_job_intention, false);
        TextView tv_expect_position = itemView.findViewById(R.id.tv_expect_position);
        TextView tv_expect_salary = itemView.findViewById(R.id.tv_expect_salary);
        TextView tv_expect_city = itemView.findViewById(R.id.tv_expect_city);
        RelativeLayout rl_job_intention = itemView.findViewById(R.id.rl_job_intention);
        rl_job_intention.setTag(intentionBean);
        BindingClickHelper.bindClicks(rl_job_intention, clickListener);
        String jobName = "";
        // The catalogue name is used only when both ids are non-zero. If either id is zero, the
        // code falls back to getJob, which already passed the blank check above. If the lookup
        // returns null, the position text stays as the layout defines it.
        if (intentionBean.getCateId() != 0 && intentionBean.getSationId() != 0) {
            String[] dateById = SelectorJobManager.getInstance().getJobNamesById(intentionBean.getCateId(), intentionBean.getSationId());
            if (dateById != null) {
                jobName = dateById[1];
                tv_expect_position.setText(jobName);
            }
        } else {
            if (CommonUtils2.isNotBlank(intentionBean.getJob())) {
                jobName = intentionBean.getJob();
                tv_expect_position.setText(jobName);
            }
        }
        tv_expect_salary.setText(MapJsonHelper.getInstance().getDate(intentionBean.getSalary(), 12034));
        String city = "";
        if (CommonUtils2.isNotBlank(intentionBean.getProvince())) {
            // Province and city are joined with two spaces. For example, "A" and "B" give "A  B",
            // a city alone gives "B", and a province alone gives "A" followed by two trailing
            // spaces.
            city += intentionBean.getProvince() + "  ";
        }
        if (CommonUtils2.isNotBlank(intentionBean.getCity())) {
            city += intentionBean.getCity();
        }

        tv_expect_city.setText(city);
        ll_job_intention.addView(itemView, layoutParams);
    }

    /**
     * Resets every part to its empty state. Base info with null and 0 shows the placeholders, 0%,
     * the default avatar and no sex or age line.
     */
    public void initNull() {
        initResumeBaseInfo(null, 0);
        initWelbeVex(null);
        initWorkExperience(null);
        initEduExperience(null);
        initTrainExperience(null);
        initQualiCert(null);
        initIntroduce(null);
    }

    /**
     * Same pattern as initEduExperience: the trailing view is built before the clear, rows are
     * added with dividers on all but the last, and the add or empty view uses type 4.
     */
    public void initQualiCert(List<ResumeQualiCertBean> qualiCertBeans) {
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View emptyInfoView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_empty_info_layout, ll_certificate, false);
        ll_certificate.removeAllViews();
        if (CommonUtils2.isNotEmpty(qualiCertBeans)) {
            for (int i = 0; i < qualiCertBeans.size(); i++) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_qualicert_layout, ll_certificate, false);
                ResumeQualiCertBean bean = qualiCertBeans.get(i);
                //处理底部添加底线
                boolean isLast = i == qualiCertBeans.size() - 1;
                initCertificateItemView(itemView, bean, isLast);
            }
            initBottomAddView(emptyInfoView, 4);
        } else {
            initEmptyView(emptyInfoView, 4);
        }
        ll_certificate.addView(emptyInfoView, layoutParams);
    }

    /**
     * 初始化简历里面的数据
     *
     * @param resumeDetailBean
     */
    public void initResume(ResumeDetailBean resumeDetailBean, int percentNum) {
        if (resumeDetailBean == null) {
            initNull();
            return;
        }
        initResumeBaseInfo(resumeDetailBean.getResumeInfo(), percentNum);
        initWelbeVex(resumeDetailBean.getResumeJobIntension());
        initWorkExperience(resumeDetailBean.getResumeWorkExperience());
        initEduExperience(resumeDetailBean.getResumeEduExperience());
        initTrainExperience(resumeDetailBean.getResumeTrainExperience());
        initQualiCert(resumeDetailBean.getResumeQualiCert());
        initIntroduce(resumeDetailBean.getResumeIntroduce());
    }

    /**
     * Each field group checks resumeInfo for null on its own, so a null argument gives
     * placeholders everywhere instead of an early return.
     */
    public void initResumeBaseInfo(ResumeInfoBean resumeInfo, int percentNum) {
        // A missing name shows the hint and the required marker. tv_name becomes INVISIBLE rather
        // than GONE, so it keeps its space in the layout.
        if (resumeInfo == null || !CommonUtils2.isNotBlank(resumeInfo.getUsername())) {
            //姓名
            tv_name_tip.setVisibility(View.VISIBLE);
            iv_bitian_1.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.INVISIBLE);
            tv_name_dot.setVisibility(View.GONE);
        } else {
            //姓名
            tv_name_tip.setVisibility(View.GONE);
            iv_bitian_1.setVisibility(View.GONE);
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(resumeInfo.getUsername());
            // A five-character name shows tv_name_dot, while a four-character name hides it.
            if (resumeInfo.getUsername().length()>4){
                tv_name_dot.setVisibility(View.VISIBLE);
            }else {
                tv_name_dot.setVisibility(View.GONE);
            }
        }

        // The placeholder appears only when both province and city are blank. If either is
        // present, the text is built the same way as in initWelbeVex.
        if (resumeInfo == null || (!CommonUtils2.isNotBlank(resumeInfo.getProvince()) && !CommonUtils2.isNotBlank(resumeInfo.getCity()))) {
            //所在城市
            tv_city.setText("所在城市");
            tv_city.setTextColor(CommonUtils2.getColorValue(R.color.cl_999999));
        } else {
            String city = "";
            if (CommonUtils2.isNotBlank(resumeInfo.getProvince())) {
                city += resumeInfo.getProvince() + "  ";
            }
            if (CommonUtils2.isNotBlank(resumeInfo.getCity())) {
                city += resumeInfo.getCity();
            }
            tv_city.setText(city);
            tv_city.setTextColor(CommonUtils2.getColorValue(R.color.cl_333333));
        }

        // A blank resume mobile falls back to UserInfoHelper.getMobile2(); the two branches set
        // different text colors.
        if (resumeInfo == null || !CommonUtils2.isNotBlank(resumeInfo.getMobile())) {
            //电话号码
            tv_phone.setText(UserInfoHelper.getMobile2());
            tv_phone.setTextColor(CommonUtils2.getColorValue(R.color.cl_333333));
        } else {
            tv_phone.setText(resumeInfo.getMobile());
            tv_phone.setTextColor(CommonUtils2.getColorValue(R.color.cl_999999));
        }

        if (resumeInfo == null || !CommonUtils2.isNotBlank(resumeInfo.getEmail())) {
            //邮箱
            tv_email.setText("暂无");
        } else {
            tv_email.setText(resumeInfo.getEmail());
        }

        // Clamps into the bar's 0 to 100 range. For example, -5 becomes 0, 130 becomes 100, and 65
        // stays 65, showing "65%".
        if (percentNum < 0) {
            percentNum = 0;
        } else if (percentNum > 100) {
            percentNum = 100;
        }

        progress_resume_degree.setProgress(percentNum);
        tv_resume_percent.setText(percentNum + "%");
        // The avatar hint is drawn at 30 percent opacity each time this runs.
        tv_touxiang_tishi.setAlpha(0.3f);
        // Avatar order: null info shows the default drawable with the hint. Otherwise, a non-blank
        // picUrl is loaded remotely. Failing that, the local resume_photo.png under
        // AppPathManager.imagePath is used if it exists. Otherwise, the default drawable and the
        // hint are shown.
        if (resumeInfo == null) {
            FrescoHelper.setImage(sdv_touxiang, R.drawable.recruit_v4_0_resume_mrtx);
            tv_touxiang_tishi.setVisibility(View.VISIBLE);
        } else {
            if (CommonUtils2.isNotBlank(resumeInfo.getPicUrl())) {
                // The URL goes through RecruitUtils.getPicUrl, then every "//r" is collapsed to
                // "/r"; for example, "host//res/a.png" becomes "host/res/a.png". The hint is
                // hidden both here and inside setHeaderImage.
                setHeaderImage((RecruitUtils.getPicUrl(resumeInfo.getPicUrl())).replace("//r", "/r"));
                tv_touxiang_tishi.setVisibility(View.GONE);
            } else {
                if (!new File(AppPathManager.imagePath + "resume_photo.png").exists()) {
                    FrescoHelper.setImage(sdv_touxiang, R.drawable.recruit_v4_0_resume_mrtx);
                    tv_touxiang_tishi.setVisibility(View.VISIBLE);
                } else {
                    // The local file is read and framed at 480 by 480 on every call, then set
                    // directly on the view without going through FrescoHelper.
                    Bitmap bitmap = BimpUtils.createFramedPhoto(480, 480, BimpUtils.getLoacalBitmap(AppPathManager.imagePath + "resume_photo.png"), 1f);
                    sdv_touxiang.setImageBitmap(bitmap);
                    tv_touxiang_tishi.setVisibility(View.GONE);
                }
            }
        }


        // A sex value of 0 or a null info hides both views. A value of 1 or 2 picks the icon and
        // label.
        if (resumeInfo == null || resumeInfo.getSex() == 0) {
            iv_sex.setVisibility(View.GONE);
            tv_sex.setVisibility(View.GONE);
        } else {
            iv_sex.setVisibility(View.VISIBLE);
            tv_sex.setVisibility(View.VISIBLE);
            if (resumeInfo.getSex() == 1) {
                iv_sex.setImageResource(R.drawable.recruit_v4_0_resume_nan);
                tv_sex.setText("男    ");
            } else if (resumeInfo.getSex() == 2) {
                iv_sex.setImageResource(R.drawable.recruit_v4_0_resume_nv);
                tv_sex.setText("女    ");
            }
            // The age from DateUtils.getYearsSince(getBirthDate()) is appended after the label's
            // four spaces; for example, a label for 1 plus age 25 gives that label, four spaces,
            // then "25岁".
            tv_sex.setText(tv_sex.getText().toString() + DateUtils.getYearsSince(resumeInfo.getBirthDate()) + "岁");
        }
    }

    /**
     * Rebuilds the training section with the work-experience row layout. Each row receives first
     * and last flags, which decide its margins and divider, and the trailing view uses type 3.
     */
    public void initTrainExperience(List<ResumeTrainExperienceBean> trainExperienceBeans) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View emptyInfoView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_empty_info_layout, ll_train_experience, false);
        ll_train_experience.removeAllViews();
        if (CommonUtils2.isNotEmpty(trainExperienceBeans)) {
            for (int i = 0; i < trainExperienceBeans.size(); i++) {
                View itemView = LayoutInflater.from(context).inflate
                        (R.layout.recruit_view_resume_work_experience_layout, ll_train_experience, false);
                ResumeTrainExperienceBean bean = trainExperienceBeans.get(i);
                //处理顶部底部添加底线
                boolean isFirst = i == 0;
                boolean isLast = i == trainExperienceBeans.size() - 1;
                initTrainExperienceItemView(itemView, bean, isFirst, isLast);
            }
            initBottomAddView(emptyInfoView, 3);
        } else {
            initEmptyView(emptyInfoView, 3);
        }
        ll_train_experience.addView(emptyInfoView, layoutParams);
    }

    /**
     * Fills a training row in the shared work layout: a start-to-end date range, the organisation
     * in the company slot and the title in the job slot. The work-type label is hidden. The tag is
     * ClickTagEntity(1, null, bean), while work rows use (0, bean, null), because both share the
     * rl_item_work_content id and the listener can only tell them apart by the tag.
     */
    public void initTrainExperienceItemView(View item_view, ResumeTrainExperienceBean trainExperienceBean, boolean isFirst, boolean isLast) {
        // Both ends are formatted from milliseconds; unlike work rows, an end date is always shown
        // and there is no "until now" text.
        String date = DateUtils.formatMillis(trainExperienceBean.getStartDate(), "yyyy/MM") + "-" + DateUtils.formatMillis(trainExperienceBean.getEndDate(), "yyyy/MM");
        TextView tv_date = item_view.findViewById(R.id.tv_date);
        tv_date.setText(date);
        TextView tv_work_type = item_view.findViewById(R.id.tv_work_type);
        tv_work_type.setVisibility(View.GONE);
        TextView tv_company_name = item_view.findViewById(R.id.tv_company_name);
        String organ = "";
        if (CommonUtils2.isNotBlank(trainExperienceBean.getOrgan())) {
            organ = trainExperienceBean.getOrgan();
        }
        tv_company_name.setText(organ);
        TextView tv_job_name = item_view.findViewById(R.id.tv_job_name);
        String title = "";
        if (CommonUtils2.isNotBlank(trainExperienceBean.getTitle())) {
            title = trainExperienceBean.getTitle();
        }
        tv_job_name.setText(title);
        TextView tv_job_content = item_view.findViewById(R.id.tv_job_content);
        String content = "";
        if (CommonUtils2.isNotBlank(trainExperienceBean.getContent())) {
            content = trainExperienceBean.getContent();
            content = ResumeUtils.replaceBrToN(content);
        }
        tv_job_content.setText(content);
        RelativeLayout rl_item_work_content = item_view.findViewById(R.id.rl_item_work_content);
        rl_item_work_content.setTag(new ClickTagEntity(1, null, trainExperienceBean));
        BindingClickHelper.bindClicks(rl_item_work_content, clickListener);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view_bottom_line = item_view.findViewById(R.id.view_bottom_line);

        // Margin rules: a single row gets 12.5dp on top, 18dp at the bottom and no divider. With
        // several rows, the first gets 12.5dp on top plus a divider, middle rows get no margins
        // plus a divider, and the last gets 18dp at the bottom and no divider.
        int marginTop = 0;
        int marginBottom = 0;
        if (isFirst && isLast) {
            view_bottom_line.setVisibility(View.GONE);
            marginTop = CommonUtils2.dpToPx(12.5f);
            marginBottom = CommonUtils2.dpToPx(18f);
        } else if (isLast) {
            view_bottom_line.setVisibility(View.GONE);
            marginBottom = CommonUtils2.dpToPx(18f);
        } else {
            view_bottom_line.setVisibility(View.VISIBLE);
            if (isFirst) {
                marginTop = CommonUtils2.dpToPx(12.5f);
            }
        }
        layoutParams.setMargins(0, marginTop, 0, marginBottom);

        View view_middle_line = item_view.findViewById(R.id.view_middle_line);
        TextView tv_gznr = item_view.findViewById(R.id.tv_gznr);
        // Overrides the label the shared layout shows, so that training rows read as training
        // content.
        tv_gznr.setText("培训内容：");

        // Blank content hides the middle line, the content and its label, so the row shows only
        // the date, organisation and title.
        if (!CommonUtils2.isNotBlank(trainExperienceBean.getContent())) {
            view_middle_line.setVisibility(View.GONE);
            tv_job_content.setVisibility(View.GONE);
            tv_gznr.setVisibility(View.GONE);
        } else {
            view_middle_line.setVisibility(View.VISIBLE);
            tv_job_content.setVisibility(View.VISIBLE);
            tv_gznr.setVisibility(View.VISIBLE);
        }

        ll_train_experience.addView(item_view, layoutParams);
    }

    /**
     * Same flow as initTrainExperience, using the work rows and trailing type 2.
     */
    public void initWorkExperience(List<ResumeWorkExperienceBean> workExperienceBeans) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View emptyInfoView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_empty_info_layout, ll_work_experience, false);
        ll_work_experience.removeAllViews();
        if (CommonUtils2.isNotEmpty(workExperienceBeans)) {
            for (int i = 0; i < workExperienceBeans.size(); i++) {
                View itemView = LayoutInflater.from(context).inflate
                        (R.layout.recruit_view_resume_work_experience_layout, ll_work_experience, false);
                ResumeWorkExperienceBean bean = workExperienceBeans.get(i);
                //处理顶部底部添加底线
                boolean isFirst = i == 0;
                boolean isLast = i == workExperienceBeans.size() - 1;
                initWorkExperienceItemView(itemView, bean, isFirst, isLast);
            }
            initBottomAddView(emptyInfoView, 2);
        } else {
            initEmptyView(emptyInfoView, 2);
        }
        ll_work_experience.addView(emptyInfoView, layoutParams);
    }

    /**
     * Fills a work row: the date range, company, position and content, with br markers converted.
     * The work-type label is hidden. The tag is ClickTagEntity(0, bean, null). The row uses the
     * same margin and divider rules as training rows before being appended to ll_work_experience.
     */
    public void initWorkExperienceItemView(View item_view, ResumeWorkExperienceBean workExperienceBean, boolean isFirst, boolean isLast) {
        TextView tv_date = item_view.findViewById(R.id.tv_date);
        String endDate = "至今";
        // The end date is a string formatted through formatMillisString, and a blank value shows
        // "至今"; for example, a start that formats as 2019/07 with no end gives "2019/07-至今".
        if (CommonUtils2.isNotBlank(workExperienceBean.getEndDate())) {
            endDate = DateUtils.formatMillisString(workExperienceBean.getEndDate(), "yyyy/MM");
        }
        String date = DateUtils.formatMillis(workExperienceBean.getStartDate(), "yyyy/MM") + "-" + endDate;
        tv_date.setText(date);

        TextView tv_work_type = item_view.findViewById(R.id.tv_work_type);
        tv_work_type.setVisibility(View.GONE);

        TextView tv_company_name = item_view.findViewById(R.id.tv_company_name);
        String company = "";
        if (CommonUtils2.isNotBlank(workExperienceBean.getCompany())) {
            company = workExperienceBean.getCompany();
        }
        tv_company_name.setText(company);

        TextView tv_job_name = item_view.findViewById(R.id.tv_job_name);
        String position = "";
        if (CommonUtils2.isNotBlank(workExperienceBean.getPosition())) {
            position = workExperienceBean.getPosition();
        }
        tv_job_name.setText(position);

        TextView tv_job_content = item_view.findViewById(R.id.tv_job_content);
        String content = "";
        if (CommonUtils2.isNotBlank(workExperienceBean.getContent())) {
            content = workExperienceBean.getContent();
            content = ResumeUtils.replaceBrToN(content);
        }
        tv_job_content.setText(content);
        RelativeLayout rl_item_work_content = item_view.findViewById(R.id.rl_item_work_content);
        rl_item_work_content.setTag(new ClickTagEntity(0, workExperienceBean, null));
        BindingClickHelper.bindClicks(rl_item_work_content, clickListener);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tv_gznr = item_view.findViewById(R.id.tv_gznr);
        tv_gznr.setText("工作内容：");

        View view_bottom_line = item_view.findViewById(R.id.view_bottom_line);
        int marginTop = 0;
        int marginBottom = 0;
        // These are the same first, middle and last margin rules as training rows. The content
        // block's visibility is not toggled here, so it keeps the layout's defaults even when the
        // content is empty.
        if (isFirst && isLast) {
            view_bottom_line.setVisibility(View.GONE);
            marginTop = CommonUtils2.dpToPx(12.5f);
            marginBottom = CommonUtils2.dpToPx(18f);
        } else if (isLast) {
            view_bottom_line.setVisibility(View.GONE);
            marginBottom = CommonUtils2.dpToPx(18f);
        } else {
            view_bottom_line.setVisibility(View.VISIBLE);
            if (isFirst) {
                marginTop = CommonUtils2.dpToPx(12.5f);
            }
        }
        layoutParams.setMargins(0, marginTop, 0, marginBottom);
        ll_work_experience.addView(item_view, layoutParams);
    }

    /**
     * 头像
     *
     * @param urlString
     */
    public void setHeaderImage(String urlString) {
        tv_touxiang_tishi.setVisibility(View.GONE);
        FrescoHelper.setImage(sdv_touxiang, urlString);
    }

    /**
     * Sets an in-memory bitmap directly on the avatar view and hides the hint, skipping Fresco's
     * loading.
     */
    public void setHeaderImage(Bitmap bitmap) {
        sdv_touxiang.setImageBitmap(bitmap);
        tv_touxiang_tishi.setVisibility(View.GONE);
    }

    /**
     * flag is passed straight to setVisibility, so it takes a View constant such as VISIBLE or
     * GONE. The send button and rl_free_tips always change together, and only tv_send_resume is
     * checked for null.
     */
    public void setSendVisOrGone(int flag) {
        if (tv_send_resume != null) {
            tv_send_resume.setVisibility(flag);
            rl_free_tips.setVisibility(flag);
        }
    }
}
