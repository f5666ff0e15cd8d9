/*
 * Shows the homework subjects for the current user and course SKU. For a VIP user, the first
 * resume fetches homework on a background thread. It stores the server state in default
 * SharedPreferences under "is_overRude", saves the returned subjects through
 * OnlineHomeWorkSubjectDao, then rebuilds the list on the UI thread from that DAO. Later resumes
 * skip the request and rebuild from stored data. Non-VIP users see a web page from NoVipWebLoader
 * and a consult button instead, and a stored state of -2 replaces the list with a notice that the
 * teacher has taken the homework back.
 */
package com.evdanix.online_qbank.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.api.OnlineApiClient;
import com.evdanix.online_qbank.bean.OnlineGetHomeWorkBean;
import com.evdanix.online_qbank.bean.OnlineHomeWorkSubject;
import com.evdanix.online_qbank.db.OnlineHomeWorkSubjectDao;
import com.evdanix.online_qbank.ui.Online_qbankHomeworkPaperList_;
import com.evdanix.online_qbank.util.NoVipWebLoader;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.Users;
import com.example.duia.olqbank.db.UserInfo_DB;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;
import com.example.duia.olqbank.util.ToastHelper;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;

@EFragment
public class Online_qbankHomeworkList extends OlqbankBaseFragment {
    ListView lv_olqbank_homeworklist;
    List<OnlineHomeWorkSubject> subjectList;
    OnlineGetHomeWorkBean onlineGetHomeWorkBean;
    LinearLayout ll_layout_show_no;
    TextView tv_show;
    LinearLayout user_noVip;
    Button jump_xiaoneng;
    WebView userno_vip_webview;
    ///第一次加载数据   进来需要请求数据一次 网络请求  以后就直接加载数据了
    boolean is_first_loding = true;

    @Background
    public void gethomework() {
        try {
            // Blocking call that returns the body directly, which is only acceptable because
            // gethomework runs off the main thread; on an exception the field keeps its previous
            // value.
            onlineGetHomeWorkBean = OnlineApiClient.getService().getHomeWork(CourseConfig.getUserId(), CourseConfig.getSku().getSkuCode()).execute().body();
        } catch (Exception e) {
            show_Toast();
        }
        if (onlineGetHomeWorkBean == null) {
            show_Toast();
        } else if (onlineGetHomeWorkBean.getState() != 0 && onlineGetHomeWorkBean.getState() != -2) {
            show_Toast();
        }
        // The state is persisted rather than kept on the bean because update_listview reads it
        // back from preferences, which lets a later resume without a request still honour the last
        // state.
        if (onlineGetHomeWorkBean != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor edit = sp.edit();
            edit.putInt("is_overRude", onlineGetHomeWorkBean.getState());
            edit.commit();
        }
        // Subjects are saved only when resInfo is present; otherwise the list shows whatever the
        // DAO already holds.
        if (onlineGetHomeWorkBean != null && onlineGetHomeWorkBean.getResInfo() != null) {
            OnlineHomeWorkSubjectDao subjectDao = new OnlineHomeWorkSubjectDao();
            subjectDao.saveHomeWorkSubject(onlineGetHomeWorkBean.getResInfo());
        }
        // Reached on every path, including failure, so the progress dialog opened in
        // initData_homework gets dismissed.
        update_listview();
    }

    @UiThread
    public void show_Toast() {
        ToastHelper.show(context, "网络连接失败");
        fragment_dismissProgressDialog();
    }

