/*
 * Side menu fragment for MainBuildActivity that shows the activity's course SKU list with one SKU
 * highlighted, the logged-in user's avatar and name, and the chosen college. When its view is
 * created and a user is logged in, it sends one class-info request per SKU and then one VIP query
 * with all SKU codes joined by commas. Each onResume re-reads the SKU, college and SKU list from
 * the host activity, rebuilds the list adapter and refreshes the login header, so the menu
 * reflects changes made elsewhere. Clicks on the header or the college row open other screens and
 * are reported to Umeng.
 */
package com.evdanix.lorlevia.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.lorlevia.entity.business.user.Users;
import com.lanlevio.base.pojo.entity.business.video.CourseSKU;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.ClassesApi;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.http.HttpAsyncUtil;
import com.evdanix.tool_core.view.CircleImageView;
import com.evdanix.lorlevia.ui.base.ViewHolderUtil;
import com.evdanix.lorlevia.ui.user.LoginActivity;
import com.evdanix.lorlevia.ui.welcome.SelectObjectActivity;
import com.evdanix.lorlevia.util.CourseSkuUtil;
import com.evdanix.lorlevia.util.StringCheckUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import duia.common.image.loader.ImageLoadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 侧滑菜单内容Fragment
 */
@NBSInstrumented
public class MenuFragment extends BaseFragment implements View.OnClickListener{

    @ViewInject(R.id.lv_content_type)
    private ListView lv_content_type;
    @ViewInject(R.id.tv_sort_college)
    private TextView tv_sort_college;
    @ViewInject(R.id.iv_user_photo)
    private CircleImageView iv_user_photo;
    @ViewInject(R.id.iv_user_login)
    private TextView iv_user_login;
    @ViewInject(R.id.rl_college)
    private RelativeLayout rl_college;

