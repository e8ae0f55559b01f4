package com.ixnolia.yxt.teacher;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnolia.yxt.teacher.activity.babycircle.CirlePostsDetailActivity;
import com.ixnolia.yxt.teacher.activity.educircle.EduCircleDetailActivity;
import com.ixnolia.yxt.teacher.activity.educircle.EduCircleMsgListActivity;
import com.ixnolia.yxt.teacher.activity.homework.HomeWorkDetailActivity;
import com.ixnolia.yxt.teacher.activity.homework.ReferListActivity;
import com.ixnolia.yxt.teacher.activity.homework.SubjectSelectActivity;
import com.ixnolia.yxt.teacher.activity.img.ImageBucketChooseActivity;
import com.ixnolia.yxt.teacher.activity.img.ImageChooseActivity;
import com.ixnolia.yxt.teacher.model.Lesson;
import com.ixnolia.yxt.teacher.model.ListItem;
import com.ixnolia.yxt.teacher.model.Notice;
import com.ixnolia.yxt.teacher.model.ParentProfile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.ImagePagerActivity;

/**
 * Opens every screen of the circle, education-circle, course and album area with the extras its
 * starter puts, collecting what fails.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensOpenCTest {

	private static JsonObject json(String s) {
		return JsonParser.parseString(s).getAsJsonObject();
	}

	@After
	public void signOut() {
		App.teacherManager = new ParentProfile("3");
	}

	@Test
	public void everyScreenOpens() {
		// no server: loads fail fast
		System.setProperty("yxt.server", "127.0.0.1:9");
		// the session as login fills it: a teacher of one kindergarten with one class
		App.teacherManager = new ParentProfile(json("{userId:7,userName:'王老师',kinderId:'3',kinderCode:'K3',"
				+ "kinderName:'阳光幼儿园',classList:[{classId:11,className:'大一班',classCode:'C11',total:'20'}]}"));

		Context app = RuntimeEnvironment.getApplication();
		List<Intent> intents = new ArrayList<Intent>();

		// CircleItemClickListener, from my posts
		Notice notice = new Notice(json("{noticeId:'5',uid:'7',type:'4',title:'春游',content:'明天去公园春游',"
				+ "timestamp:'1700000000000',userName:'王老师',icon:'',picurl:[{bigPic:'http://127.0.0.1:9/b.jpg',smallPic:'http://127.0.0.1:9/s.jpg'}]}"));
		Bundle bundle = new Bundle();
		bundle.putBoolean("myPost", true);
		bundle.putSerializable("notice", notice);
		intents.add(new Intent(app, CirlePostsDetailActivity.class).putExtras(bundle));
		// EduCircleItemClickListener and EduCircleMsgClickListener
		intents.add(new Intent(app, EduCircleMsgListActivity.class).putExtra("title", "育儿知识").putExtra("id", "2"));
		intents.add(new Intent(app, EduCircleDetailActivity.class).putExtra("title", "育儿知识")
				.putExtra("url", "http://127.0.0.1:9/article.html"));
		// NoticeItemClickListener, a course notice
		intents.add(new Intent(app, HomeWorkDetailActivity.class).putExtra("homeworkIds", "1,2"));
		// SubjectClickListener
		intents.add(new Intent(app, SubjectSelectActivity.class).putExtra("type", "homeWork"));
		// ReferForewordListActivity.openChapter
		Lesson lesson = new Lesson(json("{id:'8',ref_title:'小班上册',icon:'http://127.0.0.1:9/i.jpg',"
				+ "pics:[{pic_url:'http://127.0.0.1:9/p2.jpg',pos:2},{pic_url:'http://127.0.0.1:9/p1.jpg',pos:1}]}"));
		intents.add(new Intent(app, ReferListActivity.class).putExtra("title", lesson.getRefTitle())
				.putExtra("chapterZeroIcon", lesson.getIcon())
				.putExtra("chapterZeroPicList", (Serializable) lesson.getPics()).putExtra("forewordId", lesson.getId()));
		// the composers' album choice, then ImageBucketItemClickListener
		intents.add(new Intent(app, ImageBucketChooseActivity.class).putExtra("EXTRA_CAN_ADD_IMAGE_SIZE", 9));
		ListItem picture = new ListItem();
		picture.title = "31";
		picture.url = "/sdcard/DCIM/Camera/a.jpg";
		ArrayList<ListItem> folder = new ArrayList<ListItem>();
		folder.add(picture);
		intents.add(new Intent(app, ImageChooseActivity.class).putExtra("EXTRA_IMAGE_LIST", folder)
				.putExtra("EXTRA_BUCKET_NAME", "Camera").putExtra("EXTRA_CAN_ADD_IMAGE_SIZE", 9));
		// CirlePostsDetailActivity.showImages
		intents.add(new Intent(app, ImagePagerActivity.class)
				.putExtra("image_urls", new String[] { "http://127.0.0.1:9/b.jpg" }).putExtra("image_index", 0));

		List<String> failures = new ArrayList<String>();
		for (Intent intent : intents) {
			try {
				Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class);
				Robolectric.buildActivity(screen, intent).setup();
				ShadowLooper.idleMainLooper();
			} catch (Throwable t) {
				failures.add(intent.getComponent().getShortClassName() + ": " + t);
			}
		}
		assertTrue(failures.toString(), failures.isEmpty());
	}
}
