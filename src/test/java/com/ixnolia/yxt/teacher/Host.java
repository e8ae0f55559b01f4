/*
 * Keeps its own list of Robolectric activity controllers as the back stack. It pushes a controller
 * when the top screen starts an activity and pops it, passing any result down, when that screen
 * finishes. Every action ends in settle, which advances the main looper in 20 ms steps, sleeps in
 * real time so worker threads can run, and calls follow to apply starts and finishes. Views are
 * looked up by id name in the current window: a showing popup, else the top screen's dialog, else
 * the top activity. screen renders that window as text, and the await methods poll it.
 */
package com.ixnolia.yxt.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnolia.yxt.teacher.model.ParentProfile;
import com.ixnolia.yxt.teacher.util.AppDataManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Plays the part of Android's activity stack under Robolectric: it starts what a screen starts,
 * drops what finishes, hands results back, and lets the clock and the background work run. The
 * tests and the start command drive the app through it by view id names.
 */
public class Host {

	/**
	 * One stack slot: the controller, the intent that started it, and whether its starter asked
	 * for a result, which decides if follow passes the result back when it finishes.
	 */
	private static class Entry {
		final ActivityController<? extends Activity> controller;
		final Intent intent;
		final boolean forResult;

		Entry(ActivityController<? extends Activity> controller, Intent intent, boolean forResult) {
			this.controller = controller;
			this.intent = intent;
			this.forResult = forResult;
		}
	}

	private final List<Entry> stack = new ArrayList<Entry>();

	/** What the app asked Android itself to open: a web page, the dialer, the camera. */
	public final List<Intent> outside = new ArrayList<Intent>();
	/**
	 * The toast count at construction or at the last readToasts; screen reports a toast only once
	 * the count has grown past it.
	 */
	private int toastsSeen = ShadowToast.shownToastCount();

	/**
	 * Pushes the screen as not-for-result, then settles 200 ms so its startup work and any
	 * immediate start or finish are applied; the screen returned may therefore be a different one.
	 */
	public Activity start(Class<? extends Activity> cls, Intent intent) {
		push(cls, intent, false);
		settle(200);
		return top();
	}

	public Activity start(Class<? extends Activity> cls) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	/**
	 * Null when the stack is empty; callers such as window and back assume a screen is present.
	 */
	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	/**
	 * Closes every screen and starts the app anew on this device, as a new run does: App.onCreate
	 * runs again, and what the app stored stays; so does the stand-in's state.
	 */
	public Activity restart(Class<? extends Activity> cls, Intent intent) {
		// Every screen is destroyed first, and only then are the profile and AppState reset to the
		// values of a new run.
		finishAll();
		App.teacher = new ParentProfile("3");
		AppState.reset();
		// Clears the AppDataManager singleton so that the new run reads the album again.
		readAlbumAgain();
		((App) RuntimeEnvironment.getApplication()).onCreate();
		return start(cls, intent);
	}