    private boolean hasChoose;
    /**
     * Rows shown by the adapter; replaced wholesale in onCreateView and onResume from the host
     * activity's list.
     */
    List<CourseSKU> array = new ArrayList<>();
    Context ctx;
    /**
     * Dictionary code of the SKU to highlight; first read from preferences, then overwritten with
     * the activity's SKU id on every resume.
     */
    int currSkuId;
    SkuMenuAdapter adapter;
    SharedPreferences sp;
    /**
     * Receives the delayed message posted after the college selection screen is opened.
     */
    private Handler handler = new MenuHandler(MenuFragment.this);
    private int skuId;
    private String collegeName;
    /**
     * Collects each SKU dic code followed by a comma, e.g. codes 5 and 12 give "5,12,", which
     * becomes the skuIds argument of the VIP query.
     */
    StringBuilder builder = new StringBuilder();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be MainBuildActivity or this cast throws; these values are read again in
        // onResume.
        MainBuildActivity act = (MainBuildActivity) getActivity();
        skuId = act.getSkuId();
        collegeName = act.getCollegeName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.duia_fragment_menu, container,false);
        ViewUtils.inject(this,root);
        ctx = inflater.getContext();
        sp = ctx.getSharedPreferences("SKU_MSG_CONTENT", Context.MODE_PRIVATE);
        // 0 is the highlight code used when nothing was stored; onResume replaces it.
        currSkuId = sp.getInt("selectSkuId", 0);
        array = CourseSkuUtil.toCourseSkus(((MainBuildActivity) getActivity()).initSkuList());
        // Needs ctx and array set above; the network requests run once per view creation, not on
        // every resume.
        prepareCollegeData();
        return root;
    }

    private void initData() {
        iv_user_login.setOnClickListener(this);
        iv_user_photo.setOnClickListener(this);
        rl_college.setOnClickListener(this);
    }

    private void initLogin() {
        // Three outcomes: no user, the user flag set but no stored record (shown exactly like
        // logged out), or a user record whose name and avatar are shown.
        if (!LorleVia.getInstance().hasCurrentUser()) {
            iv_user_login.setText(R.string.click_login_text);
            iv_user_login.setVisibility(View.VISIBLE);
            iv_user_photo.setImageResource(R.drawable.shouye_sku_unlogin);
        } else {
            Users users = LorleVia.getInstance().queryCurrentUser();
            if (users != null) {
                if (!TextUtils.isEmpty(users.getPicUrl())) {
                    // A doubled slash before r in the stored path is collapsed before the full
                    // file URL is built; the logged-out image is passed as the placeholder.
                    ImageLoadUtil.displayImage(HttpAsyncUtil.getFileUrl(users.getPicUrl().replace("//r", "/r")), iv_user_photo, R.drawable.shouye_sku_unlogin);
                } else {
                    iv_user_photo.setImageResource(R.drawable.shouye_sku_unlogin);
                }
                iv_user_login.setText(users.getUsername());
            } else {
                iv_user_login.setText(R.string.click_login_text);
                iv_user_login.setVisibility(View.VISIBLE);
                iv_user_photo.setImageResource(R.drawable.shouye_sku_unlogin);
            }
        }
    }

    private void initView() {
        // A new adapter is created on every resume so the list binds to the freshly reloaded
        // array.
        adapter = new SkuMenuAdapter();
        lv_content_type.setAdapter(adapter);
        lv_content_type.setOnItemClickListener(new MenuItemClickListener(MenuFragment.this));
    }

    private void getMentClassVip() {
        // Precondition: a current user exists; prepareCollegeData checks this before calling.
        String skuIds = builder.toString();
        new ClassesApi().queryClassVip(LorleVia.getInstance().queryCurrentUser().getId(), skuIds, 0, new ClassVipCallback(MenuFragment.this, ctx));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_user_login:
            case R.id.iv_user_photo:
                // Logged-in users are switched to tab 3 of the host and the side menu is toggled;
                // everyone else gets the login screen.
                if (LorleVia.getInstance().hasCurrentUser()) {
                    ((MainBuildActivity) getActivity()).changeTab(3);
                    ((MainBuildActivity) getActivity()).toggle();
                } else {
                    startActivity(new Intent(ctx, LoginActivity.class));
                }
                //友盟统计
                MainBuildActivity act = (MainBuildActivity) getActivity();
                // The event is sent whether or not the user was logged in, tagged with the current
                // SKU name and the fixed side-menu source label.
                Map<String, String> map_login = new HashMap<String, String>();
                map_login.put("login_summary_sku", act.getSkuName());
                map_login.put("login_summary_source", "侧滑");
                map_login.put("login_summary_sku_source", act.getSkuName() + " + " + "侧滑");
                MobclickAgent.onEvent(ctx, "login_summary", map_login);
                break;
            case R.id.rl_college:
                //学院刷新
                Intent intent = new Intent(ctx, SelectObjectActivity.class);
                // SelectObjectActivity receives the extra xiugai set to 1.
                intent.putExtra("xiugai", 1);
                startActivity(intent);
                //侧滑菜单里学院切换统计
                MobclickAgent.onEvent(ctx, "sku_college_menu", collegeName);
                // Message 22136 reaches MenuHandler 500 ms later, after the selection screen has
                // been started.
                handler.sendEmptyMessageDelayed(22136, 500);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onResume() {
        super.onResume();
        MainBuildActivity act = (MainBuildActivity) getActivity();
        skuId = act.getSkuId();
        collegeName = act.getCollegeName();

        array = CourseSkuUtil.toCourseSkus(act.initSkuList());
        // Replaces the preference value from onCreateView, so the highlight follows the host
        // activity's current SKU.
        currSkuId = skuId;
        tv_sort_college.setText(collegeName);
        hasChoose = sp.getBoolean("hasChoose", false);
        initView();
        initLogin();
        // Listeners are attached again on every resume; each set call replaces the previous
        // listener.
        initData();
        // Paired with onPageEnd in onPause for Umeng page timing.
        MobclickAgent.onPageStart("MenuFragment");
    }

    private void prepareCollegeData() {
        // Skipped entirely when nobody is logged in or the SKU list is null or empty, so neither
        // the per-SKU requests nor the VIP query are sent.
        if (LorleVia.getInstance().queryCurrentUser() != null && array!=null  && array.size() > 0) {
            for (CourseSKU sku : array) {
                // One class-info request per SKU, keyed by its dic code, each with its own
                // callback.
                new ClassesApi().queryClassInfo(LorleVia.getInstance().queryCurrentUser().getId(), sku.getDicCode(), new SkuCodeCallback(MenuFragment.this, ctx));
                builder.append(sku.getDicCode()+",");
            }
            getMentClassVip();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MenuFragment");
    }

    class SkuMenuAdapter extends BaseAdapter{
        private SkuMenuAdapter() {
        }

        @Override
        public int getCount() {
            // A null array gives an empty list instead of an exception.
            return array != null ? array.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return array.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View result;
            if (convertView == null) {
                // Rows are recycled; ViewHolderUtil.findView looks up the child views on whichever
                // row is reused.
                result = LayoutInflater.from(ctx).inflate(R.layout.duia_layout_item_menu, parent, false);
            } else {
                result = convertView;
            }

            ImageView icon = (ImageView) ViewHolderUtil.findView(result, R.id.iv_menu_item);
            TextView name = (TextView) ViewHolderUtil.findView(result, R.id.tv_menu_item);
            LinearLayout backgrounds = (LinearLayout) ViewHolderUtil.findView(result, R.id.ll_background_item);
            CourseSKU item = array.get(position);
            // An id of -1 hides the icon and name, but the row itself stays in the list.
            if (item.getId()!=-1) {
                icon.setVisibility(View.VISIBLE);
                name.setVisibility(View.VISIBLE);
                // The highlight compares against the dic code, not the id; e.g. currSkuId 5
                // darkens the row whose dic code is 5.
                if (currSkuId==(item.getDicCode())) {
                    backgrounds.setBackgroundResource(R.drawable.shouye_chehua_dianji_shense);
                    name.setText(item.getDicName());
                } else {
                    backgrounds.setBackgroundResource(R.drawable.shouye_chehua_dianji_2b2d33);
                    name.setText(item.getDicName());
                }
                String imageUrl = HttpAsyncUtil.getFileUrl("/sku/icon/sku" + item.getDicCode() + "@2x.png");
                //图标加载
                if (!StringCheckUtil.isBlank(imageUrl)) {
                    try {
                        // The URL is stored as the view tag, so a recycled row already showing
                        // this icon is not loaded again.
                        if (!imageUrl.equals(icon.getTag())) {
                            icon.setTag(imageUrl);
                            ImageLoadUtil.displayImage(imageUrl, icon, R.drawable.shouye_duia);
                        }
                    } catch (Exception e) {
                        icon.setImageResource(R.drawable.shouye_duia);
                    }
                } else {
                    icon.setImageResource(R.drawable.shouye_duia);
                }
            } else {
                icon.setVisibility(View.GONE);
                name.setVisibility(View.GONE);
            }

            return result;
        }
    }
}
