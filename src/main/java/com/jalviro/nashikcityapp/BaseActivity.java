package com.jalviro.nashikcityapp;

import android.support.v7.app.ActionBarActivity;

/**
 * The activity the events, offers, bookmarks and classifieds screens extend: an ActionBarActivity
 * whose toolbar is set as the support action bar.
 */
public class BaseActivity extends ActionBarActivity {
}
