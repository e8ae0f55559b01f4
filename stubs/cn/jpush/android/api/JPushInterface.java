/*
 * Stand-in for the JPush SDK's JPushInterface, which no registry serves: the members the app
 * calls. It keeps whether push is on and the alias and tags last set, and answers their callback
 * at once; it connects to no push service. deliver() stands in for the push service: it sends a
 * push the way the SDK hands one to the app.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.Set;

public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static boolean stopped = true;
	private static String alias;
	private static Set<String> tags;
	private static int notifications;

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
		stopped = false;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
		JPushInterface.alias = alias;
		JPushInterface.tags = tags;
		callback.gotResult(0, alias, tags);
	}

	/** Stand-in only: the alias last set. */
	public static String getAlias() {
		return alias;
	}

	/** Stand-in only: the tags last set. */
	public static Set<String> getTags() {
		return tags;
	}

	/**
	 * Stand-in only: a push as the SDK hands it over, unless push is stopped. action is
	 * ACTION_MESSAGE_RECEIVED (a custom message), ACTION_NOTIFICATION_RECEIVED (a notification
	 * shown) or ACTION_NOTIFICATION_OPENED (the user tapped it); extra is the JSON the server
	 * put with it. It goes as a broadcast to the app's receiver of the action, in the category
	 * of the app's package.
	 */
	public static void deliver(Context context, String action, String extra) {
		if (stopped) {
			return;
		}
		Intent intent = new Intent(action);
		intent.addCategory(context.getPackageName());
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_EXTRA, extra);
		if (ACTION_MESSAGE_RECEIVED.equals(action)) {
			intent.putExtra(EXTRA_MESSAGE, "");
		} else {
			intent.putExtra(EXTRA_NOTIFICATION_ID, ACTION_NOTIFICATION_RECEIVED.equals(action) ? ++notifications : notifications);
		}
		context.sendBroadcast(intent);
	}
}
