/*
 * Turns the data array of an ApiResponse into model objects, holding no state of its own. List
 * parsers walk the whole array in order and hand each element, as a JsonObject, to the model's
 * constructor, so an empty array gives an empty list. Single parsers go through first and read
 * only element 0; the models do all field reading.
 */
package com.ixnolia.yxt.teacher.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnolia.yxt.teacher.model.AddressEntry;
import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.model.AppUpdateInfo;
import com.ixnolia.yxt.teacher.model.Article;
import com.ixnolia.yxt.teacher.model.BabyInfo;
import com.ixnolia.yxt.teacher.model.ClassList;
import com.ixnolia.yxt.teacher.model.DailyPhotos;
import com.ixnolia.yxt.teacher.model.EduCircleItem;
import com.ixnolia.yxt.teacher.model.HomeworkItem;
import com.ixnolia.yxt.teacher.model.Lesson;
import com.ixnolia.yxt.teacher.model.LevelItem;
import com.ixnolia.yxt.teacher.model.Notice;
import com.ixnolia.yxt.teacher.model.ParentProfile;
import com.ixnolia.yxt.teacher.model.PhotoPost;
import com.ixnolia.yxt.teacher.model.SelectableItem;
import com.ixnolia.yxt.teacher.model.SortedPic;
import com.ixnolia.yxt.teacher.model.SubjectHomework;
import com.ixnolia.yxt.teacher.model.TeachResource;
import com.ixnolia.yxt.teacher.model.TeacherInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the data of a server answer into the app's models: a list parser builds one model per
 * element of the data array, a single parser reads its first element.
 */
public class ResponseParser {

	/**
	 * Created on the first getInstance call and shared after that; the parser has no other fields,
	 * so all callers use the one object.
	 */
	private static ResponseParser instance = null;

	public static ResponseParser getInstance() {
		if (instance == null)
			instance = new ResponseParser();
		return instance;
	}

	/**
	 * Needs at least one element: Gson's JsonArray.get(0) on an empty array throws
	 * IndexOutOfBoundsException, and getAsJsonObject throws IllegalStateException when the element
	 * is not an object.
	 */
	private JsonObject first(ApiResponse response) {
		return response.getData().get(0).getAsJsonObject();
	}

	/**
	 * The teacher answer is read into a ParentProfile model, built from the first element only.
	 */
	public ParentProfile parseTeacher(ApiResponse response) {
		return new ParentProfile(first(response));
	}

	public AppUpdateInfo parseAppUpdateInfo(ApiResponse response) {
		return new AppUpdateInfo(first(response));
	}

	public ClassList parseJoinableClasses(ApiResponse response) {
		return new ClassList(first(response));
	}

	/**
	 * JsonObject.get returns null for a missing key, so an answer without an icon field ends in a
	 * NullPointerException here, not in an empty string.
	 */
	public String parseIcon(ApiResponse response) {
		return first(response).get("icon").getAsString();
	}

	/**
	 * An element that is not an object makes getAsJsonObject throw, so one bad element fails the
	 * whole list; nothing is skipped.
	 */
	public List<Notice> parseNotices(ApiResponse response) {
		List<Notice> list = new ArrayList<Notice>();
		JsonArray data = response.getData();
		for (int i = 0; i < data.size(); i++) {
			list.add(new Notice(data.get(i).getAsJsonObject()));
		}
		return list;
	}

	public List<Article> parseArticleList(ApiResponse response) {
		List<Article> list = new ArrayList<Article>();
		JsonArray data = response.getData();
		for (int i = 0; i < data.size(); i++) {
			list.add(new Article(data.get(i).getAsJsonObject()));
		}
		return list;
	}

	public List<DailyPhotos> parseDailyPhotos(ApiResponse response) {
		List<DailyPhotos> list = new ArrayList<DailyPhotos>();
		JsonArray data = response.getData();
		for (int i = 0; i < data.size(); i++) {
			list.add(new DailyPhotos(data.get(i).getAsJsonObject()));
		}
		return list;
	}

	/**
	 * Each element becomes an AddressEntry whose missing code or name stays empty; order follows
	 * the server array.
	 */
	public List<AddressEntry> parseAddresses(ApiResponse response) {
		List<AddressEntry> list = new ArrayList<AddressEntry>();
		JsonArray data = response.getData();
		for (int i = 0; i < data.size(); i++) {
			list.add(new AddressEntry(data.get(i).getAsJsonObject()));
		}
		return list;
	}

