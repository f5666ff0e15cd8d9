/*
 * Shows a product detail web page in a fragment and decides where each link from that page goes.
 * onCreateView reads comId and appType from the arguments, builds the address through getUrl, and
 * hosts it in an AgentWeb view. That view's client sends each link to another app, to
 * PayWebActivity, to the shared PayCreater login callback as a commodity id, or back into the web
 * view. The fragment registers with the event bus in onCreate and unregisters in onDestroy, so
 * while it lives a RefreshEvent reloads the same address. Pause, resume and view destruction are
 * passed on to the AgentWeb lifecycle, which onCreateView must have created first.
 */
package pay.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pay.clientZfb.R;
import pay.clientZfb.paypost.creater.CallBack;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.CommonUtils;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;
import com.evdanix.tool_core.helper.EventBusHelper;
import pay.webview.PayWebActivity;

/*
 * 教材详情fragment
 * */
public class BookDetailFragment extends Fragment {

    /**
     * Set once in onCreateView and used by RefreshFragment and the lifecycle overrides.
     */
    AgentWeb agentWeb;
    /**
     * Commodity id taken from the arguments; getUrl copies it into the request, so it must be set
     * before getUrl runs.
     */
    String comId;
    int appType;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pm_fragment_book_detail, container, false);
        final RelativeLayout rootView = view.findViewById(R.id.rl_content);
        final Bundle args = getArguments();
        // Both fields are assigned before getUrl is called because getUrl reads them.
        comId = args.getString("comId");
        appType = args.getInt("appType");
        String url = getUrl();
        // Empties the container so it holds only the new web view.
        rootView.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        agentWeb = AgentWeb.with(getActivity())//传入Activity or Fragment
                .setAgentWebParent(rootView, params)
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(new WebViewClient(){
                    // Newer platforms call this overload; it reduces the request to a URL string
                    // and hands it to the string overload. It always returns true, so the web view
                    // never loads a link on its own.
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
                        if (webResourceRequest == null || webResourceRequest.getUrl() == null) {
                            return true;
                        }
                        String url = webResourceRequest.getUrl().toString();
                        if (!CommonUtils.checkString(url)) {
                            return true;
                        } else {
                            // The delegate's return value is ignored; any loading is done inside
                            // it through view.loadUrl.
                            shouldOverrideUrlLoading(view, url);
                            return true;
                        }
                    }
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // A URL that fails CommonUtils.checkString is consumed without loading.
                        if (!CommonUtils.checkString(url)) {
                            return true;
                        }
                        try {
                            // Links whose scheme is not http or https go to another app through
                            // ACTION_VIEW when one can handle them and are dropped otherwise;
                            // either way the web view does not load them.
                            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                if (isIntentResolvable(getActivity(), intent)) {
                                    startActivity(intent);
                                }
                                return true;
                            }
                        } catch (Exception e) {
                            // If building or starting the intent throws, returning false lets the
                            // web view handle the URL itself.
                            return false;
                        }
                        //下单确认、淘宝、天猫相关的地址使用新页面打开
                        if (url.contains(".school.example/bookOrder/confirmRoute")||
                                url.contains("taobao.com")||
                                url.contains(".tmall.com")) {
                            // Matched pages open in PayWebActivity. Before the activity starts,
                            // the shared PayCreater singleton is flagged for a book payment and,
                            // unless appType is 0, is given this fragment's appType.
                            Intent intent = new Intent(getActivity(), PayWebActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("urlType",43);
                            intent.putExtra("isFinish",true);
                            intent.putExtra("isBookFragment",true);
                            PayCreater.getInstance().setBookPay(true);
                            // A missing appType key reads as 0, and in that case the singleton
                            // keeps its earlier value.
                            if (appType != 0) {
                                PayCreater.getInstance().appType = appType;
                            }
                            getActivity().startActivity(intent);
                            return true;
                        } else {
                            Pattern pattern=null;
                            String decodedUrl=null;
                            try {
                                decodedUrl=url.replaceAll("%20","\\+")
                                        .replaceAll(":","%3A")
                                        .replaceAll("/","%2F");

                                decodedUrl=URLDecoder.decode(decodedUrl,"utf-8");
                                //进行正则匹配整个url
                                pattern=Pattern.compile("\\{.*\\}",Pattern.CASE_INSENSITIVE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Matcher matcher=null;
                            if(pattern!=null){
                                // The greedy pattern spans from the first '{' to the last '}' in
                                // the decoded URL.
                                matcher=pattern.matcher(decodedUrl);
                            }
                            if(matcher!=null&&matcher.find()){
                                String comhintJosnStr=matcher.group();
                                JSONObject commodityHintJsonObject;
                                try {
                                    // Text between braces that is not valid JSON makes the URL
                                    // load normally instead.
                                    commodityHintJsonObject=JSON.parseObject(comhintJosnStr);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    view.loadUrl(url);
                                    return true;
                                }
                                String comId=commodityHintJsonObject.getString("comId");//商品id

                                CallBack callBack=PayCreater.getInstance().callBack;
                                // A URL carrying a valid JSON object is never loaded, even when comId is
                                // empty; with an id it is handed to the login callback as a
                                // commodity task.
                                if(CommonUtils.checkString(comId)){
                                    // The bundle asks the host, through the login callback, to run
                                    // a scheme task that opens commodity comId from the book
                                    // detail page.
                                    Bundle b=new Bundle();
                                    b.putString("type","exampleapp");
                                    b.putString("task","scheme");
                                    b.putString("taskdata","commodity");
                                    b.putBoolean("isBoookDetail",true);
                                    b.putString("commodityid",comId);
                                    callBack.login(b);
                                    Log.d("payment","拦截-finish");
                                }
                            } else {
                                view.loadUrl(url);
                            }
                            // Every path in this branch returns true, so pages load only through
                            // the explicit view.loadUrl calls.
                            return true;
                        }
                    }
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Any certificate error cancels the load instead of letting it proceed.
                        handler.cancel();
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready().go(url);

        return view;
    }

    /**
     * Builds the page address. It sets the book-pay flag on PayCreater, then packs comId and
     * appType into a WapLoginFree for WapJumpUtils.getWapUrl with type "43". Every refresh
     * therefore sets the flag again.
     */
    private String getUrl() {
        PayCreater.getInstance().setBookPay(true);
        String url;
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setComId(comId);
        wapLoginFree.setAppType(appType);
        url = WapJumpUtils.getWapUrl("43", wapLoginFree);
        return url;
    }

    /**
     * 监听是否需要刷新页面
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshFragment(RefreshEvent event){
        // Reloads only after the web view exists and comId passes checkString; otherwise the event
        // is ignored. ThreadMode.MAIN keeps the web view call on the UI thread.
        if (event != null) {
            if (agentWeb != null) {
                if (CommonUtils.checkString(comId)) {
                    agentWeb.getWebCreator().getWebView().loadUrl(getUrl());
                }
            }
        }
    }

    public boolean isIntentResolvable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY limits the result to activities that accept the default category, the
        // same set that startActivity can reach with this implicit intent. An empty list returns
        // false, and the caller then skips startActivity.
        List<ResolveInfo> info = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info.size() > 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy, so the fragment stays subscribed across view
        // recreation.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroyView() {
        // The web view is torn down before the fragment releases its own view.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }
}
