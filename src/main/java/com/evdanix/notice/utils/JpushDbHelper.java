package com.evdanix.notice.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.evdanix.notice.listener.JpushDialogListener;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

import com.evdanix.notice.dao.DaoMaster;
import com.evdanix.notice.dao.JpushMessageEntityDao;
import com.evdanix.notice.model.JpushMessageEntity;

import java.util.List;

/** The store of push messages (jpush_message.db) the receiver writes and the notice screens read. */
public class JpushDbHelper {
    private static final String DB_NAME = "jpush_message.db";
    private static volatile JpushDbHelper instance;
    private JpushMessageEntityDao dao;

    private JpushDbHelper() {
    }

    public static JpushDbHelper getInstance() {
        if (instance == null) {
            synchronized (JpushDbHelper.class) {
                if (instance == null) {
                    instance = new JpushDbHelper();
                }
            }
        }
        return instance;
    }

    public synchronized JpushMessageEntityDao getDao(Context context) {
        if (dao == null) {
            dao = new DaoMaster(new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME).getWritableDb())
                    .newSession().getJpushMessageEntityDao();
        }
        return dao;
    }

    /**
     * The message a tapped notification stands for, marked as seen; what it opens is decided from it. Null when
     * it is no longer stored.
     */
    public JpushMessageEntity getJumpIntent(Context context, long id) {
        JpushMessageEntityDao messages = getDao(context);
        JpushMessageEntity entity = messages.load(id);
        if (entity != null && !entity.getIsShow()) {
            entity.setIsShow(true);
            messages.update(entity);
        }
        return entity;
    }

    /**
     * The newest stored message of the exam (or of every exam: sku 0) not yet shown and not expired, shown
     * through the listener. isVip is not read: the stored messages carry no VIP mark.
     */
    public void loadMessage(Activity activity, long skuId, boolean isVip, JpushDialogListener listener) {
        JpushMessageEntity message = findUnshown(activity, skuId);
        if (message != null) {
            showMessage(activity, message, listener);
        }
    }

    /** Whether a stored message not yet shown is there (for the chosen exam, or for every exam); it is shown. */
    public boolean hasNewMessage(Activity activity, JpushDialogListener listener) {
        duia.lorlevia.core.model.SingleSkuEntity sku = duia.lorlevia.core.helper.SkuHelper2.getInstance().getCurrentSku();
        JpushMessageEntity message = findUnshown(activity, sku == null ? 0 : sku.getSkuId());
        if (message == null) {
            return false;
        }
        showMessage(activity, message, listener);
        return true;
    }

    private JpushMessageEntity findUnshown(Context context, long skuId) {
        List<JpushMessageEntity> messages = getDao(context).queryBuilder()
                .where(JpushMessageEntityDao.Properties.IsShow.eq(false),
                        JpushMessageEntityDao.Properties.Sku.in(0, (int) skuId))
                .orderDesc(JpushMessageEntityDao.Properties.CreateTime).list();
        long now = System.currentTimeMillis();
        for (JpushMessageEntity message : messages) {
            if (!TextUtils.isEmpty(message.getImage()) && (message.getEndTime() == 0 || message.getEndTime() > now)) {
                return message;
            }
        }
        return null;
    }

    /** Fetches the message's picture and hands both to the listener on the main thread (nothing when it can't be had). */
    public void showMessage(final Activity activity, final JpushMessageEntity entity, final JpushDialogListener listener) {
        if (TextUtils.isEmpty(entity.getImage())) {
            return;
        }
        FrescoHelper.fetchDecodedImage(Uri.parse(ImageUrlUtils.encodeUrl(entity.getImage())), new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }
                final Bitmap copy = Bitmap.createBitmap(bitmap);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.showDialog(entity, copy);
                    }
                });
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        });
    }
}
