package com.evdanix.qbankbase.ui;

import android.app.Activity;
import android.os.Bundle;

import com.evdanix.qbankbase.R;

/**
 * The older question bank's test page, the screen its TestTikuActivity*Listener click handlers
 * belong to: each entry opens one of the bank's screens. Nothing in the program opens it. Its
 * entries open the current generation's screens, as its home opens them: choose a subject, the
 * chapter tests, exam points and special practice (the list screen by its code), the past papers,
 * the wrong answers and the collections; the test record by its link.
 */
public class TestTikuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qbank_activity_test_tiku);
        findViewById(R.id.qbank_test_tiku_select_subject).setOnClickListener(new TestTikuActivitySelectSubjectListener(this));
        findViewById(R.id.qbank_test_tiku_error_list).setOnClickListener(new TestTikuActivityErrorListListener(this));
        findViewById(R.id.qbank_test_tiku_collect_list).setOnClickListener(new TestTikuActivityCollectListListener(this));
        findViewById(R.id.qbank_test_tiku_test_record).setOnClickListener(new TestTikuActivityTestRecordListener(this));
        findViewById(R.id.qbank_test_tiku_chapter_test).setOnClickListener(new TestTikuActivityChapterTestListener(this));
        findViewById(R.id.qbank_test_tiku_exam_point).setOnClickListener(new TestTikuActivityExamPointListener(this));
        findViewById(R.id.qbank_test_tiku_special_practice).setOnClickListener(new TestTikuActivitySpecialPracticeListener(this));
        findViewById(R.id.qbank_test_tiku_real_questions).setOnClickListener(new TestTikuActivityRealQuestionsListener(this));
    }
}
