/*
 * Handles push broadcasts by action. Custom messages and received notifications are parsed from
 * the EXTRA_EXTRA JSON into a JPushMsg and stored through saveMessage. Opened notifications are
 * routed by message type to a background task that decides which screen to show. Other actions are
 * only logged. Every broadcast first logs its whole extras bundle through bundleToString, and
 * parse or save failures are caught in each branch and printed.
 */
package com.ixnolia.yxt.teacher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ixnolia.yxt.teacher.datamanager.entity.JPushMsg;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.ReadedMsgDao;
import com.ixnolia.yxt.teacher.service.BroadcastSender;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

	/**
	 * Writes one line per bundle key, reading the notification id as an int and the connection
	 * flag as a boolean. The extra JSON is expanded to one line per JSON key; for example
	 * {"a":1,"b":"x"} gives "[a - 1]" and "[b - x]". An empty extra is skipped, and malformed JSON
	 * only logs an error.
	 */
	private String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					Log.i("JPush", "This message has no Extra data");
					continue;
				}
				try {
					JSONObject json = new JSONObject(
							bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it = json.keys();
					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" + myKey
								+ " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e("JPush", "Get message extra JSON error!");
				}
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	// 保存未读信息
	private void saveMessage(JPushMsg msg) {
		// Nothing is stored unless ReadedMsgDao reports the id, type and time as unread. For type
		// 15, if an entry with the same id is already stored, its count is raised by one (for
		// example 2 becomes 3) and that entry is saved instead of the new message. Each save is
		// followed by a reminder broadcast for the message type.
		try {
			boolean isUnread = ReadedMsgDao.getInstance().isUnReadMsg(
					msg.getMsgId(), msg.getMsgType(), msg.getMsgTime());
			// 存在未读信息需要处理
			if (isUnread) {
				// 当前消息为圈子，做特殊处理
				if (msg.getMsgType() == 15) {
					boolean hadEduCircleMsg = JPushMsgDao.getInstance()
							.existEduCirleJPush(msg.getMsgId());
					// 存在孩子消息，更新未读数
					if (hadEduCircleMsg) {
						JPushMsg educircle = JPushMsgDao.getInstance()
								.getEduCirleJPush(msg.getMsgId());
						educircle.setMsgCount(educircle.getMsgCount() + 1);
						JPushMsgDao.getInstance().save(educircle);
					}
					// 不存在孩子消息
					else {
						JPushMsgDao.getInstance().save(msg);
					}
				}
				// 非圈子消息
				else {
					JPushMsgDao.getInstance().save(msg);
				}
				// 发送未读推送消息提醒
				BroadcastSender.getInstance().sendUnreadMsgRemind(
						msg.getMsgType());
			}
		} catch (Exception e) {
			// A DAO failure is swallowed so the receiver keeps working; the reminder is then not
			// sent for that message.
			e.printStackTrace();
		}
	}

	// 处理推送消息的打开
	private void handleNotificationOpen(JPushMsg msg, Context ctx) {
		try {
			// Types 1, 2, 3, 6, 11, 15 and 16 go to AppForegroundTask, 7 and 8 to
			// MemberActivityLaunchTask, 10 to BabyGalleryLaunchTask and 14 to GardenIntroduceTask.
			// Any other type is ignored.
			switch (msg.getMsgType()) {
			case 1:
			case 2:
			case 3:
			case 6:
			case 11:
			case 15:
			case 16:
				// A fresh task is created on every open because an AsyncTask instance can run only
				// once. The one-element array is not read by the tasks shown here.
				new AppForegroundTask(this).execute(new String[] { "" });
				break;
			case 7:
			case 8:
				new MemberActivityLaunchTask(this, ctx).execute(new String[] { "" });
				break;
			case 10:
				new BabyGalleryLaunchTask(this, ctx).execute(new String[] { "" });
				break;
			case 14:
				new GardenIntroduceTask(this, ctx).execute(new String[] { "" });
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("JPush",
				"[JPushReceiver] onReceive - " + intent.getAction()
						+ ", extras: " + bundleToString(bundle));

		// The constant is on the left of each equals, so a null action falls through to the final
		// else instead of throwing.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d("JPush",
					"[JPushReceiver] 接收Registration Id : "
							+ bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			Log.d("JPush",
					"[JPushReceiver] 接收到推送下来的自定义消息: "
							+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			// 接收自定义消息
			try {
				// A missing or malformed EXTRA_EXTRA makes JSONObject construction throw, and the
				// catch below then skips saving.
				String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
				JPushMsg pushMsg = new JPushMsg(new JSONObject(extra));
				saveMessage(pushMsg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			Log.d("JPush",
					"[JPushReceiver] 接收到推送下来的通知的ID: "
							+ bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
			// 保存未读消息
			try {
				// This is the same parse-and-save path as custom messages, so both kinds of push
				// end up stored the same way.
				String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
				JPushMsg pushMsg = new JPushMsg(new JSONObject(extra));
				saveMessage(pushMsg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			Log.d("JPush", "[JPushReceiver] 用户点击打开了通知");

			// 打开自定义的Activity
			try {
				// If parsing fails here, no screen is opened for the tapped notification.
				String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
				JPushMsg pushMsg = new JPushMsg(new JSONObject(extra));
				handleNotificationOpen(pushMsg, context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			Log.d("JPush",
					"[JPushReceiver] 用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			// The connection state is read from the intent and defaults to false when the extra is
			// absent.
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("JPush",
					"[JPushReceiver]" + intent.getAction()
							+ " connected state change to " + connected);
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - "
					+ intent.getAction());
		}
	}
}
