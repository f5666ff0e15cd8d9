/*
 * Builds fixed in-memory CategoryAppType tabs for the home screen without touching the database.
 * With no arguments it returns types 1, 6 and 5 in that order; otherwise it returns one entry per
 * recognised type value in argument order. Every entry has id 0 and its label from a string
 * resource.
 */
package com.evdanix.duiba.kjb_lib.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.R;
import com.evdanix.duiba.kjb_lib.entity.CategoryAppType;

import java.util.ArrayList;
import java.util.List;

public class HomeCatesData {

    public static List<CategoryAppType> getData( Context context ,int ... args){

        List<CategoryAppType>  datas=new ArrayList<CategoryAppType>();
        // A caller passing an explicit null array or no varargs gets the default three tabs.
        if(args==null||args.length==0){
            CategoryAppType  category = new CategoryAppType();
            category.setId(0);
            category.setCategoryType( 1);
            category.setCategory( context.getString(R.string.kjb_lib_text_tuijian)
             );
            datas.add( category );
            category = new CategoryAppType();
            category.setId(0);
            category.setCategoryType( 6 );
            category.setCategory( context.getString(R.string.kjb_lib_text_zuixin)
            );
            datas.add(category  );
            category = new CategoryAppType();
            category.setId(0);
            category.setCategoryType( 5 );
            category.setCategory( context.getString(R.string.kjb_lib_text_jinghua)
            );
            datas.add(category  );
            return datas;
        }
        // Order and duplicates follow the arguments, and values other than 1, 6 and 5 are skipped;
        // getData(ctx, 5, 1, 9) yields [type 5, type 1].
        for( int i = 0; i < args.length; i ++ ){
            if 	(args[i] ==1){
                CategoryAppType  category = new CategoryAppType();
                category.setId(0);
                category.setCategoryType(1 );
                category.setCategory( context.getString(R.string.kjb_lib_text_tuijian)
                );
                datas.add(category);
            }else if  (args[i] ==6){
                CategoryAppType  category = new CategoryAppType();
                category.setId(0);
                category.setCategoryType( 6 );
                category.setCategory( context.getString(R.string.kjb_lib_text_zuixin)
                );
                datas.add(category  );
            }else if (args[i] ==5){
                CategoryAppType  category = new CategoryAppType();
                category.setId(0);
                category.setCategoryType( 5 );
                category.setCategory( context.getString(R.string.kjb_lib_text_jinghua)
                );
                datas.add(category  );
            }
        }
        return datas ;
    }

}
