/*
 * Stand-in for the Facebook SDK sign-in (its login ends in Graph API calls to Facebook's own host, which
 * nothing here can reach): only the classes and members the app calls.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers on the main thread with the id and each requested field that the profile holds. */
    public void executeAsync() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", accessToken.getUserId());
            for (String field : parameters.getString("fields", "").split(",")) {
                if (accessToken.profile.containsKey(field.trim())) {
                    object.put(field.trim(), accessToken.profile.getString(field.trim()));
                }
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(object, new GraphResponse()));
    }
}
