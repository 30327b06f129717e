// Stand-in for the Facebook SDK: answers "/me" with the signed-in identity, on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                // Parameters are ignored: "/me" always gets id and name, and other paths get an
                // empty object and no error, unlike the SDK.
                if (accessToken != null && "/me".equals(graphPath)) {
                    try {
                        object.put("id", accessToken.getUserId());
                        object.put("name", accessToken.getUserName());
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
                callback.onCompleted(new GraphResponse(object));
            }
        });
    }
}
