/*
 * An abstract list adapter renders live-chat messages. notifyData fills its own list, and each row
 * is bound through a subclass view holder whose layout ids come from abstract getters. init sorts
 * public from private messages, decides whether the sender is the current user and finds a head
 * image URL. onTimeTextView then picks the shown text, the extra images, the margins and the
 * bubble background; system messages get none of this content. Fields such as isSelf, picUrl,
 * nameString, userId and lp1 are shared by every holder and rewritten on each bind, so init must
 * run before onTimeTextView for a row.
 */
package com.gensee.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.LivingUtils;
import com.evdanix.living_sdk.living.cache.LivingCache;
import com.evdanix.living_sdk.living.cache.UserCache;
import com.evdanix.living_sdk.living.emotion.LivingEmotionManager;
import com.evdanix.living_sdk.living.http.HttpAsyncUtil;
import com.evdanix.living_sdk.living.util.HeadViewMap;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gensee.adapter.AbsChatAdapter;
import com.gensee.adapter.AbstractAdapter;
import com.gensee.chat.MsgQueue;
import com.gensee.chat.gif.SpanResource;
import com.gensee.chat.msg.AbsChatMessage;
import com.gensee.chat.msg.PrivateMessage;
import com.gensee.chat.msg.PublicMessage;
import com.gensee.chat.msg.SysMessage;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.helper.k;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:聊天适配器
 */
public abstract class AbsImPlAdapterDuia<T> extends AbsChatAdapter {

	private Context mContext;
	/**
	 * The adapter's own copy of the messages; every position passed to the holders indexes into
	 * this list.
	 */
	private List<AbsChatMessage> msgList;
	public OnChatAdapterListener onChatAdapterListener;
	/**
	 * Current user's id, re-read from the "living_userId" preference on every bind and compared
	 * with sender ids to set isSelf.
	 */
	private long userId = -1;
	private int displayWidth;
	/**
	 * Usable text width per line in pixels: screen width minus 177dp. It is the divisor for the
	 * line count in onTimeTextView.
	 */
	private int cha;
	private int space;
	private SharedPreferences sp;
	private UserCache userCache;

	/**
	 * Bind-time scratch state shared by all rows; init clears isSelf, nameString and picUrl before
	 * filling them again, so nothing carries over from the previous row.
	 */
	private boolean isSelf;
	/**
	 * th is the estimated number of text lines for the row being bound, and th2 is the leftover
	 * width that rounds th up.
	 */
	private int th, th2;
	private String[] content;

	private String picUrl = "";// 头像的URL
	private String nameString = "";// 头像的名字对应的String
	private RelativeLayout.LayoutParams lp;
	private RelativeLayout.LayoutParams lp1;
	/**
	 * Sender id of the message being bound, compared with userId to decide whether the row is the
	 * user's own.
	 */
	private long userIdGetView = 0;

	public AbsImPlAdapterDuia(Context mContext) {
		super(mContext);
		this.mContext = mContext;
		msgList = new ArrayList<AbsChatMessage>();

		displayWidth = LivingUtils.getWidth((Activity) this.mContext);
		space = 177;
		// For example, with a 1080px screen and 177dp equal to 531px, cha is 549px.
		cha = displayWidth - LivingUtils.dip2px(this.mContext, space);

		// The prefs and user cache are also re-fetched in init if either is null when a row is
		// bound.
		sp = mContext.getSharedPreferences("LIVING_USERINFO", Context.MODE_PRIVATE);
		userCache = LivingCache.getInstance().getUserCache();

		// 用来动态设置发言的布局的大小位置等
		lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// A single LayoutParams object is shared by every content view; onTimeTextView resets its
		// margins on each bind before applying it.
		lp1.addRule(RelativeLayout.RIGHT_OF, R.id.chatnametext);
		lp1.setMargins(LivingUtils.dip2px(mContext, 20), 5, LivingUtils.dip2px(mContext, 15),
				LivingUtils.dip2px(mContext, 5));
		lp1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

	}

	/**
	 * Supplies the id that private and public rows compare senders and receivers against; with no
	 * listener set, getSelfId returns -1.
	 */
	public interface OnChatAdapterListener {

		long getSelfId();

	}

	public void setOnChatAdapterListener(OnChatAdapterListener onChatAdapterListener) {
		this.onChatAdapterListener = onChatAdapterListener;
	}

	private long getSelfId() {
		return null == onChatAdapterListener ? -1 : onChatAdapterListener.getSelfId();
	}

	@Override
	public void notifyData(List<AbsChatMessage> list) {
		msgList.clear();
		msgList.addAll(list);
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return msgList.size();
	}

