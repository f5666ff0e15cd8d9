/*
 * A Retrofit callback that writes into OlqbankTestingFragment's fields. It stores the first
 * advertisement, loads its image URL with Glide into the header image after passing it through
 * getStringReplaceCN, and makes the image visible.
 */
package com.example.duia.olqbank.ui.fragment;

import android.view.View;

import com.bumptech.glide.Glide;
import com.example.duia.olqbank.bean.PushMessageInfo;
import com.lanlevio.base.pojo.entity.basemodel.BaseModle;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The testing page's advertisement: the first one shown in the list's header; none, none shown. */
final class AdvertisementCallback implements Callback<BaseModle<List<PushMessageInfo>>> {
    private final OlqbankTestingFragment fragment;

    AdvertisementCallback(OlqbankTestingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<BaseModle<List<PushMessageInfo>>> call, Response<BaseModle<List<PushMessageInfo>>> response) {
        BaseModle<List<PushMessageInfo>> body = response.body();
        // Returns early if the fragment is detached, the body is null, the state is nonzero, or
        // the list is null or empty; the image then keeps its current visibility.
        if (fragment.getActivity() == null || body == null || body.getState() != 0 || body.getResInfo() == null
                || body.getResInfo().isEmpty()) {
            return;
        }
        fragment.advertisementMsg = body.getResInfo().get(0);
        Glide.with(fragment.context).load(fragment.getStringReplaceCN(fragment.advertisementMsg.getImgUrl()))
                .into(fragment.iv_qbank_home_advertisement);
        fragment.iv_qbank_home_advertisement.setVisibility(View.VISIBLE);
    }

    /**
     * A failed request is ignored, and nothing is shown.
     */
    @Override
    public void onFailure(Call<BaseModle<List<PushMessageInfo>>> call, Throwable t) {
    }
}
