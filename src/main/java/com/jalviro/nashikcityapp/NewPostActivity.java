package com.jalviro.nashikcityapp;

import android.support.v7.app.ActionBarActivity;

/**
 * TEMPORARY, revert at merge: the new-post screen belongs to issue 7 ("New posts and payment");
 * this empty screen only lets the screens that start it compile until it lands.
 */
public class NewPostActivity extends ActionBarActivity {
}
