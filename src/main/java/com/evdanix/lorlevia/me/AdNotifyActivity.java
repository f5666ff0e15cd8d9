/*
 * Lists the push messages stored in the local database and lets the user clear them all. initView
 * sets up the title bar and then calls initData, which loads every JpushMessageEntity row, shows
 * the empty state when there are none, and otherwise reverses the list in place and attaches the
 * adapter. The clear dialog deletes the rows, empties the shared list and posts a message to the
 * handler, which reloads from the database and then either shows the empty state or refreshes the
 * list. The adapter reads mJpushMessageEntities directly, so each reload must update that field
 * before the adapter is notified.
 */
package com.evdanix.lorlevia.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.living_sdk.living.http.HttpAsyncUtil;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.bokecc.ccsskt.example.mnclass.helper.commonhelper.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import duia.lorlevia.core.base.BaseTextListeners;
import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.dialog.LoginOutDialog;
import duia.lorlevia.core.helper.AppDbManager;
import duia.lorlevia.core.helper.ImageLoader;
import duia.lorlevia.core.helper.TimeHelper;
import duia.lorlevia.core.helper.ToastUtil;
import com.evdanix.notice.model.JpushMessageEntity;
import duia.lorlevia.core.view.ProgressFrameLayout;
import duia.lorlevia.core.view.TitleView;
import duia.lorlevia.core.waplogin.IntentUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AdNotifyActivity extends DActivity {
    private TitleView ad_notify_titleview;
    private ListView lv_tab;
    private ProgressFrameLayout mProgressframeLayout;
    /**
     * Shared by initData, dialog, the handler and the adapter; getCount and getView always read
     * whatever list this field currently holds.
     */
    private List<JpushMessageEntity> mJpushMessageEntities;
    private MessageAdapter adapter;
    /**
     * Used only as the message code posted after a clear; handleMessage never checks msg.what, so
     * any message sent to the handler causes a reload.
     */
    private int getData = 0x35526;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_ad_notify;
    }

    @Override
    public void initDataBeforeView() {
    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {
        ad_notify_titleview = FBIA(R.id.ad_notify_titleview);
        lv_tab = FBIA(R.id.lv_tab);
        mProgressframeLayout = FBIA(R.id.ProgressframeLayout);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        ad_notify_titleview
                .setBackgroundColorRes(R.color.cl_ffffff)
                .setMiddleText("重要通知", R.color.cl_333333)
                .setRightImage(R.drawable.v4_0_ic_delete, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog();
                    }
                })
                .setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        initData();

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
    }

    public void initData() {
        mJpushMessageEntities = AppDbManager.getInstance().getDaoSession().getJpushMessageEntityDao().loadAll();
        // The adapter is created even when there are no rows, so the handler can later call
        // notifyDataSetChanged on it.
        adapter = new MessageAdapter();
        // loadAll is not null-checked here, unlike in the handler.
        if (mJpushMessageEntities.size() == 0) {
            mProgressframeLayout.showEmpty();
            if (mProgressframeLayout != null) {
                // Enlarges the empty-state title to 18; the single-argument TextView.setTextSize
                // reads this as scaled pixels.
                TextView textView = (TextView) mProgressframeLayout.findViewById(R.id.text_title);
                textView.setTextSize(18);
            }
        } else {
            // Reverses in place, so the rows appear in the opposite order to the one loadAll
            // returns; the adapter is attached only in this branch.
            Collections.reverse(mJpushMessageEntities);
            lv_tab.setAdapter(adapter);
        }
    }

    protected void dialog() {
        // With nothing stored, only a toast is shown and no dialog opens.
        if (mJpushMessageEntities.size() == 0) {
            ToastUtil.showToast("暂无数据可清除~");
        } else {
            final LoginOutDialog loginOutDialog = LoginOutDialog.getInstance(true, true, Gravity.CENTER);
            loginOutDialog
                    .setTitleTv("提示")
                    .setContentTv("是否清空所有通知")
                    .setOnLeftClickListener(new BaseTextListeners.OnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling only closes the dialog and leaves the stored messages
                            // untouched.
                            loginOutDialog.dismiss();
                        }
                    })
                    .setOnRightClickListener(new BaseTextListeners.OnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            //先在sqlite中删除，然后在List中清空，然后走Handler刷新
                            AppDbManager.getInstance().getDaoSession().getJpushMessageEntityDao().deleteAll();
                            mJpushMessageEntities.clear();
                            handler.sendEmptyMessage(getData);
                        }
                    })
                    .show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Created without a Looper argument in a field initializer, so it binds to the looper of the
     * thread that builds the activity (the main thread), and handleMessage can change views
     * directly.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            mJpushMessageEntities = AppDbManager.getInstance().getDaoSession().getJpushMessageEntityDao()
                    .loadAll();
            // After a clear, the reload comes back empty, so this branch runs: the empty state is
            // shown and the list is hidden.
            if (mJpushMessageEntities == null || mJpushMessageEntities.isEmpty() == true) {
                mProgressframeLayout.showEmpty();
                if (mProgressframeLayout != null) {
                    TextView textView = (TextView) mProgressframeLayout.findViewById(R.id.text_title);
                    textView.setTextSize(18);
                }
                lv_tab.setVisibility(View.GONE);
            } else {
                lv_tab.setVisibility(View.VISIBLE);
                // Works without resetting the adapter because getCount and getView read the field
                // that was just reassigned.
                adapter.notifyDataSetChanged();
            }

        }

    };

    /**
     * Rows are addressed only by position in getView; getItem and getItemId return fixed
     * placeholder values.
     */
    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mJpushMessageEntities.size();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused, so the
            // ViewHolder cache always starts empty for that row.
            convertView = LayoutInflater.from(AdNotifyActivity.this).inflate(
                    R.layout.ad_item_msglist, parent, false);
            TextView tv_title = ViewHolder.findCachedView(convertView, R.id.tv_msgtitle);
            TextView tv_time = ViewHolder.findCachedView(convertView, R.id.tv_time);
            SimpleDraweeView iv_msgitem = ViewHolder.findCachedView(convertView, R.id.iv_msgitem);
            final JpushMessageEntity entity = mJpushMessageEntities.get(position);
            // Chooses the image source. A non-empty value without "http" is treated as a server
            // path and expanded by HttpAsyncUtil.getFileUrl; for example "img/a.png" goes through
            // getFileUrl, while a full http address or an empty value is passed to the loader
            // unchanged.
            if (!StringUtils.subStrNull(entity.getImage()).equals("") && !StringUtils.subStrNull(entity.getImage()).contains("http")) {
                ImageLoader.loadImage(iv_msgitem, HttpAsyncUtil.getFileUrl(entity.getImage()));
            } else {
                ImageLoader.loadImage(iv_msgitem, entity.getImage());
            }
            tv_title.setText(entity.getTitle());
            // createTime is read as epoch milliseconds and shown as month and day only, with the 月
            // and 日 markers.
            tv_time.setText(TimeUtils.milliseconds2String(entity.getCreateTime(),new SimpleDateFormat("MM月dd日", Locale.getDefault())));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entity is captured as final so the click refers to this row. Once the
                    // current time is past endTime, the row only shows an expiry toast; otherwise
                    // JpushJump handles the navigation.
                    if (TimeHelper.getCurrentTime() > entity.getEndTime()) {
                        ToastUtil.showToast("消息已过期");
                    } else {
                        IntentUtils.JpushJump(AdNotifyActivity.this, entity);
                    }
                }
            });
            return convertView;
        }
    }

    static class ViewHolder {

        @SuppressWarnings("unchecked")
        public static <T extends View> T findCachedView(View view, int id) {
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<>();
                view.setTag(viewHolder);
            }
            View childView = viewHolder.get(id);
            if (childView == null) {
                // If findViewById returns null, null is stored, and get treats that entry as a
                // miss, so the lookup is repeated on later calls.
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }
            return (T) childView;
        }
    }
}
