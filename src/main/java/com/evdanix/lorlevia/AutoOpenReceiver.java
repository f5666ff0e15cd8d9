/*
 * On the boot-completed broadcast, reads all stored NotifyTimer rows and starts ReckonyTimeService
 * only when at least one exists; other actions do nothing.
 */
package com.evdanix.lorlevia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanlevio.base.pojo.entity.business.other.NotifyTimer;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.lorlevia.util.ReckonyTimeService;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理重启后的事件   
 * 注册计时器
 */
public class AutoOpenReceiver extends BroadcastReceiver {
	private List<NotifyTimer> timers = new ArrayList<NotifyTimer>();//准备发出去的所有的推送列表
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("自启动", "=======================自启动==");
		//注册个计时器
		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			try {
				// A DbException is ignored and timers keeps its earlier value, which on a new
				// receiver is the empty initial list, so no service starts; a null result is
				// caught by the check below.
				timers=DB.getDB().findAll(Selector.from(NotifyTimer.class));//查看数据库 
			} catch (DbException e1) {
			}
			if(timers!=null&&timers.size()!=0){
				Intent intent2 = new Intent(context, ReckonyTimeService.class);
				intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startService(intent2);
			}
		}
	}
}
