/*
 * Keeps one process-wide record of the selected sku, subject, group, category and their names.
 * Each getter serves a cached field and reads from the "qbank-setting" preferences only when that
 * field is 0 or empty. Each setter updates the field and writes through to the preferences.
 * Subject, subject name, group and category keys end with the current sku code, so each sku keeps
 * its own selection and a sku switch must clear those caches.
 */
package com.evdanix.qbankbase.bean;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.library.duia_utils.SharedPrefUtils;
import com.evdanix.qbankbase.constant.DefaultSetting;

public class VersionInfo {
    private Context mContext;
    private static VersionInfo versionInfo = null;

    private VersionInfo(Context context) {
        // Keeps the application context, so the context passed in is not retained.
        this.mContext = context.getApplicationContext();
    }

    /**
     * The first caller's context builds the instance; the context passed in later calls is
     * ignored.
     */
    public static VersionInfo getInstance(Context context) {
        if (versionInfo == null) {
            versionInfo = new VersionInfo(context);
        }
        return versionInfo;
    }

    private int skuCode;
    private int subjectCode;
    private int groupId;
    private int categoryId;
    private String skuName;
    private String subjectName;


    public int getSubjectCode() {
        // Zero means not cached yet, so a stored 0 is looked up again on every call. With sku code
        // 5, the key read is "subjectCode5".
        if (subjectCode == 0) {
            subjectCode = SharedPrefUtils.getInt(mContext, "qbank-setting", "subjectCode" + getSkuCode(), DefaultSetting.DEFAULT_SUBJECT.getCode());
        }
        return subjectCode;
    }

    public int getSkuCode() {
        // The sku code has no suffix, because the other keys are derived from it.
        if (skuCode == 0) {
            skuCode = SharedPrefUtils.getInt(mContext, "qbank-setting", "skuCode", DefaultSetting.DEFAULT_SKU.getCode());
        }
        return skuCode;
    }

    public void setSkuCode(int skuCode) {
        // Switching sku clears the cached subject, group and category so the next read uses the keys for the new sku.
        this.skuCode = skuCode;
        subjectCode = 0;
        subjectName = "";
        groupId = 0;
        categoryId = 0;
        SharedPrefUtils.putInt(mContext, "qbank-setting", "skuCode", skuCode);
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
        // The key uses the current sku, so when switching, call setSkuCode before this setter.
        SharedPrefUtils.putInt(mContext, "qbank-setting", "subjectCode" + getSkuCode(), subjectCode);
    }

    public String getSkuName() {
        // An empty string counts as unset, so the name is reloaded on the next read.
        if (TextUtils.isEmpty(skuName)) {
            skuName = SharedPrefUtils.getString(mContext, "qbank-setting", "skuName", DefaultSetting.DEFAULT_SKU_NAME.getName());
        }
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
        SharedPrefUtils.putString(mContext, "qbank-setting", "skuName", skuName);
    }

    public String getSubjectName() {
        if (TextUtils.isEmpty(subjectName)) {
            // Read through getSkuCode, so the name comes from the current sku's key.
            subjectName = SharedPrefUtils.getString(mContext, "qbank-setting", "subjectName" + getSkuCode(), DefaultSetting.DEFAULT_SUB_NAME.getName());
        }
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
        SharedPrefUtils.putString(mContext, "qbank-setting", "subjectName" + getSkuCode(), subjectName);
    }

    public int getGroupId() {
        if (groupId == 0) {
            // The default is 0, so a sku with no stored group keeps hitting the preferences.
            groupId = SharedPrefUtils.getInt(mContext, "qbank-setting", "groupId" + getSkuCode(), 0);
        }
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
        SharedPrefUtils.putInt(mContext, "qbank-setting", "groupId" + getSkuCode(), groupId);
    }

    public int getCategoryId() {
        if (categoryId == 0) {
            // Like groupId, it defaults to 0 and is keyed by the current sku.
            categoryId = SharedPrefUtils.getInt(mContext, "qbank-setting", "categoryId" + getSkuCode(), 0);
        }
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        SharedPrefUtils.putInt(mContext, "qbank-setting", "categoryId" + getSkuCode(), categoryId);
    }
}
