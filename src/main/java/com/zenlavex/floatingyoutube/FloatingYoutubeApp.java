/*
 * Application subclass that initializes Hawk storage once, when the process starts and before any
 * activity is created.
 */
package com.zenlavex.floatingyoutube;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

public class FloatingYoutubeApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
    }
}
