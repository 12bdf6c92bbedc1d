/*
 * Stand-in for the Facebook SDK sign-in (its login ends in Graph API calls to Facebook's own host, which
 * nothing here can reach): only the classes and members the app calls.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Facebook's login screen: its service can't be reached here, so the login ends with that error. */
public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("error", "Facebook can't be reached"));
        finish();
    }
}
