/*
 * Queries and maintains CategoryAppType rows, filtering by group id, sku id, category type, the
 * isSon flag or category text. Each method goes through DB.getDB and catches DbException by
 * printing it, so a failed list query returns null and a failed int lookup returns 0.
 * getCategoryIdByGidAndCate builds on getCategoryByGidAndCate.
 */
package com.evdanix.duiba.kjb_lib.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.CategoryAppType;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class CategoryAppTypeDao {

    /**
     * Saves new rows and updates existing ones in a single call, so repeating a sync with the same
     * rows does not fail on duplicates.
     */
    public static void saveAll(Context context, List<CategoryAppType> datas) {
        try {
            DB.getDB(context).saveOrUpdateAll(datas);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns rows of one group whose isSon column equals the given value; null if the query
     * throws.
     */
    public static List<CategoryAppType> getCategoryByNotSonAndGid(Context context, int groupId, int isSon){
        List<CategoryAppType> categorys = null;
        try {
            categorys = DB.getDB(context).findAll(
                    Selector. from(CategoryAppType .class).where("duibaGroupId", "=", groupId ).and("isSon" , "=" , isSon )) ;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return categorys;
    }

    /**
     * Narrows the group query further to one categoryType, all three conditions joined with AND.
     */
    public static List<CategoryAppType> getFaTieCategory(Context context, int groupId, int categoryType, int isSon){
        List<CategoryAppType> categorys = null;
        try {
            categorys = DB.getDB(context).findAll(
                    Selector. from(CategoryAppType .class).where("duibaGroupId", "=", groupId )
                            .and("categoryType" , "=" , categoryType)
                            .and("isSon" , "=" , isSon )) ;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return categorys;
    }

    /**
     * Only the first matching row counts; 0 means no row matched or the query failed, so callers
     * cannot tell those apart from a real group id of 0.
     */
    public static int getGroupIdBySkuId(Context context, int skuId) {
        int result = 0;
        try {
            List<CategoryAppType> categoryAppTypes = DB.getDB(context)
                    .findAll( Selector.from( CategoryAppType.class ).where( "skuId", "=", skuId ) );

            // Guards against both a null list and an empty one before reading index 0.
            if( categoryAppTypes != null && categoryAppTypes.size() > 0 ){
                result = categoryAppTypes.get(0).getDuibaGroupId();
            }

        } catch ( DbException e ) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns every row for the sku, which may span several groups; null on failure.
     */
    public static List<CategoryAppType> getGroupListBySkuId(Context context, int skuId) {
        List<CategoryAppType> data = null;
        try {
            data = DB.getDB(context).findAll( Selector.from( CategoryAppType.class).where( "skuId", "=", skuId ) );
        } catch ( DbException e ) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Resolves to the matching row's id, or 0 when getCategoryByGidAndCate finds nothing or fails.
     */
    public static int getCategoryIdByGidAndCate(Context context, int groupId, String category) {
        int categoryId = 0;
        CategoryAppType categoryApp = getCategoryByGidAndCate(context, groupId, category) ;
        if( categoryApp != null ){
            categoryId = categoryApp.getId();
        }
        return categoryId;
    }

    /**
     * Matches on both group id and exact category text, returning only the first hit.
     */
    public static CategoryAppType getCategoryByGidAndCate(Context context, int groupId, String category){
        CategoryAppType data = null;
        try {
            data = DB.getDB(context).findFirst(
                    Selector.from(CategoryAppType.class)
                            .where("duibaGroupId", "=", groupId )
                            .and( "category" , "=" , category )
            );
        } catch ( DbException e ) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Removes all rows carrying this skuId in one statement, whatever their group.
     */
    public static void deleteBySkuId(Context context, int skuId) {
        try {
            DB.getDB(context).delete( CategoryAppType.class,  WhereBuilder.b("skuId", "=", skuId) );
        } catch ( DbException e ) {
            e.printStackTrace();
        }
    }

    /**
     * Looks a category up by its id column; null when absent or on failure.
     */
    public static CategoryAppType getCategoryById(Context context, int categoryId){
        CategoryAppType data = null;
        try {
            data = DB.getDB(context).findFirst(
                    Selector.from(CategoryAppType.class)
                            .where("id", "=", categoryId )
            );
        } catch ( DbException e ) {
            e.printStackTrace();
        }
        return data;
    }

}
