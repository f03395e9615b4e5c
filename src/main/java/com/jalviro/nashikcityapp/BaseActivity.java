package com.jalviro.nashikcityapp;

import android.support.v7.app.ActionBarActivity;

/**
 * The activity the events, offers, bookmarks and classifieds screens extend; each sets its own
 * toolbar as the support action bar.
 */
public class BaseActivity extends ActionBarActivity {
}