	@Override
	public Object getItem(int position) {
		return msgList.get(position);
	}

	/**
	 * The id is just the row position, so ids change when a message above is deleted.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@NBSInstrumented
	protected abstract class AbsChatViewHolder extends AbstractAdapter.AbstractViewHolder implements View.OnClickListener {

		private TextView mChatNameText;
		private TextView mChatTimeText;
		private MyTextViewExDuia mMyTextViewEx;
		private MyTextViewEx mMyTextViewConS;
		private ImageView mChatDeleteSysteContext;
		private RelativeLayout rebj_re, chat_listview_tex_context_ll;
		private long mCurrentTime;

		/************** 头像相关 *************************/
		private SimpleDraweeView mHeadView, mKouOne;
		private SimpleDraweeView teacherInfo;


		public AbsChatViewHolder(View v) {
			mChatNameText = (TextView) v.findViewById(getChatNameEdtid());
			mChatTimeText = (TextView) v.findViewById(getChatTimeTvid());
			mMyTextViewEx = (MyTextViewExDuia) v.findViewById(getChatContentTvId());
			mMyTextViewConS = (MyTextViewEx) v.findViewById(getChatSysTvId());
			mChatDeleteSysteContext = (ImageView) v.findViewById(getChatSysDelIvId());
			rebj_re = (RelativeLayout) v.findViewById(getRelativeId());
			chat_listview_tex_context_ll = (RelativeLayout) v.findViewById(getchat_listview_tex_context_llId());
			mHeadView = (SimpleDraweeView) v.findViewById(getHeadImgId());
			mKouOne = (SimpleDraweeView) v.findViewById(getKouOneImgId());
			teacherInfo = (SimpleDraweeView) v.findViewById(getTeacherInfo());
			// Fixes the row width to the screen width minus 100dp, with height wrapping the
			// content.
			int i = LivingUtils.getWidth((Activity) context) - LivingUtils.dip2px(context, 100);
			v.setLayoutParams(new AbsListView.LayoutParams(i, AbsListView.LayoutParams.WRAP_CONTENT));//设置聊天布局的宽度

		}

		/**
		 * The id getters are called from the constructor, so a subclass must return valid ids
		 * before its own fields are set.
		 */
		protected abstract int getChatNameEdtid();

		protected abstract int getChatContentTvId();

		protected abstract int getChatSysTvId();

		protected abstract int getChatSysDelIvId();

		protected abstract int getChatTimeTvid();

		protected abstract int getChatmeTipStrId();

		protected abstract int getSysMsgColorId();

		protected abstract int getSysMsgTipId();

		protected abstract int getChatsayStrId();

		protected abstract int getChattoStrId();

		protected abstract int getRelativeId();

		protected abstract int getchat_listview_tex_context_llId();

		protected abstract int getHeadImgId();

		protected abstract int getKouOneImgId();

		protected abstract int getTeacherInfo();