	/** Lets the clock and the background work run for about ms milliseconds. */
	public void settle(long ms) {
		// Runs ms/20 + 1 steps, so 300 ms gives 16. Each step moves the looper's clock 20 ms,
		// applies starts and finishes, then sleeps 20 ms so worker threads get real time.
		for (long t = 0; t <= ms; t += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			follow();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// A final idle runs whatever is due without moving the clock further, and follow then
		// applies its effects.
		shadowOf(Looper.getMainLooper()).idle();
		follow();
	}

	/** Settles until the top screen is of the class, or fails after ten seconds. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T await(Class<T> cls) {
		// The check runs before each round, so a screen already on top returns at once without
		// settling.
		for (int i = 0; i < 100 && !cls.isInstance(top()); i++) {
			settle(100);
		}
		if (!cls.isInstance(top())) {
			throw new AssertionError("expected " + cls.getSimpleName() + " on top, found " + top());
		}
		// This cast cannot fail, because isInstance was just checked.
		return (T) top();
	}

	/** Settles until the text shows on screen or in a toast, or fails after ten seconds. */
	public void awaitText(String text) {
		// As with await, text that is already shown returns without any settling.
		for (int i = 0; i < 100 && !screen().contains(text); i++) {
			settle(100);
		}
		if (!screen().contains(text)) {
			throw new AssertionError("\"" + text + "\" not shown:\n" + screen());
		}
	}

	/**
	 * Resolves the id by name in the app's resources, where an unknown name gives 0 and fails with
	 * a screen dump. Among several views with the id, the first visible one in tree order wins; if
	 * none is shown, findViewById may still return a hidden one.
	 */
	public View view(String idName) {
		int id = RuntimeEnvironment.getApplication().getResources()
				.getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
		View found = id == 0 ? null : shown(window(), id);
		if (found == null && id != 0) {
			found = window().findViewById(id);
		}
		if (found == null) {
			throw new AssertionError("no view " + idName + " on screen:\n" + screen());
		}
		return found;
	}

	public void tap(String idName) {
		view(idName).performClick();
		// performClick calls the listener directly whatever the view's visibility; the 300 ms
		// settle lets the start, toast or server answer it causes arrive.
		settle(300);
	}

	/** Taps a view of the n-th row of a list or grid, as the row's own listeners take taps. */
	public void tapIn(AdapterView<?> list, int n, String idName) {
		int id = RuntimeEnvironment.getApplication().getResources()
				.getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
		// getView builds a fresh row with no convertView, so the click reaches the listener the
		// adapter attaches inside the row, not the list's item click. idName must name a view
		// inside that row.
		list.getAdapter().getView(n, null, list).findViewById(id).performClick();
		settle(300);
	}

	public void tapIn(String listId, int n, String idName) {
		AdapterView<?> rows = rows(view(listId));
		// n counts items; the header rows are added so that 0 means the first item.
		tapIn(rows, n + headers(rows), idName);
	}

	// The rows of a list or grid: a pull-to-refresh list's own list.
	private static AdapterView<?> rows(View list) {
		return list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView() : (AdapterView<?>) list;
	}

	// The rows above the first item of a list (a pull-to-refresh list's loading row).
	private static int headers(AdapterView<?> list) {
		return list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
	}

	public void type(String idName, String text) {
		((EditText) view(idName)).setText(text);
	}

	/** Taps the n-th row of a list or grid. */
	public void item(String idName, int n) {
		AdapterView<?> list = rows(view(idName));
		n += headers(list);
		if (list instanceof AbsListView) {
			list.measure(0, 0);
			list.layout(0, 0, 1080, 10000);
		}
		View row = list.getAdapter().getView(n, null, list);
		if (list.getOnItemClickListener() == null) {
			// the row's own view takes the tap
			tappable(row).performClick();
		} else {
			// With an item listener the list's own click path is used, with n already shifted past
			// the headers and the adapter's id for that position.
			list.performItemClick(row, n, list.getAdapter().getItemId(n));
		}
		settle(300);
	}

	/**
	 * Depth-first search for a row's tappable part. It returns the view itself if it has a
	 * listener, is a CompoundButton or is a leaf; otherwise it returns the first child that yields
	 * such a view, and falls back to the view when none does.
	 */
	private View tappable(View v) {
		if (v.hasOnClickListeners() || v instanceof CompoundButton || !(v instanceof ViewGroup)) {
			return v;
		}
		for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			View found = tappable(((ViewGroup) v).getChildAt(i));
			if (found.hasOnClickListeners() || found instanceof CompoundButton) {
				return found;
			}
		}
		return v;
	}