	public List<SelectableItem> parseSubjects(ApiResponse response) {
		List<SelectableItem> list = new ArrayList<SelectableItem>();
		JsonArray data = response.getData();
		for (int i = 0; i < data.size(); i++) {
			list.add(new SelectableItem(data.get(i).getAsJsonObject()));
		}
		return list;
	}

	public List<TeachResource> parseChapters(ApiResponse response) {
		List<TeachResource> list = new ArrayList<TeachResource>();
		JsonArray data = response.getData();
		for (int i = 0; i < data.size(); i++) {
			list.add(new TeachResource(data.get(i).getAsJsonObject()));
		}
		return list;
	}

	public List<SortedPic> parseReferPics(ApiResponse response) {
		List<SortedPic> list = new ArrayList<SortedPic>();
		JsonArray data = response.getData();
		for (int i = 0; i < data.size(); i++) {
			list.add(new SortedPic(data.get(i).getAsJsonObject()));
		}
		return list;
	}

	/**
	 * One SubjectHomework per array element; parseHomeworkDetail below builds HomeworkItem objects
	 * by the same walk.
	 */
	public List<SubjectHomework> parseHomework(ApiResponse response) {
		List<SubjectHomework> list = new ArrayList<SubjectHomework>();
		JsonArray data = response.getData();
		for (int i = 0; i < data.size(); i++) {
			list.add(new SubjectHomework(data.get(i).getAsJsonObject()));
		}
		return list;
	}

	public List<HomeworkItem> parseHomeworkDetail(ApiResponse response) {
		List<HomeworkItem> list = new ArrayList<HomeworkItem>();
		JsonArray data = response.getData();
		for (int i = 0; i < data.size(); i++) {
			list.add(new HomeworkItem(data.get(i).getAsJsonObject()));
		}
		return list;
	}

	/**
	 * Lesson objects, one per element, in array order.
	 */
	public List<Lesson> parseReferForewords(ApiResponse response) {
		List<Lesson> list = new ArrayList<Lesson>();
		JsonArray data = response.getData();
		for (int i = 0; i < data.size(); i++) {
			list.add(new Lesson(data.get(i).getAsJsonObject()));
		}
		return list;
	}

	/**
	 * Levels come back all unchecked, since LevelItem never reads the flag from JSON.
	 */
	public List<LevelItem> parseLevels(ApiResponse response) {
		List<LevelItem> list = new ArrayList<LevelItem>();
		JsonArray data = response.getData();
		for (int i = 0; i < data.size(); i++) {
			list.add(new LevelItem(data.get(i).getAsJsonObject()));
		}
		return list;
	}

	public List<BabyInfo> parseStudents(ApiResponse response) {
		List<BabyInfo> list = new ArrayList<BabyInfo>();
		JsonArray data = response.getData();
		for (int i = 0; i < data.size(); i++) {
			list.add(new BabyInfo(data.get(i).getAsJsonObject()));
		}
		return list;
	}

	public List<TeacherInfo> parseTeachers(ApiResponse response) {
		List<TeacherInfo> list = new ArrayList<TeacherInfo>();
		JsonArray data = response.getData();
		for (int i = 0; i < data.size(); i++) {
			list.add(new TeacherInfo(data.get(i).getAsJsonObject()));
		}
		return list;
	}

	/**
	 * Builds EduCircleItem objects, whose five text fields default to empty strings.
	 */
	public List<EduCircleItem> parseEduCircles(ApiResponse response) {
		List<EduCircleItem> list = new ArrayList<EduCircleItem>();
		JsonArray data = response.getData();
		for (int i = 0; i < data.size(); i++) {
			list.add(new EduCircleItem(data.get(i).getAsJsonObject()));
		}
		return list;
	}

	/**
	 * Each element becomes a PhotoPost; the list is new on every call, so callers may change it.
	 */
	public List<PhotoPost> parseKindergardenInfo(ApiResponse response) {
		List<PhotoPost> list = new ArrayList<PhotoPost>();
		JsonArray data = response.getData();
		for (int i = 0; i < data.size(); i++) {
			list.add(new PhotoPost(data.get(i).getAsJsonObject()));
		}
		return list;
	}
}
