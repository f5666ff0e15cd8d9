/*
 * Shows a bottom-anchored dialog that embeds an AgentWeb web view, 394 dp high, and loads the url
 * given through setUrl. Navigation is intercepted: links whose address contains either shop detail
 * pattern open PayWebViewActivity with that link and close the dialog, while every other link is
 * loaded in the same web view. The url is written to the saved instance state and read back when
 * the dialog is recreated. Clicking the back view or the content layout dismisses the dialog.
 */
package duia.lorlevia.core.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.ChromeClientCallbackManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DialogListeners.DialogClickListener;
import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.webview.PayWebViewActivity;
import duia.lorlevia.duiacore.R;

/**
 * 课后评价
 */
@NBSInstrumented
public class ClassEvaluateDialog extends BaseDialogHelper implements DialogClickListener {

    /**
     * The context is supplied by the caller through setContext and is used to start
     * PayWebViewActivity; the fragment's activity is used when it is not set.
     */
    private Context context;
    /**
     * Page to open. It must be set before the dialog's activity is created, because
     * onActivityCreated passes it straight to AgentWeb.go.
     */
    private String url;

    public ClassEvaluateDialog() {
    }

    /**
     * Preconfigured instance: the back key cancels it, touches outside do not, and it sits at the
     * bottom of the screen.
     */
    public static ClassEvaluateDialog getInstance() {
        ClassEvaluateDialog dialog = new ClassEvaluateDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(android.view.Gravity.BOTTOM);
        return dialog;
    }

    public ClassEvaluateDialog setContext(Context context){
        this.context = context;
        return this;
    }

    public ClassEvaluateDialog setUrl(String url){
        this.url = url;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_evaluate, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The saved value is used only when no url was set. That covers a dialog recreated by the
        // system, whose field starts out null.
        if (url == null && savedInstanceState != null) {
            url = savedInstanceState.getString("url");
        }
        View view = getView();

        // 获取父容器RelativeLayout
        RelativeLayout mLinearLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        // 创建LayoutParams
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, StringUtils2.dp2px(394.0F));
        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        AgentWeb.with(getActivity())//传入Activity
                .setAgentWebParent(mLinearLayout, mLayoutParams)//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第2个参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应 。
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                    }
                }) //设置 Web 页面的 title 回调
                .setWebViewClient(new WebViewClient(){
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view,
                                                            WebResourceRequest request) {
                        //这段方法在API 21及以上才有效
                        if (request != null && request.getUrl() != null) {
                            // This local url shadows the dialog's url field, and from here down it
                            // refers to the requested link.
                            String url = request.getUrl().toString();
                            if (StringUtils2.isUrl(url)) {
                                // Requests from API 21 onward are sent to the String overload
                                // below. Any request that fails isUrl is swallowed, because true
                                // is returned without loading it.
                                shouldOverrideUrlLoading(view, url);
                            }
                        }
                        return true;
                    }
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view,
                                                            String url) {
                        if (url.contains("item.shop.example/c") || url.contains("item.test.shop.example/c")) {//商城详情
                            // Uses the context given through setContext, or else the hosting
                            // activity.
                            Context ctx = context != null ? context : getActivity();
                            Intent intent = new Intent(ctx, PayWebViewActivity.class);
                            intent.putExtra("url", url);
                            ctx.startActivity(intent);
                            // The dialog is closed only after the new activity has been started.
                            dismiss();
                            return true;
                        } else {
                            //使应用可以处理链接地址url的跳转
                            view.loadUrl(url);
                        }

                        //确定url的加载方式
                        return true;
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.strict)//校验做了的拦截,避免不安全的链接
                .closeWebViewClientHelper()
                .createAgentWeb()//创建AgentWeb
                .ready()
                .go(url);

        // Both the back view and the outer content layout are bound to this dialog's onClick,
        // which dismisses the dialog for either one.
        RelativeLayout backTv = (RelativeLayout) view.findViewById(R.id.iv_back);
        ClickHelper.bindClick(backTv, this);

        RelativeLayout contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content_layout);
        ClickHelper.bindClick(contentLayout, this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restore in onActivityCreated under the same "url" key.
        outState.putString("url", url);
    }

    @Override
    public void onClick(View v) {
        // Every bound view goes through the same path, so any click simply closes the dialog.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
