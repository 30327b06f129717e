// Stand-in for the Facebook SDK.
package com.facebook;

import org.json.JSONObject;

/**
 * Unlike the SDK, omits error details.
 */
public class GraphResponse {
    private final JSONObject object;

    GraphResponse(JSONObject object) {
        this.object = object;
    }

    public JSONObject getJSONObject() {
        return object;
    }

    @Override
    public String toString() {
        return "GraphResponse " + object;
    }
}
