/*
 * Shows a list of past rounds from a BCHistoryResponse with a show-result check box, as a dialog
 * fragment built through newInstance. The response and the box's starting state travel in the
 * argument Bundle, onCreate reads them back, and onViewCreated uses them to fill the list and set
 * the box. Toggling the box tells the host activity through ShowResultListener, and the close
 * button removes the fragment registered under historyFragmentTag.
 */
package com.callevex.galaxy.card.game.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.callevex.galaxy.card.game.adapter.XocDiaHistoryAdapter;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.response.xocdia.BCHistoryResponse;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class BauCuaHistoryDialog extends DialogFragment implements View.OnClickListener {

    //the arguments
    private BCHistoryResponse response;
    private boolean showResultFlag;

    public static String historyFragmentTag = "bc_result_hr";

    /**
     * Arguments go in a Bundle rather than fields so the framework can restore them when it
     * recreates the fragment; onCreate reads back the same two keys.
     */
    public static BauCuaHistoryDialog newInstance(BCHistoryResponse response, boolean showResultFlag) {
        BauCuaHistoryDialog fragment = new BauCuaHistoryDialog();
        Bundle args = new Bundle();
        args.putParcelable("datas_hr", response);
        args.putBoolean("datas_ckr", showResultFlag);
        fragment.setArguments(args);
        return fragment;
    }

    public BauCuaHistoryDialog() {
    }

    ShowResultListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            response = getArguments().getParcelable("datas_hr");
            showResultFlag = getArguments().getBoolean("datas_ckr");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ShowResultListener, otherwise this cast throws
        // ClassCastException when the dialog attaches.
        listener = (ShowResultListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bau_cua_history_dialog, container, false);
        return view;
    }

    private CheckBox showResultCheck;
    private ListView historyList;
    private XocDiaHistoryAdapter historyAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering the root makes it clickable; its taps reach onClick and fall through to the
        // default branch.
        getView().findViewById(R.id.root).setOnClickListener(this);
        getView().findViewById(R.id.btnClose).setOnClickListener(this);
        showResultCheck = (CheckBox) getView().findViewById(R.id.cbShowResult);
        historyList = (ListView) getView().findViewById(R.id.lvBauCuaHistory);
        // The box is set before its listener is attached, so restoring the starting state does not
        // call back into the activity.
        showResultCheck.setChecked(showResultFlag);

        showResultCheck.setOnCheckedChangeListener(new HistoryCheckListener(this));

        // The adapter gets its own copy of the history list, so later changes to the response's
        // list do not reach the list view.
        historyAdapter = new XocDiaHistoryAdapter(MyGame.getInstance(), R.layout.item_bc_hs, new ArrayList<>(response.get83()));
        historyList.setAdapter(historyAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                // Closing works only when the dialog was added under historyFragmentTag; if no
                // fragment has that tag, prev is null and nothing is removed.
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag(historyFragmentTag);
                if (prev != null) {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.remove(prev);
                    ft.commit();
                }
                break;
            default:
                break;
        }
    }

}
