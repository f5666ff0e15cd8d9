/*
 * Drives a paged book list. initDataAfterView requests the first page and the order count. The
 * list's scroll listener asks for the next page once its last row shows and fewer books are held
 * than the total, and loadPage appends each page to books and refreshes BookAdapter. A loading
 * flag keeps only one page request running at a time, and every request is added to one
 * CompositeDisposable that is cleared in onDestroy. Item taps go to openBook, and each row's share
 * view goes to shareBook.
 */
package com.evdanix.teach_material.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.receiver.TeachMaterialReceiver;
import com.evdanix.teach_material.bean.TeachMaterialVo;
import com.evdanix.teach_material.http.FlashApiManager;
import com.evdanix.teach_material.http.FunctionRespRowData;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.net.BaseModel;

import java.util.ArrayList;
import java.util.List;

import app.facade.StudyDataHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 教材 store: the textbooks of the user's sku from the book resource service (FlashApi), ten a page,
 * with today's order count. A tap counts the click and opens the book's shop page; "分享" hands the book
 * to TeachMaterialReceiver, which offers the share platforms.
 */
public class TeachMaterialActivity extends DActivity {
    private static final int PAGE_SIZE = 10;

    /**
     * Every book loaded so far, in page order; the adapter reads this list directly, and item
     * positions index into it.
     */
    private final List<TeachMaterialVo.Book> books = new ArrayList<>();
    private final CompositeDisposable requests = new CompositeDisposable();
    private BookAdapter adapter;
    private TextView orderCountView;
    /**
     * page counts the pages already loaded, so the next request asks for page + 1, with pages
     * starting at 1; total is the count the service reported last.
     */
    private int page = 0;
    private int total = 0;
    /**
     * True while a page request is running; it is set back on both success and error, so a later
     * scroll can try again.
     */
    private boolean loading;

    /** Opens the store with the given title (the shop's name) and intent flags. */
    public static void startActivity(Context context, int flags, String title) {
        Intent intent = new Intent(context, TeachMaterialActivity.class);
        intent.addFlags(flags);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.teach_material_activity;
    }

    @Override
    public void initDataBeforeView() {
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        orderCountView = FBIA(R.id.tv_teach_material_orders);
        ((TextView) FBIA(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ListView list = FBIA(R.id.lv_teach_material);
        adapter = new BookAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, v, position, id) -> openBook(books.get(position)));
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView v, int first, int visible, int count) {
                // This fires on every scroll callback while the last row shows: with total 23 and
                // 20 books loaded it asks again, and with 23 loaded it stops. Before the first
                // page arrives, total is 0, so scrolling alone never starts loading.
                if (count > 0 && first + visible >= count && books.size() < total) {
                    loadPage();
                }
            }
        });
    }

    @Override
    public void initListener() {
        FBIA(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initDataAfterView() {
        loadPage();
        requests.add(FlashApiManager.getInstance().getFlashApi().getTodayOrderCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseModel<String>>() {
                    @Override
                    public void accept(BaseModel<String> model) {
                        // The count is shown only when the state is 0 and resInfo exists; errors
                        // are ignored, and the text stays as laid out.
                        if (model.getState() == 0 && model.getResInfo() != null) {
                            orderCountView.setText(getString(R.string.teach_material_orders_today, model.getResInfo()));
                        }
                    }
                }, e -> { }));
    }

    private void loadPage() {
        if (loading) {
            return;
        }
        loading = true;
        // The sku id comes from StudyDataHelper and is narrowed to int for the request.
        int sku = (int) StudyDataHelper.getSkuId2(this);
        requests.add(FlashApiManager.getInstance().getFlashApi().getBookList(sku, page + 1, PAGE_SIZE)
                .flatMap(new FunctionRespRowData<TeachMaterialVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vo -> {
                    loading = false;
                    // page grows only on success, so a failed page is requested again with the
                    // same number.
                    page++;
                    total = vo.getTotal();
                    // A null list still updates page and total but adds no books.
                    if (vo.getList() != null) {
                        books.addAll(vo.getList());
                    }
                    adapter.notifyDataSetChanged();
                }, e -> loading = false));
    }

    private void openBook(TeachMaterialVo.Book book) {
        // The click is posted in the background with its result and errors dropped, and the shop
        // page opens whether or not the post succeeds.
        requests.add(FlashApiManager.getInstance().getFlashApi().postBookClick(book.getId())
                .subscribeOn(Schedulers.io())
                .subscribe(r -> { }, e -> { }));
        // With no buy url, a tap only counts the click.
        if (book.getBuyUrl() != null && !book.getBuyUrl().isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(book.getBuyUrl())));
        }
    }

    private void shareBook(TeachMaterialVo.Book book) {
        // An explicit broadcast aimed at TeachMaterialReceiver, carrying the share url, the cover
        // and the name.
        Intent share = new Intent(this, TeachMaterialReceiver.class);
        share.putExtra("shareUrl", book.getShareUrl());
        share.putExtra("shareImageUrl", book.getCoverUrl());
        share.putExtra("shareTitle", book.getName());
        sendBroadcast(share);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onDestroy() {
        // clear disposes the running requests, so their callbacks no longer touch this Activity's
        // views.
        requests.clear();
        super.onDestroy();
    }

    private class BookAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return books.size();
        }

        @Override
        public TeachMaterialVo.Book getItem(int position) {
            return books.get(position);
        }

        @Override
        public long getItemId(int position) {
            return books.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is reused when given, and the share listener is set again each time
            // because a reused row held another book.
            View row = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.teach_material_item_book, parent, false);
            final TeachMaterialVo.Book book = books.get(position);
            ((TextView) row.findViewById(R.id.tv_teach_material_name)).setText(book.getName());
            ((TextView) row.findViewById(R.id.tv_teach_material_price)).setText(book.getPrice());
            row.findViewById(R.id.tv_teach_material_share).setOnClickListener(v -> shareBook(book));
            return row;
        }
    }
}
