/*
 * Lists the lectures stored for one class and opens each according to its download state. The
 * class id and type come from the intent in initData. initView builds an adapter over the lectures
 * list itself, so onResume only refills that list from the database and notifies the adapter. The
 * reload on every resume picks up state changes made on the screens it opens. A tap sends an
 * unfinished lecture to DownloadLectureActivity, a finished PDF to OpenLectureActivity, and any
 * other finished file to ShowCacheLectureActivity.
 */
package com.evdanix.banji_sdk.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.banji_sdk.R;
import com.evdanix.banji_sdk.api.BaseActivity;
import com.evdanix.banji_sdk.entity.BanjiDownLecture;
import com.evdanix.video.cache.ShowCacheLectureActivity;
import com.lanlevio.base.pojo.entity.db.DB;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * A class's lectures kept offline (the lecture list's right bar button): each row a lecture saved for the
 * class, "已离线" once downloaded, else "缓存中". A downloaded one opens in its reader, one still downloading
 * opens its download screen.
 */
public class CacheLectureActivity extends BaseActivity {
    private String classId;
    private String type;
    /**
     * Shared with the adapter by reference; cleared and refilled on every resume.
     */
    private final List<BanjiDownLecture> lectures = new ArrayList<>();
    private ListView listView;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_lecture);
    }

    @Override
    public void initData() {
        classId = getIntent().getStringExtra("classId");
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.subject_title)).setText(getString(R.string.lecture_bar_right));
        findViewById(R.id.rl_sort).setVisibility(View.GONE);
        findViewById(R.id.rl_conversation).setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.lecture_listview);
        listView.setAdapter(new ArrayAdapter<BanjiDownLecture>(this, R.layout.view_lecture_listview_item,
                R.id.lecture_item_title_txt, lectures) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter inflates or reuses the row and writes the item's text into the
                // title, which the next line replaces with the file name.
                View row = super.getView(position, convertView, parent);
                BanjiDownLecture lecture = getItem(position);
                ((TextView) row.findViewById(R.id.lecture_item_title_txt)).setText(lecture.getFilename());
                TextView state = (TextView) row.findViewById(R.id.lecture_item_downloadstate_txt);
                // A lecture counts as downloaded only when its state is the text "true"; any other
                // value, null included, shows it as still caching.
                boolean done = "true".equals(lecture.getDownloadState());
                state.setText(done ? "已离线" : "缓存中");
                state.setBackgroundResource(done ? R.drawable.bg_round_txt : R.drawable.bg_round_txt_1);
                return row;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        lectures.clear();
        try {
            // Reads the rows whose classesId equals the intent's class id. A database error is
            // swallowed and leaves the list empty, so the empty layout shows.
            List<BanjiDownLecture> saved = DB.getDB().findAll(
                    Selector.from(BanjiDownLecture.class).where("classesId", "=", classId));
            if (saved != null) {
                lectures.addAll(saved);
            }
        } catch (DbException ignored) {
        }
        // The empty layout and the list swap visibility, so exactly one of them shows.
        findViewById(R.id.lecture_none_layout).setVisibility(lectures.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(lectures.isEmpty() ? View.GONE : View.VISIBLE);
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        findViewById(R.id.view_back_ll).setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BanjiDownLecture lecture = lectures.get(position);
                Intent intent;
                // An unfinished download reopens its download screen with downloading set, passing
                // the class, uid, file name and type.
                if (!"true".equals(lecture.getDownloadState())) {
                    intent = new Intent(CacheLectureActivity.this, DownloadLectureActivity.class);
                    intent.putExtra("classId", classId);
                    intent.putExtra("uid", lecture.getUid());
                    intent.putExtra("fileName", lecture.getFilename());
                    intent.putExtra("type", type);
                    intent.putExtra("downloading", true);
                } else if (lecture.getFilePath().endsWith(".pdf")) {
                    intent = new Intent(CacheLectureActivity.this, OpenLectureActivity.class);
                    intent.putExtra("fileName", lecture.getFilename());
                    intent.putExtra("filePath", lecture.getFilePath());
                } else {
                    intent = new Intent(CacheLectureActivity.this, ShowCacheLectureActivity.class);
                    intent.putExtra("lectureName", lecture.getFilename());
                    intent.putExtra("lecturePath", "file://" + lecture.getFilePath());
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_back_ll) {
            finish();
        }
    }
}
