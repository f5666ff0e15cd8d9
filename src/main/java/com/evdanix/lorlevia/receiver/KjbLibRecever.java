/*
 * Receives broadcasts whose action is the host package name plus a .kjb.* suffix and turns them
 * into app actions: restarting through the splash screen, opening login, opening a chat, sharing
 * content or only logging. Empty or unmatched actions are ignored.
 */
package com.evdanix.lorlevia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.splash.SplashActivity;
import com.evdanix.library.share.ShareHelper;
import com.tencent.mars.xlog.Log;

import duia.lorlevia.core.helper.XNHelper;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.login.ui.userlogin.login.view.LoginActivity;

public class KjbLibRecever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("KjbLibRecever",   "onReceive");

        final String action = intent.getAction();

        // A broadcast without an action is dropped before any comparison.
        if ( TextUtils.isEmpty(action) ){
            return;
        }

        // Prefixing the package name scopes each action to this app, e.g.
        // com.example.app.kjb.login for a package com.example.app.
        if ( action.equals(context.getPackageName() + ".kjb.restartApp") ){
            Intent i  = new Intent(  context ,  SplashActivity.class);
            // A receiver context is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            i.setFlags(  Intent.FLAG_ACTIVITY_NEW_TASK  );
            context.startActivity(  i  );
        }
        else if ( action.equals(context.getPackageName() + ".kjb.login") ){
            Intent i  = new Intent(  context ,  LoginActivity.class);
            i.setFlags(  Intent.FLAG_ACTIVITY_NEW_TASK  );
            context.startActivity(  i  );
        }
        else if ( action.equals(context.getPackageName() + ".kjb.xiaoneng")  ){
            // Opens the chat with the current user's id and a fixed chat title string.
            XNHelper.openChat(context,  UserHelper2.getInstance().getUserId(),"会计帮咨询");
        }
        else if (  action.equals(context.getPackageName() + ".kjb.share")  ){
            // All share fields travel inside a nested Bundle under the "bundle" extra; without it
            // the broadcast is ignored, while any missing key is passed on as null.
            Bundle bundle = intent.getBundleExtra("bundle");
            if ( bundle != null ){
                String title = bundle.getString( "shareTitle" );
                String url   = bundle.getString( "shareUrl" );
                String icon  = bundle.getString( "shareTitleImgUrl" );
                String text  = bundle.getString( "shareText" );
                // Uses the application context, which outlives this receiver call, and the
                // launcher icon as the share image resource.
                ShareHelper.share( context.getApplicationContext(), title , text , icon , url, R.drawable.ic_launcher );
            }
        }
        else if (  action.equals(context.getPackageName() + ".kjb.livingsdk")  ){
            // This action is only logged; nothing else runs for it.
            Log.e("KjbLibRecever",  "jump kjb.livingsdk ，not code!!");
        }

    }

}
