/*
 * Handler for NewsInGameplayFragment. On message code 1145, which NewsRefreshTask sends, it runs
 * NewsShowTask on the UI thread.
 */
package com.callevex.galaxy.card.game.dialog;

import android.os.Handler;
import android.os.Message;

class NewsHandler extends Handler {
    
    final NewsInGameplayFragment fragment;

    NewsHandler(NewsInGameplayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1145:
                try {
                    // Failures, such as a fragment no longer attached to an activity, are
                    // swallowed before NewsShowTask runs, so the news item stays queued.
                    fragment.getActivity().runOnUiThread(new NewsShowTask(this));
                } catch (Exception ex) {
                }
                break;
        }
    }
}
