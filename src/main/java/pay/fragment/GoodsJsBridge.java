/*
 * Lets page JavaScript open a goods detail. Each call checks the id and the network, then passes a
 * Bundle holding the id as a string under "comId" to the PayCreater callback and to an optional
 * listener that GoodsListFragment supplies.
 */
package pay.fragment;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.CommonUtils;

public class GoodsJsBridge {

    public Context context;
    public GoodsListFragment.OnGoodsDetailListener goodsDetailImpl;

    public GoodsJsBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void jumpToGoodsDetail(int comId) {
        if (comId == 0) {
            return;
        }
        // Without a connection a short toast is shown and no callback runs.
        if (!CommonUtils.hasNetWorkConnection(context)) {
            Toast.makeText(context, "请检查您的网络", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle args = new Bundle();
        args.putString("comId", comId + "");
        //java回调
        if (goodsDetailImpl != null) {
            goodsDetailImpl.onGoodsDetail(args);
        }
        //接口回调
        PayCreater.getInstance().callBack.jumpToGoodsDetail(args);
    }

    @JavascriptInterface
    public void jumpToGoodsDetail(String comId) {
        // Ids that fail checkString are dropped.
        if (!CommonUtils.checkString(comId)) {
            return;
        }
        if (!CommonUtils.hasNetWorkConnection(context)) {
            Toast.makeText(context, "请检查您的网络", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle args = new Bundle();
        args.putString("comId", comId);
        //接口回调
        PayCreater.getInstance().callBack.jumpToGoodsDetail(args);
        //java回调
        if(goodsDetailImpl!=null){
            goodsDetailImpl.onGoodsDetail(args);
        }
    }

    public void setGoodsDetailImpl(GoodsListFragment.OnGoodsDetailListener goodsDetailImpl) {
        this.goodsDetailImpl = goodsDetailImpl;
    }

}
