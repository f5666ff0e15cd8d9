/*
 * Reads the parent id from the intent once in onCreate, then on every onResume queries that
 * parent's exampoints again and puts a fresh adapter on the list, so the list shows whatever
 * changed while the screen was away. onResume calls the public methods get_getExampointByParentid
 * and get_OlqbankSecondTestingAdapter, so a subclass can swap the query or the adapter.
 */
package com.example.duia.olqbank.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.example.duia.olqbank.adapter.OlqbankSecondTestingAdapter;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.db.ExampointDao;
import com.example.olqbank.R;

import java.util.ArrayList;

/** A first-level exampoint's ("exampoint_parent_id", "first_exampoint_name") second-level exampoints to test. */
public class OlqbankSecondTestingActivity extends BaseActivity {
    public int parent_id;
    public ArrayList<Exampoint> exampoints;
    public ListView second_testing_lv;
    public OlqbankSecondTestingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_olqbank_second_testing);
        // A missing extra gives 0, and 0 is then the parent id queried.
        parent_id = getIntent().getIntExtra("exampoint_parent_id", 0);
        ((TextView) findViewById(R.id.second_testing_title)).setText(getIntent().getStringExtra("first_exampoint_name"));
        second_testing_lv = (ListView) findViewById(R.id.second_testing_lv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        get_getExampointByParentid();
        // A null query result becomes an empty list, so the adapter always gets a list.
        if (exampoints == null) {
            exampoints = new ArrayList<Exampoint>();
        }
        adapter = get_OlqbankSecondTestingAdapter();
        // A new adapter is built on each resume rather than the old one being notified.
        second_testing_lv.setAdapter(adapter);
    }

    public OlqbankSecondTestingAdapter get_OlqbankSecondTestingAdapter() {
        return new OlqbankSecondTestingAdapter(this, exampoints);
    }

    public void get_getExampointByParentid() {
        exampoints = (ArrayList<Exampoint>) new ExampointDao(this).getExampointByParentid(parent_id);
    }
}
