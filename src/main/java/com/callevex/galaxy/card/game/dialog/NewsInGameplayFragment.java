/*
 * Banner that shows queued news one item at a time during play. enqueueNews adds text to
 * newsQueue. Once the view exists, refreshTask runs through handler every 240000 ms; when the
 * queue is not empty, NewsHandler and NewsShowTask move the first item onto the label and call
 * showNews. showNews slides the fragment in, and a Timer runs NewsHideTask to slide it out 2000 ms
 * later, so at most one item appears per refresh.
 */
package com.callevex.galaxy.card.game.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;

import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class NewsInGameplayFragment extends BaseServiceFragment {

    TextView newsText;
    /**
     * A copy-on-write list can be read and written from several threads without external locking.
     * NewsShowTask removes its head on the UI thread.
     */
    CopyOnWriteArrayList<String> newsQueue = new CopyOnWriteArrayList<String>();
    Handler handler = new NewsHandler(this);
    private Runnable refreshTask = new NewsRefreshTask(this);
    
    public static NewsInGameplayFragment newInstance() {
        NewsInGameplayFragment fragment = new NewsInGameplayFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_in_gameplay, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        newsText = (TextView) getView().findViewById(R.id.tvNews);
        // The label starts hidden. showNews makes it visible the first time an item is shown, and
        // nothing hides the label again, because hiding acts on the whole fragment.
        newsText.setVisibility(View.GONE);
        scheduleRefresh();
    }
    
    public void enqueueNews(String mess) {
        newsQueue.add(mess);
    }
    
    // checks the queue again every 4 minutes
    final void scheduleRefresh() {
        handler.postDelayed(refreshTask, 240000);
    }
    
    final void showNews() {
        try {
            newsText.setVisibility(View.VISIBLE);
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_top, R.anim.slide_out_to_top);
            fragmentTransaction.show(NewsInGameplayFragment.this).commit();
            // Each show creates its own Timer, and the hide follows 2000 ms later.
            new Timer().schedule(new NewsHideTask(this), 2000);
        } catch (Exception ex) {
        }
    }
    
    final void hideNews() {
        try {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_top, R.anim.slide_out_to_top);
            fragmentTransaction.hide(NewsInGameplayFragment.this).commit();
        } catch (Exception ex) {
        }
    }
}
