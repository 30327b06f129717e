/*
 * Runs when the SpinFragment wheel finishes: reports the reward at targetIndex to the server, then
 * hands the view updates to SpinFinishRunnable on the UI thread.
 */
package com.callevex.galaxy.card.game.freecoins;

import com.callevex.galaxy.card.game.customview.StepCallback;
import com.callevex.galaxy.card.game.network.JsonRequests;

import org.json.JSONObject;

class SpinFinishListener implements StepCallback {
    final SpinFragment fragment;

    SpinFinishListener(SpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStep() {
        JSONObject jsonRequest;
        // Long.parseLong throws NumberFormatException if the entry at targetIndex is not numeric,
        // and the report is then not sent; 2 is passed as the type argument.
        jsonRequest = JsonRequests.buildReportWithNote(
                Long.parseLong(fragment.rewards.get(fragment.targetIndex)),
                "",
                2);
        fragment.sendRequest(jsonRequest.toString());
        // Posted to the UI thread because the runnable changes view visibility.
        fragment.getActivity().runOnUiThread(new SpinFinishRunnable(this));
    }
}
