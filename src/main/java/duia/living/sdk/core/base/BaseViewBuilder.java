package duia.living.sdk.core.base;

import android.view.View;
import android.widget.ImageView;

/**
 * The views of a live or replay room that its start-up steps fill in: the follow icon and the
 * goods picture with its frame.
 */
public class BaseViewBuilder {

    private ImageView iv_guanzhu;
    private ImageView iv_living_goods;
    private View living_goods_cl;

    public ImageView getIv_guanzhu() {
        return iv_guanzhu;
    }

    public void setIv_guanzhu(ImageView iv_guanzhu) {
        this.iv_guanzhu = iv_guanzhu;
    }

    public ImageView getIv_living_goods() {
        return iv_living_goods;
    }

    public void setIv_living_goods(ImageView iv_living_goods) {
        this.iv_living_goods = iv_living_goods;
    }

    public View getLiving_goods_cl() {
        return living_goods_cl;
    }

    public void setLiving_goods_cl(View living_goods_cl) {
        this.living_goods_cl = living_goods_cl;
    }
}
