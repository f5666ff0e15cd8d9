package duia.lorlevia.core.impl;

import java.util.List;

import duia.lorlevia.core.model.BannerEntity;

/** The banners of one sku (from the server or its cache), or that there are none. */
public interface BannerListener {
    void onSuccess(long skuId, List<BannerEntity> banners);

    void onFail(long skuId);

    void onError(long skuId);
}