		@Override
		public void init(final int position) {
			isSelf = false;
			nameString = "";
			picUrl = "";
			if (sp == null || userCache == null) {
				userCache = LivingCache.getInstance().getUserCache();
				sp = context.getSharedPreferences("LIVING_USERINFO", Context.MODE_PRIVATE);
			}
			if (sp != null) {
				// Falls back to 0 when no user id is stored.
				userId = sp.getLong("living_userId", 0);
			}
			final AbsChatMessage mAbsChatMessage = msgList.get(position);
			// The delete handler captures the position and message at bind time and removes the
			// message both from this list and from MsgQueue before refreshing.
			mChatDeleteSysteContext.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					msgList.remove(position);
					MsgQueue.getIns().deleteMsg(mAbsChatMessage);
					notifyDataSetChanged();
					NBSEventTraceEngine.onClickEventExit();
				}
			});

			if (mAbsChatMessage instanceof SysMessage) {
				// 系统消息不在此处设置内容
			}

			else if (mAbsChatMessage instanceof PrivateMessage) {

				rebj_re.setVisibility(View.VISIBLE);
				onTimeTextViewGoneVis();

				PrivateMessage mPrivateMessage = (PrivateMessage) mAbsChatMessage;
				String mDescString = "";
				// Sender and receiver are compared with the listener's id here, while isSelf below
				// compares with the stored preference id.
				if (mPrivateMessage.getSendUserId() == getSelfId()) {
					mDescString = mContext.getResources().getString(getChatmeTipStrId());
					mDescString.length();
				} else {
					mDescString = mPrivateMessage.getSendUserName();
					mDescString.length();
				}

				if (mPrivateMessage.getReceiveUserId() == getSelfId()) {
					mDescString = mDescString + " " + mContext.getResources().getString(getChattoStrId()) + " "
							+ mContext.getResources().getString(getChatmeTipStrId()) + " "
							+ mContext.getResources().getString(getChatsayStrId());
					int mmajor = mContext.getResources().getString(getChatmeTipStrId()).length();
				} else {
					mDescString = mDescString + " " + mContext.getResources().getString(getChattoStrId()) + " "
							+ mPrivateMessage.getReceiveName() + " "
							+ mContext.getResources().getString(getChatsayStrId());
					int mter = mPrivateMessage.getReceiveName().length();
				}

				// Private rows keep nameString empty, so onTimeTextView gets an empty user name
				// for them.
				mChatNameText.setText("");
				userIdGetView = mPrivateMessage.getSendUserId();
				if (userId == userIdGetView) {
					isSelf = true;
					picUrl = (userCache == null) ? "" : userCache.getPhotoUrl();
				} else {
					// Takes the head URL from the third space-separated token of the text. A token
					// of 20 characters yields characters 9 through 18; a token of 10 characters or
					// fewer, or fewer than three tokens, yields no URL.
					if (mPrivateMessage.getText().contains("headImg")) {
						content = mPrivateMessage.getText().split(" ");
						if (content.length >= 3) {
							if (content[2] != null && content[2].length() > 10) {
								picUrl = content[2].substring(9, content[2].length() - 1);
							} else {
								picUrl = "";
							}
						} else {
							picUrl = "";
						}
					} else {
						picUrl = "";
					}
					Log.e("AbslmPlAdapter",
							"AbsChatViewHolder>>>>>>mPublicMessage2.getText()>>>" + mPrivateMessage.getText());
				}
				onTimeTextView(position, "", isSelf);
			}

			else if (mAbsChatMessage instanceof PublicMessage) {

				rebj_re.setVisibility(View.VISIBLE);
				onTimeTextViewGoneVis();
				PublicMessage mPublicMessage = (PublicMessage) mAbsChatMessage;
				String mDescString = mContext.getResources().getString(getChatmeTipStrId());
				teacherInfo.setVisibility(View.GONE);
				// For the user's own public message the name becomes the "me" string followed by a
				// colon; otherwise it is the sender's name.
				if (mPublicMessage.getSendUserId() == getSelfId()) {
					mChatNameText.setText("");
					nameString = nameString + mContext.getResources().getString(getChatmeTipStrId()) + ":";
				} else {
					mChatNameText.setText("");
					nameString = nameString + mPublicMessage.getSendUserName();
				}

				userIdGetView = mPublicMessage.getSendUserId();
				if (userId == userIdGetView) {
					isSelf = true;
					picUrl = (userCache == null) ? "" : userCache.getPhotoUrl();
				} else {
					if (mPublicMessage.getText().contains("headImg")) {
						content = mPublicMessage.getText().split(" ");
						if (content.length >= 3) {
							if (content[2] != null && content[2].length() > 10) {
								picUrl = content[2].substring(9, content[2].length() - 1);
							} else {
								picUrl = "";
							}
						} else {
							picUrl = "";
						}
					} else {
						picUrl = "";
					}
				}

				mChatNameText.setTextColor(mContext.getResources().getColor(getSysMsgColorId()));
				onTimeTextView(position, nameString, isSelf);

			}

			if (!(mAbsChatMessage instanceof SysMessage)) {//只有SysMessage 不显示头像
				// Rows whose rich text contains the liaotian_info string get the fixed system head
				// image instead of the sender's.
				if (msgList.get(position).getRich().contains(mContext.getResources().getString(R.string.liaotian_info))) {
					imageLoad(context.getResources().getString(R.string.liaotiankou1_sys), mHeadView, 0);
				} else {

					setHeadView(picUrl, mHeadView, nameString);
				}

			}
		}

		@SuppressWarnings("deprecation")
		public void onTimeTextView(final int position, String userName, boolean isSelf) {

			String mDescString = ((AbsChatMessage) msgList.get(position)).getRich();
			String mstring = ((AbsChatMessage) msgList.get(position)).getText();
			// A rich or plain text of "1" or "2", alone or inside the live-chat-text span, is
			// replaced with the liaotiankou1 or liaotiankou2 string, and that string then takes
			// the picture branch below.
			if (mDescString.equals("<span class=\"live-chat-text\">1</span>")) {
				mDescString = mContext.getResources().getString(R.string.liaotiankou1);
			}
			if (mDescString.equals("1") || mDescString.contains("<span class=\"live-chat-text\">1</span>")
					|| mstring.equals("1")) {
				mDescString = mContext.getResources().getString(R.string.liaotiankou1);
			}
			if (mDescString.equals("2") || mDescString.contains("<span class=\"live-chat-text\">2</span>")
					|| mstring.equals("2")) {
				mDescString = mContext.getResources().getString(R.string.liaotiankou2);
			}
			if (mDescString.contains(mContext.getResources().getString(R.string.liaotiankou))){
				// The second argument is the length of the name plus its colon.
				mMyTextViewEx.setRichText(userName + ":", userName.length() + 1, isSelf, false);

				mKouOne.setVisibility(View.VISIBLE);
				if (mDescString.contains(mContext.getResources().getString(R.string.liaotiankou1))) {
					imageLoad(context.getResources().getString(R.string.liaotiankou1_img), mKouOne, 0);
				} else if (mDescString.contains(mContext.getResources().getString(R.string.liaotiankou2))) {
					imageLoad(context.getResources().getString(R.string.liaotiankou2_img), mKouOne, 0);
				}

				// Screens 480px wide or narrower get 2dp vertical margins, others 5dp; the left
				// margin is 25dp in both branches.
				if (LivingUtils.getWidth((Activity) context) <= 480) {
					lp1.setMargins(LivingUtils.dip2px(context, 25), LivingUtils.dip2px(context, 2),
							LivingUtils.dip2px(context, 0), LivingUtils.dip2px(context, 2));
				} else {
					lp1.setMargins(LivingUtils.dip2px(context, 25), LivingUtils.dip2px(context, 5),
							LivingUtils.dip2px(context, 0), LivingUtils.dip2px(context, 5));
				}
				mMyTextViewEx.setLayoutParams(lp1);
			} else{
				if (LivingUtils.getWidth((Activity) context) <= 480) {
					lp1.setMargins(LivingUtils.dip2px(context, 25), LivingUtils.dip2px(context, 2),
							LivingUtils.dip2px(context, 0), LivingUtils.dip2px(context, 2));
				} else {
					lp1.setMargins(LivingUtils.dip2px(context, 25), LivingUtils.dip2px(context, 5),
							LivingUtils.dip2px(context, 0), LivingUtils.dip2px(context, 5));
				}
				mMyTextViewEx.setLayoutParams(lp1);

				// parseInfo returns null unless the text holds "*info*" and a parsable JSON object
				// from its first "{".
				JSONObject jsonInfo = parseInfo(mDescString);
				if (jsonInfo != null) {
					// Keeps everything from the first "{" so the remainder parses as JSON. Text
					// without a "{" or without valid JSON is shown as plain text.
					mDescString = mDescString.substring(mDescString.indexOf("{"), mDescString.length());

					if (!TextUtils.isEmpty(jsonInfo.getString("imgUrl"))) {
						teacherInfo.setVisibility(View.VISIBLE);
					} else {
						teacherInfo.setVisibility(View.GONE);
					}
					// imageLoad ignores an empty URL, so a card without imgUrl leaves teacherInfo
					// hidden and unchanged.
					imageLoad(HttpAsyncUtil.getFileUrl(jsonInfo.getString("imgUrl")), teacherInfo, 2);


					String str = "●【助教】●:";
					// The talks value is appended once for each occurrence of "talks" in the JSON
					// text, so one occurrence appends it once.
					for (int i = 0; i < LivingUtil.count(mDescString, "talks"); i++) {
						if (jsonInfo.getString("talks") != null) {
							str = str + jsonInfo.getString("talks");
						}
					}
					// The length passed stops one character before the first colon of the combined
					// title and label.
					mMyTextViewEx.setRichText((jsonInfo.getString("title") + str),
							(jsonInfo.getString("title") + str).indexOf(":") - 1, isSelf, true);

				} else {
					mMyTextViewEx.setRichText(userName + ":" + mDescString, userName.length() + 1, isSelf, false);
				}

				mKouOne.setVisibility(View.GONE);
			}

			// Measures the name plus the raw rich text, not the substituted text.
			float everyPx = mMyTextViewEx.getPaint().measureText(userName + ((AbsChatMessage) msgList.get(position)).getRich());

			// 计算出来的文字的长度
			th = (int) everyPx / cha;
			th2 = (int) everyPx % cha;
			if (th2 > 0) {
				th = th + 1;
			}

			// Picture rows and rows estimated at more than one line get the multi-line background;
			// a single line gets the single bubble, and empty text gets none.
			if (mDescString.contains(mContext.getResources().getString(R.string.liaotiankou))) {
				rebj_re.setBackgroundResource(R.drawable.duia_zb_liaotian_duoren5);

			} else if (th > 1) {
				rebj_re.setBackgroundResource(R.drawable.duia_zb_liaotian_duoren5);

			} else {
				if (mDescString.length() == 0) {
					rebj_re.setBackgroundResource(0);
				} else {
					rebj_re.setBackgroundResource(R.drawable.duia_zb_liaotian_danren);
				}

			}

			mHeadView.setVisibility(View.VISIBLE);

		}

		/**
		 * Shows at most one emoticon in mKouOne. It returns early when the text names more than
		 * one .gif or .png file in total.
		 */
		private void handleInitEmotion(String text, String rich) {
			if (LivingUtil.count(text, ".gif") > 1 || LivingUtil.count(text, ".png") > 1
					|| LivingUtil.count(text, ".gif") + LivingUtil.count(text, ".png") > 1)
				return;

			Drawable drawable = null;

			// 如果输入 转义字符+gif 这种形式加载相应图片
			if (text.contains("\\") && text.contains(".gif")) {
				// Takes the text after the last backslash up to the end of the first "gif", wraps
				// it in 【】 and uses it as the key into the brow map.
				String index = text.substring(text.lastIndexOf("\\") + 1, text.indexOf("gif") + 3);
				String tmp = "【" + index + "】";
				if (SpanResource.getBrowMap(context) != null) {
					drawable = (Drawable) SpanResource.getBrowMap(context).get(tmp);
				}
			}
			// 在缓存中 加载表情
			if ((text.startsWith("【") && text.endsWith("】")) || (rich.startsWith("【") && rich.endsWith("】"))) {
				// Only text or rich text wrapped in 【】 is tried against the emotion manager and
				// then the brow map, and only when the backslash lookup found nothing.
				if (null == drawable) {
					drawable = LivingEmotionManager.getDrawable(context, text);
				}
				if (null == drawable) {
					drawable = (Drawable) SpanResource.getBrowMap(context).get(text);
				}
			}
			if (drawable != null) {
				mKouOne.setVisibility(View.VISIBLE);
				mKouOne.setImageDrawable(drawable);
			}
		}

		/**
		 * Resets visibility for a chat row: name and content shown; time, system text, delete
		 * button and the context layout hidden.
		 */
		public void onTimeTextViewGoneVis() {
			mChatNameText.setVisibility(View.VISIBLE);
			mChatTimeText.setVisibility(View.GONE);
			mMyTextViewEx.setVisibility(View.VISIBLE);
			mMyTextViewConS.setVisibility(View.GONE);
			mChatDeleteSysteContext.setVisibility(View.GONE);
			chat_listview_tex_context_ll.setVisibility(View.GONE);
		}

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			notifyDataSetChanged();
			NBSEventTraceEngine.onClickEventExit();
		}

	}

	/**
	 * Returns null for text without "*info*" or "{", and for JSON that fails to parse, so callers
	 * treat null as plain text.
	 */
	private JSONObject parseInfo(String desc) {
		if (!desc.contains("*info*") || desc.indexOf("{") < 0) {
			return null;
		}
		try {
			return JSON.parseObject(desc.substring(desc.indexOf("{")));
		} catch (Exception e) {
			return null;
		}
	}

	// 加载头像
	private void setHeadView (String picUrl, SimpleDraweeView head_img, String nameString){
		// A non-empty URL is resolved through HttpAsyncUtil with headmoren as the passed drawable;
		// otherwise the image comes from HeadViewMap by name, with flag 1.
		if (picUrl != null && picUrl.length() > 0){
			imageLoad(HttpAsyncUtil.getFileUrl(picUrl), head_img, R.drawable.headmoren);
		}else{

			imageLoad(HeadViewMap.getInstence().getImage(nameString), head_img, 1);
		}

	}


	// FRESCO load images
	public static void imageLoad(String url, final SimpleDraweeView draweeView, int flag) {

		// The view's tag holds the last URL given to it, so binding the same URL again to a reused
		// view does nothing. The tag is set before the load starts.
		if (TextUtils.isEmpty(url) || url.equals(draweeView.getTag())) {
			return;
		}
		draweeView.setTag(url);

		// Flags 0 and 2 pass only the URL on to k.a. Flag 1 also passes headmoren, and any other
		// flag value is passed on as the drawable id.
		if (0 == flag) {
			k.a(draweeView, (Object) url);
		} else if (1 == flag) {
			k.a(draweeView, url, R.drawable.headmoren);
		} else if (2 == flag) {
			k.a(draweeView, (Object) url);
		} else {
			k.a(draweeView, url, flag);
		}

	}
}
