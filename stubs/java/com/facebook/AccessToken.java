/*
 * Stand-in for the Facebook SDK sign-in (its login ends in Graph API calls to Facebook's own host, which
 * nothing here can reach): only the classes and members the app calls.
 */
package com.facebook;

import android.os.Bundle;

/** Carries the profile fields the user signed in with, which the "me" request answers from. */
public final class AccessToken {
    private final String userId;
    final Bundle profile;

    public AccessToken(String userId, Bundle profile) {
        this.userId = userId;
        this.profile = profile;
    }

    public String getUserId() {
        return userId;
    }
}
