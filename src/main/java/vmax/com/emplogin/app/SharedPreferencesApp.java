/*
 * Application subclass that keeps itself in a static field and offers static helpers built on it:
 * an OkHttp client builder with a disk cache and timeouts, and access to one private preferences
 * file. It also holds an in-memory list of UpdateBean entries that callers append to, remove from
 * by index or replace. Every static helper reads mInstance, so they work only after onCreate has
 * run.
 */
package vmax.com.emplogin.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import vmax.com.emplogin.bean.UpdateBean;

public class SharedPreferencesApp extends Application {

    private static final String SHARED_PREF_NAME = "karim_nager_app";
    /**
     * application instance
     */
    public static SharedPreferencesApp mInstance;
    /**
     * Held only in memory; the shown code never writes it to preferences or disk.
     */
    private ArrayList<UpdateBean> updateBeanArrayList = new ArrayList<>();

    /**
     * OkHttp cache size
     */
    public static final int DISK_CACHE_SIZE = 10 * 1024 * 1024; // 10 MB

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static SharedPreferencesApp getInstance() {
        return mInstance;
    }

    /**
     * Returns the builder unbuilt, so callers can add settings. Responses are cached up to 10 MB
     * in the "http" folder of the app cache directory, with a 15 s connect timeout and a 20 s read
     * timeout.
     */
    public static OkHttpClient.Builder createOkHttpClient() {
        File cacheDir = new File(mInstance.getCacheDir(), "http");
        Cache cache = new Cache(cacheDir, DISK_CACHE_SIZE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(cache);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);

        return builder;
    }

    public static SharedPreferences getSharedPreferences() {
        return getInstance().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getSharedPreferencesEditor() {
        // Each call returns a fresh editor, whose edits are stored only after commit or apply.
        return getSharedPreferences().edit();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load.
        MultiDex.install(base);

    }

    public void addDataInUpdateList(UpdateBean updateBean){
        updateBeanArrayList.add(updateBean);
    }

    public void removeDataInUpdateList(int index){
        // An out-of-range index, for example 3 on a list of size 3, or -1, is ignored instead of
        // throwing.
        if(index >= 0 && index < updateBeanArrayList.size())
            updateBeanArrayList.remove(index);
    }

    /**
     * Returns the live list, so changes made by the caller change the stored list.
     */
    public ArrayList<UpdateBean> getUpdateBeanArrayList() {
        return updateBeanArrayList;
    }

    public void setUpdateBeanArrayList(ArrayList<UpdateBean> updateBeanArrayList) {
        this.updateBeanArrayList = updateBeanArrayList;
    }


}
