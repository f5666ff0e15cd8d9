package com.evdanix.qbankbase.ui;

import android.app.Activity;
import android.os.Bundle;

import com.evdanix.qbankbase.R;

/**
 * The older question bank's test page, the screen its TestTikuActivity*Listener click handlers
 * belong to: each entry opens one of the bank's screens. Nothing in the program opens it. Only the
 * entries whose screens the tree holds are shown (choose a subject, the test record); the chapter
 * test, collection, wrong-answer, exam-point, real-paper and special-practice screens of this
 * generation are not in the tree.
 */
public class TestTikuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qbank_activity_test_tiku);
        findViewById(R.id.qbank_test_tiku_select_subject).setOnClickListener(new TestTikuActivitySelectSubjectListener(this));
        findViewById(R.id.qbank_test_tiku_test_record).setOnClickListener(new TestTikuActivityTestRecordListener(this));
    }
}
