/*
 * Stand-in for the Facebook SDK sign-in (its login ends in Graph API calls to Facebook's own host, which
 * nothing here can reach): only the classes and members the app calls.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
