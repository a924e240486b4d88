/*
 * Gives subclasses a base context wrapped by ContextHelper, installed in attachBaseContext before
 * onCreate runs. LocaleHelper.apply is then called once the framework's onCreate has finished.
 */
package com.zenlavex.floatingyoutube.views.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ContextHelper;
import unnamed.LocaleHelper;

public class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.apply(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextHelper.wrap(newBase));
    }
}
