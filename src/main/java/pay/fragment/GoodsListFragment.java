/*
 * Shows a goods or textbook list web page in a fragment with a native title bar and a day/night
 * theme. onCreateView reads skuId, credentials, course id and the night flag from the arguments,
 * then loads the page and applies the colours. With no arguments, or with a skuId of 0, it returns
 * the bare layout. loadGoodsWebPage builds a new AgentWeb and a new GoodsJsBridge, registered as
 * "supportJs", each time it runs, and hands the bridge whatever detail listener was set. The back
 * button broadcasts a close action within the app's own package.
 */
package pay.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import pay.clientZfb.R;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;

/**
 * 商品列表页
 */

public class GoodsListFragment extends Fragment {

    /**
     * Null until loadGoodsWebPage first runs and replaced on each call after that, which is why
     * the lifecycle methods check it.
     */
    AgentWeb agentWeb;
    RelativeLayout topBar;
    TextView titleView;
    View topLine;
    /**
     * Overlay that covers the web page in night mode; hidden 50 ms after each page finishes
     * loading.
     */
    View contentView;
    GoodsJsBridge jsBridge;
    OnGoodsDetailListener goodsDetailListener;

    /**
     * 页面日夜间切换
     * <p>
     * isNight：切换成日间还是夜间，true-夜间 false-日间
     */
    public void applyDayNightMode(boolean isNight) {
        // Does nothing until onCreateView has found the views and a page has been loaded.
        if (topBar != null && titleView != null && agentWeb != null) {
            if (isNight) {
                topBar.setBackgroundColor(Color.parseColor("#000000"));
                titleView.setTextColor(Color.parseColor("#ffffff"));
                topLine.setBackgroundColor(Color.parseColor("#1F1E1E"));
                // The page takes 0 for night and 1 for day, the same encoding as the
                // dayNightChange value placed in the URL.
                agentWeb.getJsAccessEntrace().quickCallJs("Hybrid.dayNightChange(0)");
            } else {
                topBar.setBackgroundColor(Color.parseColor("#ffffff"));
                titleView.setTextColor(Color.parseColor("#333333"));
                topLine.setBackgroundColor(Color.parseColor("#dcdcdc"));
                agentWeb.getJsAccessEntrace().quickCallJs("Hybrid.dayNightChange(1)");
            }
        }
    }

    /**
     * Receives a Bundle holding the clicked item's id as a string under "comId".
     */
    public interface OnGoodsDetailListener {
        void onGoodsDetail(Bundle args);
    }

    /**
     * 商品列表页点击商品回调
     */
    public void setGoodsDetailListener(OnGoodsDetailListener detailListener) {
        this.goodsDetailListener = detailListener;
        // jsBridge is only created in loadGoodsWebPage; before a page loads the listener is kept
        // and handed to the bridge when it is created.
        if (jsBridge != null) {
            jsBridge.setGoodsDetailImpl(detailListener);
        }
    }


    /*
     * 加载商品列表页
     * 商品列表页和教材列表页使用此方法
     * 打开教材列表页时需要传课程id
     *
     * rootView 父容器
     * skuId 商品列表skuId
     * userId 用户id
     * psw 用户密码
     * useToken 用户token
     * deviceToken 设备token
     * dayNightChange 日夜间参数，0-夜间 1-日间
     * courseId 课程id
     * */
    public void loadGoodsWebPage(
            RelativeLayout rootView, int skuId, int userId, String psw, String useToken, String deviceToken, final int dayNightChange, final String courseId) {
        // The URL carries skuId as a string, courseId and the day/night flag, plus fixed
        // half-screen and key fields; the credentials go straight to getWapUrl with type "1".
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setSku(skuId + "");
        wapLoginFree.setHalfScreen("1");
        wapLoginFree.setXn_key("2");
        wapLoginFree.setCourseId(courseId);
        wapLoginFree.setDayNightChange(dayNightChange);
        String url = WapJumpUtils.getWapUrl(userId, psw, useToken, deviceToken, "1", wapLoginFree);
        //加载web
        if (agentWeb != null) {
            // The previous page is destroyed before its container is cleared, so a reload leaves
            // no old web view running.
            agentWeb.getWebLifeCycle().onDestroy();
        }
        rootView.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Each call builds a new AgentWeb; the earlier one is destroyed above.
        agentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent(rootView, params)
                .useDefaultIndicator()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Hides the overlay just after each page finishes; in day mode it is
                        // already GONE, so this matters only at night.
                        contentView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                contentView.setVisibility(View.GONE);
                            }
                        }, 50);
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // A certificate error cancels the load.
                        handler.cancel();
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(url);
        //设置js桥接对象
        jsBridge = new GoodsJsBridge(getActivity());
        // Copying the stored listener in means a listener set before the load still receives item
        // clicks.
        if (goodsDetailListener != null) {
            jsBridge.setGoodsDetailImpl(goodsDetailListener);
        }
        // Page scripts reach the bridge under the name supportJs.
        agentWeb.getJsInterfaceHolder().addJavaObject("supportJs", jsBridge);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pm_fragment_goods_list, container, false);
        //父容器
        RelativeLayout rootView = view.findViewById(R.id.rl_content);
        //顶部标题栏
        topBar = view.findViewById(R.id.rl_top);
        titleView = view.findViewById(R.id.tv_title);
        topLine = view.findViewById(R.id.view_top_line);
        contentView = view.findViewById(R.id.view_content);
        //返回按钮
        RelativeLayout back = view.findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭页面
                Intent intent = new Intent();
                // setPackage limits the broadcast to receivers in this app; the action is the
                // package name plus ".payment.closeFragment".
                intent.setPackage(getActivity().getPackageName());
                intent.setAction(getActivity().getPackageName() + ".payment.closeFragment");
                getActivity().sendBroadcast(intent);

            }
        });

        Bundle args = getArguments();
        // In this case nothing is loaded and the title bar keeps the layout's own colours.
        if (args == null || args.getInt("skuId", 0) == 0) {
            return view;
        }
        int skuId = args.getInt("skuId", 0);
        int userId = args.getInt("userId");
        String psw = args.getString("psw");
        String useToken = args.getString("token");
        String deviceToken = args.getString("deviceId");
        String courseId = args.getString("courseId");
        // openNightMode true gives 0 (night); false or absent gives 1 (day).
        int dayOrNight = args.getBoolean("openNightMode", false) ? 0 : 1;
        // The back button stays visible unless isShowClose is explicitly false.
        boolean isShowClose = args.getBoolean("isShowClose", true);
        if (!isShowClose) {
            back.setVisibility(View.GONE);
        }
        // At night the overlay starts visible, so the page stays covered until onPageFinished
        // hides it.
        if (dayOrNight == 0) {
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }

        loadGoodsWebPage(rootView, skuId, userId, psw, useToken, deviceToken, dayOrNight, courseId);
        // Runs after loadGoodsWebPage because applyDayNightMode returns early while agentWeb is
        // null.
        applyDayNightMode(dayOrNight == 0);

        return view;
    }

    @Override
    public void onDestroyView() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, an already loaded page is scrolled by one pixel;
        // before any load nothing happens.
        if (isVisibleToUser) {
            //可见时让webview滚动1像素
            if (agentWeb != null) {
                agentWeb.getWebCreator().getWebView().scrollBy(0, 1);
            }
        }
    }
}
