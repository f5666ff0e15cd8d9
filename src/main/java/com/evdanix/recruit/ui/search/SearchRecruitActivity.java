/*
 * On creation it restores the saved history and draws it as tags, and it prefills the box and the
 * city from the launching intent. A typed search and a tapped tag both go through search. search
 * updates and saves the history, starts the result page and finishes this one. The in-memory
 * history list is the one source for the saved string and for the tags, so the two stay in the
 * same order.
 */
package com.evdanix.recruit.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SearchFinishEvent;
import com.evdanix.recruit.ui.result.view.SearchResultActivity;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.SpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The job search input, opened from the job home and from a search result (extras "citiyId",
 * "cityName" and "search_key"): searching opens the result list for the words and city, closes an
 * earlier result list and keeps the words in the search history (last ten, newest first).
 */
public class SearchRecruitActivity extends DActivity {
    /**
     * Preferences file and key that hold the whole history as one string, with the entries joined
     * by newlines.
     */
    private static final String SP_NAME = "SP_RECRUIT_SEARCH";
    private static final String SP_HISTORY = "SP_RECRUIT_SEARCH_HISTORY";
    /**
     * Cap enforced in search by dropping entries from the end.
     */
    private static final int HISTORY_MAX = 10;

    private EditText et_second_search;
    private TextView tv_second_place;
    private TagFlowLayout tfl_tag;
    private View tv_search_his, iv_search_his_del;
    /**
     * Newest first. Tags are looked up here by position, so this order must match the order the
     * tags are drawn in.
     */
    private final List<String> history = new ArrayList<>();
    private SpUtils spUtils;
    private int cityId;
    private String cityName;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_search_recruit;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        et_second_search = (EditText) FBIA(R.id.et_second_search);
        tv_second_place = (TextView) FBIA(R.id.tv_second_place);
        tfl_tag = (TagFlowLayout) FBIA(R.id.tfl_tag);
        tv_search_his = FBIA(R.id.tv_search_his);
        iv_search_his_del = FBIA(R.id.iv_search_his_del);
    }

    @Override
    public void initDataBeforeView() {
        // An empty saved string means there is no history; otherwise splitting on "\n" undoes the
        // join done in search.
        spUtils = new SpUtils(this, SP_NAME);
        String saved = spUtils.getString(SP_HISTORY);
        if (!TextUtils.isEmpty(saved)) {
            history.addAll(Arrays.asList(saved.split("\n")));
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tfl_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes history directly because the adapter was built from this
                // same list; a tapped tag searches and closes the page just like a typed search.
                search(history.get(position));
                return true;
            }
        });
    }

    @Override
    public void initDataAfterView() {
        // -1 when the launching intent carries no "citiyId"; the value is passed on to the result
        // page as addressId.
        cityId = getIntent().getIntExtra("citiyId", -1);
        cityName = getIntent().getStringExtra("cityName");
        tv_second_place.setText(cityName);
        String key = getIntent().getStringExtra("search_key");
        if (!TextUtils.isEmpty(key)) {
            et_second_search.setText(key);
            // Puts the cursor after the prefilled words so that typing continues them.
            et_second_search.setSelection(key.length());
        }
        showHistory();
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(FBIA(R.id.v_second_search), this);
        BindingClickHelper.bindClicks(FBIA(R.id.tv_second_cancel), this);
        BindingClickHelper.bindClicks(FBIA(R.id.iv_search_del), this);
        BindingClickHelper.bindClicks(iv_search_his_del, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.v_second_search) {
            // Trimmed, so a box holding only spaces counts as empty in search.
            search(et_second_search.getText().toString().trim());
        } else if (id == R.id.tv_second_cancel) {
            finish();
        } else if (id == R.id.iv_search_del) {
            et_second_search.setText("");
        } else if (id == R.id.iv_search_his_del) {
            // Memory and the saved string are cleared together, then the view is redrawn so the
            // title and delete icon hide.
            history.clear();
            spUtils.putString(SP_HISTORY, "");
            showHistory();
        }
    }

    private void search(String key) {
        // An empty key shows a tip and changes nothing: no history update, no navigation.
        if (TextUtils.isEmpty(key)) {
            ToastUtils2.showMessage(getString(R.string.recruit_search_empty_tip));
            return;
        }
        // Removing first, then inserting at 0, moves a repeated key to the front instead of adding
        // it twice. For example, history [a, b, c] searched with b becomes [b, a, c].
        history.remove(key);
        history.add(0, key);
        // Drops the oldest entries from the end. With ten entries and a new key, the list briefly
        // holds eleven and the last one goes.
        while (history.size() > HISTORY_MAX) {
            history.remove(history.size() - 1);
        }
        spUtils.putString(SP_HISTORY, TextUtils.join("\n", history));
        // Posted before the new result activity is started.
        EventBus.getDefault().post(new SearchFinishEvent());
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("searchKey", key);
        intent.putExtra("addressId", cityId);
        intent.putExtra("addressName", cityName);
        startActivity(intent);
        // Finishing removes the input page, so back from the results does not return here.
        finish();
    }

    private void showHistory() {
        // The history title and the delete icon show or hide together, depending only on whether
        // any history remains.
        int visibility = history.isEmpty() ? View.GONE : View.VISIBLE;
        tv_search_his.setVisibility(visibility);
        iv_search_his_del.setVisibility(visibility);
        // A new adapter on each call rebuilds every tag from the current list.
        tfl_tag.setAdapter(new TagAdapter<String>(history) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tag = (TextView) View.inflate(SearchRecruitActivity.this, R.layout.recruit_item_search_tag, null);
                tag.setText(s);
                return tag;
            }
        });
    }
}
