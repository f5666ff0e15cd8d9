/*
 * Image picker screen: it queries device images from MediaStore through a CursorLoader, builds Img
 * items newest first, marks the ones the caller passed as already selected, and shows them in a
 * four-column grid. ChoosePicAdapter keeps the selection tallies, and this activity updates its
 * counter from SelectedCount events and from the preview screen's result (request code 1). Tapping
 * the counter returns the chosen, added and removed lists in a bundle under "choosebundle" with
 * RESULT_OK. initDataBeforeView reads the intent extras before initView builds the adapter from
 * them, and initDataAfterView then starts the load.
 */
package com.evdanix.community.ui.choosepic.view;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.community.R;
import com.evdanix.community.ui.choosepic.model.Img;
import com.evdanix.community.ui.choosepic.model.SelectedCount;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChoosePicActivity extends DActivity implements LoaderManager.LoaderCallbacks<Cursor>{
    private TitleView titleView;
    //已选图片数量
    private TextView countView;
    private RecyclerView recyclerView;
    private ChoosePicAdapter adapter;
    /**
     * Count already selected when the screen opens, from the "picnum" extra; it seeds both the
     * counter text and the adapter's count.
     */
    private int pictureNum;
    /**
     * Backing list handed to the adapter; it is cleared and refilled on each load and on each
     * preview result.
     */
    private List<Img> images=new ArrayList<>();

    /**
     * Images preselected by the caller; stays empty when the "list" extra is absent, which makes
     * the marking loop in onLoadFinished a no-op.
     */
    private ArrayList<Img> selectedImages=new ArrayList<>();
    public static final String COUNT_EXTRA = "count";
    // loader id
    private static final int LOADER_ID = 2;

    private static final String WHERE_CLAUSE = MediaStore.Files.
            FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.MediaColumns.SIZE + ">0";
    private static final String[] PROJECTION = {
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.DISPLAY_NAME
    };
    private ArrayList<String> selectedPaths=new ArrayList<>();
    private ArrayList<Img> removedImages=new ArrayList<>();
    private int type=0;
    private int maxNum=0;
    private int photoNum;

    private void initData() {
        // The counter shows selected over maximum; picnum 3 and photonum 9 give "(完成3/9)".
        countView.setText("(完成"+pictureNum+"/"+maxNum+")");
        //数据库
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.title_view);
        recyclerView=(RecyclerView) FBIA(R.id.rv);
        countView=(TextView) FBIA(R.id.tv_checkednum);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.community_activity_choosepic;
    }

    @Override
    public void initDataAfterView() {
        initData();
    }

    @Override
    public void initDataBeforeView() {
        getIntent();
        pictureNum=getIntent().getIntExtra("picnum",0);
        ArrayList<Img> imgList = getIntent().<Img>getParcelableArrayListExtra("list");
        // The default empty list is replaced only when the extra exists, so the adapter never
        // receives a null list here.
        if (imgList!=null){
            selectedImages=getIntent().getParcelableArrayListExtra("list");
        }
        type=getIntent().getIntExtra("type",0);
        // Selection limit, 20 when the caller supplies none; it also becomes maxNum for the
        // counter.
        photoNum=getIntent().getIntExtra("photonum",20);
        maxNum=photoNum;
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(countView, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleView.setBgRes(R.color.cl_333)
                .setMiddleTextRes(getString(R.string.community_community_camera), R.color.white)
                .setRightTextWithStyle(getString(R.string.community_community_cancel), R.color.white, 14, 15, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                })
                .setLeftImageWithSize(R.drawable.community_arrow_white, 10, 17, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                            onBackPressed();
                    }
                });
        // The adapter gets the same preselected list object and starting count, so its tallies
        // continue from what the caller passed.
        adapter=new ChoosePicAdapter(this,type,photoNum);
        adapter.setPictureNum(pictureNum);
        adapter.setChosenImages(selectedImages);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
        // images is still empty at this point; the grid fills when onLoadFinished replaces the
        // data.
        adapter.replaceData(images);
    }
    //关闭当前界面，并将图片传回
    public void returnSelection() {
        //获取添加的，和删除的
        selectedPaths=adapter.getAddedPaths();
        // Reads the adapter state at tap time, which covers changes made both in the grid and in
        // the preview screen.
        removedImages=adapter.getReducedImages();
        Intent intent = new Intent();
        Bundle bundle=new Bundle();
        bundle.putParcelableArrayList("list",adapter.getChosenImages());
        bundle.putParcelableArrayList("reducelist",adapter.getReducedImages());
        bundle.putStringArrayList("addlist",selectedPaths);
        intent.putExtra("choosebundle",bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null or empty cursor leaves the previous list and grid untouched.
        if (cursor == null || cursor.getCount()==0) {
            return;
        }
        images.clear();
        // Rewinds first, because a reused cursor may already sit past its first row.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            String path =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            Log.e("loaddata","DISPLAY_NAME:"+cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
            Log.e("loaddata","TITLE:"+cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)));
            Log.e("loaddata","BUCKET_DISPLAY_NAME:"+cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)));
            Img Image=new Img();
            Image.setPath(path);
            Image.setChecked(false);
            Image.setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
            images.add(Image);
        }
        // Marks each loaded image whose path matches a preselected one and copies the preselected
        // name onto it. The scan is nested, so its cost grows with preselected count times loaded
        // count.
        for(Img image:selectedImages){
            for(Img img:images){
                if (image.equals(img)){
                    img.setChecked(true);
                    img.setName(image.getName());
                }
            }
        }

        if (images.size() > 0) {
            adapter.replaceData(images);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data1) {
        super.onActivityResult(requestCode, resultCode, data1);
        if (data1==null){
            return;
        }
        if (requestCode==1){
            // The preview screen's bundle replaces the grid data and every adapter bookkeeping
            // list, so selections changed there carry back here.
            Bundle bundle=data1.getBundleExtra("picbundle");
            ArrayList<Img> list = bundle.getParcelableArrayList("list");
            images.clear();
            images.addAll(list);
            adapter.replaceData(images);
            //点击返回,,数组返回来，全部都填加到adapter中
            adapter.setPictureNum(bundle.getInt("num"));
            adapter.setAddedPaths(bundle.getStringArrayList("picaddlist"));
            ArrayList<Img> reduceList = bundle.<Img>getParcelableArrayList("picreducelist");
            adapter.setReducedImages(reduceList);
            ArrayList<Img> chooselist = bundle.getParcelableArrayList("choose");
            adapter.setChosenImages(chooselist);
            // Uses the preview screen's "num", the same value just set on the adapter, so the
            // counter and the adapter's count agree.
            countView.setText("(完成"+bundle.getInt("num")+"/"+maxNum+")");
        }
    }

    //按下系统返回键
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_checkednum){
            returnSelection();

        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Selects external images whose mime_type is one of the three listed, newest first by
        // DATE_ADDED; the projection's DATA column supplies each file path.
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] selectionArgs = {"image/jpeg","image/png","image/jpg"};
        String imageType="mime_type=? or mime_type=? or mime_type=? ";
        return new CursorLoader(this, contentUri, PROJECTION, imageType, selectionArgs, MediaStore.MediaColumns.DATE_ADDED + " DESC");

    }
    //获取当前选择的图片数量
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(SelectedCount selectedCount) {
        // Shows the count the adapter posts on each check-mark toggle; it runs on the main thread
        // because it touches a view.
        countView.setText("(完成"+selectedCount.getSelectedCount()+"/"+maxNum+")");
    }
    private static String[] buildSelectionArgs(int filterType) {
        return new String[]{String.valueOf(filterType)};
    }
}
