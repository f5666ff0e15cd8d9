/**
 * Stand-in for the Gensee SDK's chat expression loader (the SDK's own emoticon images, not in the
 * tree): the live chat's own emoticons come from the app's DuiaSpanResourse, so this loads none.
 */
package com.gensee.holder.chat;

import android.content.Context;

public class ExpressionResource {

    public static void initExpressionResource(Context context) {
    }
}
