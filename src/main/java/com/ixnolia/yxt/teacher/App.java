/*
 * Sets up process-wide state when the application starts. onCreate stores the context, builds
 * three image option sets and the global ImageLoader configuration, and reads the screen metrics.
 * It then configures OssConfig.service with a FederationTokenProvider, starts or stops push
 * delivery according to the saved login setting, and opens the database. Other classes read the
 * results through the static getters.
 */
package com.ixnolia.yxt.teacher;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.a.a.a.b.c_2;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.oss.OssConfig;
import com.ixnolia.yxt.teacher.datamanager.sql.DBHelper;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;
import com.ixnolia.yxt.teacher.model.AppUpdateInfo;
import com.ixnolia.yxt.teacher.model.ParentProfile;

/**
 * Process-wide statics: app context, image display options, screen metrics and the app update
 * info. Most are filled in onCreate, so reading them earlier gives null or the defaults.
 */
public class App extends Application {

    public static Context context = null;

    /**
     * Built when the class loads, so it exists even before onCreate runs.
     */
    public static ParentProfile teacher = new ParentProfile("3");

    private static DisplayImageOptions userDisplayOptions;

    private static DisplayImageOptions babyDisplayOptions;

    private static DisplayImageOptions emptyPhotoOptions;

    /**
     * These defaults stay in place until initScreenMetrics overwrites them with the real display
     * values.
     */
    private static int screenWidth = 720;
    private static int screenHeight = 1080;
    private static float screenDensity = 1.0f;

    /**
     * Starts as an empty AppUpdateInfo, so getUpdateInfo returns null only if setUpdateInfo was
     * given null.
     */
    private static AppUpdateInfo updateInfo = new AppUpdateInfo();

    public static DisplayImageOptions getUserDisplayOptions() {
        return userDisplayOptions;
    }

    /**
     * Builds three option sets that differ only in the placeholder drawable shown while loading,
     * for an empty URI and on failure. All of them cache in memory and on disk, honour EXIF
     * orientation and decode to RGB_565 (2 bytes per pixel instead of 4). The photo set becomes
     * the loader's default. The loader keeps a weak-reference memory cache, serves the newest
     * request first and holds one decoded size per image in memory.
     */
    public static void initImageLoader(Context context) {

        // 用户头像的过程缺省图和缓存设定
        userDisplayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_user_default)
                .showImageForEmptyUri(R.drawable.icon_user_default).showImageOnFail(R.drawable.icon_user_default)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        // 婴儿头像加载的过程缺省图和缓存设定
        babyDisplayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_baby_default)
                .showImageForEmptyUri(R.drawable.icon_baby_default).showImageOnFail(R.drawable.icon_baby_default)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        // 图片列表加载的过程缺省图和缓存设定
        emptyPhotoOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.empty_photo)
                .showImageForEmptyUri(R.drawable.empty_photo).showImageOnFail(R.drawable.empty_photo)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        // 初始化
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(emptyPhotoOptions).threadPriority(3)
                .memoryCache(new WeakMemoryCache())
                .tasksProcessingOrder(QueueProcessingType.LIFO) // 这个是用来设置线程执行的顺序的
                                                                // -
                                                                // LIFO后进先出
                .denyCacheImageMultipleSizesInMemory()
                .build();
        // 全局初始化此配置
        ImageLoader.getInstance().init(config);
    }

    public static void setUpdateInfo(AppUpdateInfo updateInfo) {
        App.updateInfo = updateInfo;
    }

    public static DisplayImageOptions getBabyDisplayOptions() {
        return babyDisplayOptions;
    }

    public static DisplayImageOptions getEmptyPhotoOptions() {
        return emptyPhotoOptions;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static float getScreenDensity() {
        return screenDensity;
    }

    public static AppUpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    /**
     * Widths and heights are in pixels for the orientation the app starts in. Being private, this
     * runs only from onCreate, so later rotations do not update the stored values.
     */
    private void initScreenMetrics() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenDensity = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public void configureOss() {
        // Every later call goes through OssConfig.service, so the instance has to be assigned
        // before any of them.
        OssConfig.service = c_2.a();
        OssConfig.service.a(getApplicationContext());
        // The setting yxt.server (host:port) points it at another server.
        OssConfig.service.b(System.getProperty("yxt.server", "oss-cn-qingdao.aliyuncs.com"));
        OssConfig.service.a(com.a.a.a.b.a.b.FEDERATION_TOKEN);
        // The provider's a() is what produces credentials from a token fetch; it is registered
        // last, after the context, host and mode are set.
        OssConfig.service.a(new FederationTokenProvider(this));
    }

    /**
     * Runs once per process. The image loader and screen metrics are ready before any screen reads
     * them through the getters.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        // 初始化ImageLoader
        initImageLoader(this);

        // 初始化屏幕尺寸密度属性
        initScreenMetrics();

        configureOss();

        context = this;

        com.f.a.b.b(true);
        com.f.a.b.a(false);

        JPushInterface.setDebugMode(true); // 设置开启日志,发布时请关闭日志
        // When the stored login info says push is not needed, delivery is stopped explicitly
        // instead of just skipping init. This halts a push service that an earlier run may have
        // started.
        if (LoginInfoStore.getInstance().isNeedJpush()) {
            JPushInterface.init(this); // 初始化 JPush
        } else {
            JPushInterface.stopPush(context);
        }

        // 初始化数据库
        DBHelper.getInstance().getDb();
    }

}