    @UiThread
    public void update_listview() {
        fragment_dismissProgressDialog();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to 0 when nothing has been stored yet, which leads to the normal list path.
        int is_overRude = sp.getInt("is_overRude", 0);
        if (is_overRude == -2) {
            ll_layout_show_no.setVisibility(View.VISIBLE);
            tv_show.setText("老师已将家庭作业收回\n题库还有许多新题试卷值得练练手哦~");
        } else {
            // Reads from the local DAO, not from the response bean, so the same method serves both
            // the first load and later resumes.
            subjectList = new OnlineHomeWorkSubjectDao().get_OnlineHomeWorkSubjectList();
            if (subjectList == null || subjectList.size() == 0) {
                ll_layout_show_no.setVisibility(View.VISIBLE);
                tv_show.setText("家庭作业暂无题目");
            } else {
                ll_layout_show_no.setVisibility(View.GONE);
                // The adapter reads subjectList directly, and so does the item click handler,
                // which keeps list positions and subject indices aligned.
                SubjectAdapter adapter = new SubjectAdapter();
                lv_olqbank_homeworklist.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-checks the user and VIP status before showing either the homework list
        // or the non-VIP page.
        initData_homework();
    }

    @ItemClick
    public void lv_olqbank_homeworklist(int position) {
        // The position indexes subjectList, and the chosen subject's id is passed to the paper
        // list screen as "subject_code".
        startActivity(new Intent(context, Online_qbankHomeworkPaperList_.class).putExtra("subject_code", subjectList.get(position).getId()));
    }

    class SubjectAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return subjectList.size();
        }

        @Override
        public Object getItem(int position) {
            return subjectList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homework_list, null, false);
            TextView subject = (TextView) convertView.findViewById(R.id.online_homework_item);
            subject.setText(subjectList.get(position).getHomework_subject_name());
            return convertView;
        }
    }

    @Override
    public View initView() {
        // The views looked up here are the fields the other methods use, so they are null until
        // this has run.
        view = View.inflate(context, R.layout.fragment_online_qbank_homework_list, null);
        lv_olqbank_homeworklist = (ListView) view.findViewById(R.id.lv_olqbank_homeworklist);
        ll_layout_show_no = (LinearLayout) view.findViewById(R.id.ll_layout_show_no);
        user_noVip = (LinearLayout) view.findViewById(R.id.userno_vip_layout);
        jump_xiaoneng = (Button) view.findViewById(R.id.jump_xiaoneng);
        userno_vip_webview = (WebView) view.findViewById(R.id.userno_vip_webview);
        tv_show = (TextView) view.findViewById(R.id.tv_show);
        return view;
    }

    @Click
    public void jump_xiaoneng() {
        // Analytics event for the consult button: "sku" holds the SKU name and "total" holds the
        // same name plus the action label.
        HashMap<String, String> map = new HashMap();
        map.put("type","咨询");
        map.put("sku",""+ CourseConfig.getSku().getSkuName());
        map.put("total", CourseConfig.getSku().getSkuName() + " + 咨询");

        MobclickAgent.onEvent(context, "tiku_homw_work_android",map);
        NoVipWebLoader.openConsult(context);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initData_homework() {
        // When the in-memory config has no user, the user is restored from the local database; if
        // none is stored, the method returns without changing any view.
        if (CourseConfig.getUser() == null) {
            try {
                Users mUsers = UserInfo_DB.getDB(CourseConfig.getContext()).findFirst(Users.class);
                if (mUsers == null) {
                    return;
                }
                CourseConfig.setUser(mUsers);
                CourseConfig.setUserId(mUsers.getId());
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        // A vip value of "0" selects the non-VIP page; any other value goes on to load homework.
        if (CourseConfig.getUser().getVip().equals("0")) {

            NoVipWebLoader.load(context, userno_vip_webview);

            if (user_noVip != null) {
                user_noVip.setVisibility(View.VISIBLE);
                OnlineConfigAgent onlineConfigAgent = OnlineConfigAgent.getInstance();
                onlineConfigAgent.updateOnlineConfig(context);
                String orther_http = onlineConfigAgent.getConfigParams(context, "NOTSHOWSKU_" + CourseConfig.getSku().getSkuCode());
                // A non-empty online config value under "NOTSHOWSKU_" plus the SKU code hides the
                // consult button for that SKU.
                if (!TextUtils.isEmpty(orther_http)) {
                    jump_xiaoneng.setVisibility(View.GONE);
                }
            }
        } else {
            if (user_noVip != null) {
                user_noVip.setVisibility(View.GONE);
            }
            // The dialog opens before either branch; update_listview and show_Toast each dismiss
            // it.
            fragment_showProgressDialog(context);
            // The flag is cleared before the request starts, so a failed first request is not
            // repeated on later resumes, which only redraw from stored data.
            if (!is_first_loding) {
                update_listview();
            } else {
                is_first_loding = false;
                gethomework();
            }
        }
    }

}
