/*
 * Fragment that shows a countdown label and starts a 15000 ms countdown as soon as its view
 * exists. Calling startCountdown again restarts it with a new length. It cancels any running
 * countdown, shows the fragment if it is hidden, and starts a CountdownTicker built from this
 * fragment, the length and a 1000 ms interval. hideTimer and timerText are package-private.
 */
package com.callevex.galaxy.card.game.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;

import java.util.concurrent.CopyOnWriteArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class TimerDialogFragment extends BaseServiceFragment {

    TextView timerText;
    private CountDownTimer countDown;
    private CopyOnWriteArrayList<String> messages = new CopyOnWriteArrayList<String>();

    public static TimerDialogFragment newInstance() {
        TimerDialogFragment fragment = new TimerDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bacay_timer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        timerText = (TextView) getView().findViewById(R.id.tvTimeXD);

        startCountdown(15000);
    }

    /** The countdown ends with the view: a detached fragment has no activity to hide itself from. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countDown.cancel();
    }

    public void startCountdown(long millis) {
        // Cancelling first keeps at most one countdown running; otherwise the old one would keep
        // ticking against the same label.
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }

        // A show transaction is committed only when the fragment is hidden; a visible fragment
        // skips it.
        if (isHidden()) {
            showTimer();
        }

        timerText.setVisibility(View.VISIBLE);
        // This needs the view from onViewCreated, because timerText is set only there.
        countDown = new CountdownTicker(this, millis, 1000);
        countDown.start();
    }

    private void showTimer() {
        timerText.setVisibility(View.VISIBLE);
        getActivity().getSupportFragmentManager().beginTransaction().show(TimerDialogFragment.this).commit();
    }

    final void hideTimer() {
        getActivity().getSupportFragmentManager().beginTransaction().hide(TimerDialogFragment.this).commit();
    }
}