	/** Writes a small picture, as the camera or the album holds one, and returns the file. */
	public static File picture(File file) {
		// Creates the parent folders first; the picture is a black 64x64 PNG whatever the file's
		// extension says.
		file.getParentFile().mkdirs();
		try {
			ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", file);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		return file;
	}

	/** The device's pictures as MediaStore lists them: its rows of images, no thumbnails. */
	public static class Album extends ContentProvider {
		/**
		 * Static, so rows that photo adds are visible to the provider instance that Robolectric
		 * builds; newAlbum clears them.
		 */
		static final List<Object[]> images = new ArrayList<Object[]>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query returns these four columns and all stored rows, ignoring selection and
			// order, while thumbnail uris get an empty cursor.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media._ID,
					MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
					MediaStore.Images.Media.DATA });
			for (Object[] image : uri.getPath().contains("thumbnails") ? new ArrayList<Object[]>() : images) {
				cursor.addRow(image);
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			// Returning true marks the provider as loaded.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The device's album, empty, as MediaStore serves it. */
	public static void newAlbum() {
		// Clearing the static rows first keeps the pictures of an earlier test out of the new
		// album.
		Album.images.clear();
		Robolectric.buildContentProvider(Album.class).create(MediaStore.AUTHORITY);
		readAlbumAgain();
	}

	/** Puts a picture into the device's album, in this folder; the app reads the album anew. */
	public static File photo(String folder, String name) {
		File file = picture(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), folder + "/" + name));
		// A row holds the id, bucket id, bucket name and path, in the cursor's column order. Ids
		// run 1, 2, … in insertion order, and all pictures in a folder share its hashCode as
		// bucket id.
		Album.images.add(new Object[] { Album.images.size() + 1, folder.hashCode(), folder, file.getPath() });
		readAlbumAgain();
		return file;
	}

	// The app reads the album once a run: that run starts now.
	private static void readAlbumAgain() {
		// Sets AppDataManager's private static instance to null by reflection; a missing field
		// surfaces as an AssertionError.
		try {
			Field instance = AppDataManager.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Answers what the top screen asked of Android itself (a picker, the camera, the crop) as that
	 * app would: the screen, stopped meanwhile, gets the result code and intent in its or its
	 * fragment's onActivityResult and resumes.
	 */
	public void result(Intent request, int resultCode, Intent data) {
		// The top screen is paused and stopped, then restarted and started, so it receives the
		// result while started and resumes afterwards, as Android delivers results before
		// onResume.
		ActivityController<? extends Activity> controller = stack.get(stack.size() - 1).controller;
		controller.pause().stop().restart().start();
		shadowOf(top()).receiveResult(request, resultCode, data);
		controller.resume();
		settle(300);
	}

	/**
	 * The camera, the crop or the picker that the top screen asked for answers with a picture:
	 * written where the request says, or handed back by its address.
	 */
	public void answerWithPicture(Intent request) {
		// With EXTRA_OUTPUT the picture is written to that path and the result carries no data, as
		// a camera does. Without it, a new cache file named by the current time comes back as the
		// result's data uri.
		Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File picture = picture(output != null ? new File(output.getPath())
				: new File(RuntimeEnvironment.getApplication().getCacheDir(), System.currentTimeMillis() + ".png"));
		result(request, Activity.RESULT_OK, output != null ? null : new Intent().setData(Uri.fromFile(picture)));
	}

	/**
	 * Pulls a pull-to-refresh list down (reload) or up (more) and lets go: the list refreshes and
	 * calls its listener, as it does at the end of a drag.
	 */
	@SuppressWarnings("unchecked")
	public void pull(String idName, boolean up) {
		PullToRefreshListView list = (PullToRefreshListView) view(idName);
		PullToRefreshBase.OnRefreshListener2<ListView> listener;
		try {
			// The listener is read from the private field mOnRefreshListener2, so only an
			// OnRefreshListener2 set on the list is reached.
			Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
			field.setAccessible(true);
			listener = (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(list);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		// setRefreshing puts the list into its refreshing state before the listener runs, as after
		// a real release.
		list.setRefreshing();
		if (up) {
			listener.onPullUpToRefresh(list);
		} else {
			listener.onPullDownToRefresh(list);
		}
		settle(300);
	}

	/**
	 * Taps the text where it shows, rows of lists included: the nearest view around it that takes
	 * taps, else its row.
	 */
	public void tapText(String text) {
		if (!tapText(window(), text, null, -1, null)) {
			throw new AssertionError("\"" + text + "\" not shown:\n" + screen());
		}
		settle(300);
	}

	/**
	 * Walks visible views depth-first. On an exact text match it climbs the parents to the nearest
	 * one with a click listener; without one it performs an item click on the enclosing row, and
	 * outside any list it returns false. Adapter views are searched through rows freshly built by
	 * getView, so rows off screen count too, and the row position is raw, headers included.
	 */
	private boolean tapText(View v, String text, AdapterView<?> list, int row, View rowView) {
		if (v.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			for (View t = v; t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
				if (t.hasOnClickListeners()) {
					return t.performClick();
				}
			}
			return list != null && list.performItemClick(rowView, row, list.getAdapter().getItemId(row));
		}
		if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
			AdapterView<?> inner = (AdapterView<?>) v;
			for (int i = 0; i < inner.getAdapter().getCount(); i++) {
				View r = inner.getAdapter().getView(i, null, inner);
				if (tapText(r, text, inner, i, r)) {
					return true;
				}
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (tapText(((ViewGroup) v).getChildAt(i), text, list, row, rowView)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Turns a pager to page n, as a swipe does. */
	public void page(String idName, int n) {
		((ViewPager) view(idName)).setCurrentItem(n);
		settle(300);
	}

	/** Presses a button of the dialog on screen: DialogInterface.BUTTON_POSITIVE and so on. */
	public void answer(int which) {
		((AlertDialog) dialog()).getButton(which).performClick();
		settle(300);
	}

	public void back() {
		// Closes what a back press closes first: a showing popup, then the top screen's dialog,
		// then the screen itself.
		PopupWindow popup = popup();
		if (popup != null) {
			popup.dismiss();
		} else if (dialog() != null) {
			dialog().dismiss();
		} else {
			Activity top = top();
			top.onBackPressed();
			// Activity's own back asks the system, which finishes a screen that is not the task's
			// root; a screen of the app that handles back itself is left as it is.
			if (!top.isFinishing() && stack.size() > 1 && !handlesBack(top.getClass())) {
				top.finish();
			}
		}
		settle(300);
	}

	/**
	 * Walks up from the class while the names stay in the app's package and returns true at the
	 * first class that declares onBackPressed. Framework classes are never checked, so Activity's
	 * own method does not count.
	 */
	private static boolean handlesBack(Class<?> cls) {
		for (; cls.getName().startsWith("com.ixnolia."); cls = cls.getSuperclass()) {
			try {
				cls.getDeclaredMethod("onBackPressed");
				return true;
			} catch (NoSuchMethodException e) {
				// look further up
			}
		}
		return false;
	}

	/** The texts of what shows: the top window's views by id, then any new toasts. */
	public String screen() {
		// The first line names the top screen. A toast line shows only the latest toast, and only
		// while the count is above toastsSeen; intents sent outside are all listed and never
		// cleared.
		StringBuilder sb = new StringBuilder();
		sb.append("== ").append(top() == null ? "(no screen)" : top().getClass().getSimpleName()).append('\n');
		if (top() != null) {
			describe(window(), "", sb);
		}
		if (toastsSeen < ShadowToast.shownToastCount()) {
			sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		for (Intent intent : outside) {
			sb.append("opened outside: ").append(intent.getAction()).append(' ').append(intent.getData()).append('\n');
		}
		return sb.toString();
	}

	/** Marks the toasts shown so far as read, so that screen() shows only later ones. */
	public void readToasts() {
		toastsSeen = ShadowToast.shownToastCount();
	}

	/**
	 * Destroys the screens from the top down, then publishes an empty task list.
	 */
	public void finishAll() {
		while (!stack.isEmpty()) {
			stack.remove(stack.size() - 1).controller.pause().stop().destroy();
		}
		tasks();
	}

	/**
	 * When a popup shows, only its content is searched, not the screen beneath it.
	 */
	private View window() {
		PopupWindow popup = popup();
		if (popup != null) {
			return popup.getContentView();
		}
		Dialog dialog = dialog();
		if (dialog != null) {
			return dialog.getWindow().getDecorView();
		}
		return top().getWindow().getDecorView();
	}

	// The first view with the id that shows: screens such as the main one hold several.
	private static View shown(View v, int id) {
		// isShown requires the view and all its ancestors to be visible.
		if (v.getId() == id && v.isShown()) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = shown(((ViewGroup) v).getChildAt(i), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private PopupWindow popup() {
		// Only the latest popup Robolectric recorded is looked at, and only while it is showing.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup != null && popup.isShowing() ? popup : null;
	}

	// The newest dialog of the top screen; one left by a screen of an earlier test is not on it.
	private Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		Context owner = dialog.getContext();
		// Unwraps ContextWrapper layers, such as a themed context, until it reaches an Activity or
		// a context that is not a wrapper, so the owner can be compared with the top screen.
		while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
			owner = ((ContextWrapper) owner).getBaseContext();
		}
		return owner == top() ? dialog : null;
	}

	/**
	 * Writes one line per visible text: the hint in brackets for an empty EditText, [x] or [ ] for
	 * checkable views, and #id-name first when the view has an id.
	 */
	private void describe(View v, String indent, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		String name = v.getId() > 0 ? "#" + nameOf(v.getId()) + " " : "";
		if (name.isEmpty() && v.hasOnClickListeners() && v.getParent() instanceof ViewGroup && ((View) v.getParent()).getId() > 0) {
			// a view without id that takes taps, such as a picture: its place in its parent
			name = "#" + nameOf(((View) v.getParent()).getId()) + " " + ((ViewGroup) v.getParent()).indexOfChild(v) + " ";
		}
		if (v instanceof TextView) {
			CharSequence text = ((TextView) v).getText();
			if (text.length() == 0 && v instanceof EditText) {
				text = "[" + (((EditText) v).getHint() == null ? "" : ((EditText) v).getHint()) + "]";
			}
			if (v instanceof CompoundButton) {
				text = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + text;
			}
			if (text.length() > 0) {
				sb.append(indent).append(name).append(text).append('\n');
			}
		} else if (v instanceof WebView) {
			sb.append(indent).append(name).append("web page ").append(shadowOf((WebView) v).getLastLoadedUrl()).append('\n');
		} else if ((v instanceof AdapterView || v instanceof PullToRefreshListView) && rows(v).getAdapter() != null) {
			// rows numbered as item and tapIn take them, a list's loading rows left out
			AdapterView<?> list = rows(v);
			int first = headers(list);
			// Header and footer rows are excluded: an adapter count of 12 with one header and one
			// footer gives 10 rows, numbered 0 to 9 as item and tapIn expect.
			int count = list.getAdapter().getCount() - first - (list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0);
			sb.append(indent).append(name).append("list of ").append(count).append('\n');
			for (int i = 0; i < count; i++) {
				sb.append(indent).append("  [").append(i).append("]\n");
				describe(list.getAdapter().getView(first + i, null, list), indent + "    ", sb);
			}
			// Returns early, since the rows were described from the adapter and the list's own
			// child views would repeat them.
			return;
		} else if (!name.isEmpty() && v.hasOnClickListeners()) {
			sb.append(indent).append(name).append("(tap)\n");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				describe(((ViewGroup) v).getChildAt(i), indent, sb);
			}
		}
	}

	/**
	 * Ids made at runtime have no resource entry; getResourceEntryName then throws and the number
	 * is shown instead.
	 */
	private String nameOf(int id) {
		try {
			return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
		} catch (Exception e) {
			return String.valueOf(id);
		}
	}

	/**
	 * The old top is paused and stopped before setup takes the new screen through create, start
	 * and resume; tasks then reports the new top.
	 */
	private void push(Class<? extends Activity> cls, Intent intent, boolean forResult) {
		if (!stack.isEmpty()) {
			stack.get(stack.size() - 1).controller.pause().stop();
		}
		stack.add(new Entry(Robolectric.buildActivity(cls, intent).setup(), intent, forResult));
		tasks();
	}

	// What ActivityManager tells the app of its task: the screens of the stack.
	private void tasks() {
		// Holds at most one task: its base is the bottom screen, its top the top screen and
		// numActivities the stack size; an empty stack gives an empty list.
		List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<ActivityManager.RunningTaskInfo>();
		if (!stack.isEmpty()) {
			ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
			task.baseActivity = stack.get(0).controller.get().getComponentName();
			task.topActivity = top().getComponentName();
			task.numActivities = stack.size();
			tasks.add(task);
		}
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(tasks);
	}

	// Starts what the top screen started and drops it once it finishes.
	@SuppressWarnings("unchecked")
	private void follow() {
		Activity top = top();
		if (top == null) {
			return;
		}
		// Robolectric logs each start in both lists: take it from both, or it would start twice.
		ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next == null && started != null) {
			// A start from the application context carries no request, so it gets requestCode -1,
			// which push treats as not for result.
			next = new ShadowActivity.IntentForResult(started, -1, null);
		}
		// An intent with no component, such as the call in ClassesTest, is recorded in outside and
		// not started.
		if (next != null && next.intent.getComponent() == null) {
			outside.add(next.intent);
		} else if (next != null) {
			Class<? extends Activity> cls;
			try {
				// The class is loaded by its component name, so only activities on the test
				// classpath can be started.
				cls = (Class<? extends Activity>) Class.forName(next.intent.getComponent().getClassName());
			} catch (ClassNotFoundException e) {
				throw new AssertionError(e);
			}
			// CLEAR_TOP clears down to an instance of the class, if the stack holds one.
			int below = stack.size() - 1;
			while (below >= 0 && !cls.isInstance(stack.get(below).controller.get())) {
				below--;
			}
			// SINGLE_TOP hands the screen on top of its class the new intent.
			if ((next.intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && below == stack.size() - 1) {
				stack.get(below).controller.newIntent(next.intent);
				// The stack stays unchanged; the screen only receives the new intent.
				return;
			}
			// CLEAR_TASK empties the whole stack before the push, whatever below found.
			if ((next.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
				finishAll();
			} else if ((next.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && below >= 0) {
				// Pops down to and including the found instance so the push makes a fresh one:
				// with stack A B C, a CLEAR_TOP start of B leaves A and then pushes a new B.
				while (stack.size() > below) {
					stack.remove(stack.size() - 1).controller.pause().stop().destroy();
				}
			}
			// Only one start is handled per call; the next settle step picks up any further one.
			push(cls, next.intent, next.requestCode >= 0);
			return;
		}
		// Finishing is checked only when this call started nothing.
		if (top.isFinishing()) {
			Entry done = stack.remove(stack.size() - 1);
			done.controller.pause().stop().destroy();
			if (!stack.isEmpty()) {
				Entry below = stack.get(stack.size() - 1);
				// The code and data come from the finished screen's shadow, and the request is the
				// intent that started that screen.
				if (done.forResult) {
					shadowOf(below.controller.get()).receiveResult(done.intent,
							shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
				}
				// The screen below comes back to resumed through restart and start, as after a
				// stop.
				below.controller.restart().start().resume();
			}
			tasks();
		}
	}
}
