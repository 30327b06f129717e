/*
 * Shows the rules for one of seven games in a WebView, chosen with a row of tab buttons.
 * onViewCreated configures the WebView, wires every tab to onClick and shows the default tab.
 * onClick only maps the tapped view to selectedIndex. updateRule then turns that index into a
 * highlighted tab, a title and a help page URL.
 */
package com.callevex.galaxy.card.game.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.manager.ConfigManager;

import winplay.gamevipdoithuong.thecao.R;

public class GameRuleFragment extends BaseServiceFragment implements View.OnClickListener {

    private TextView tvRuleContent;
    private TextView btnRuleXocdia;
    private TextView btnRuleBaucua;
    private TextView btnRuleTLMN;
    private TextView btnRuleTLMNDL;
    private TextView btnRuleLieng;
    private TextView btnRuleXito;
    private TextView btnRuleSam;

    private WebView wvRule;

    /**
     * Index from 0 to 6 that updateRule maps to a tab, a title and a game id.
     */
    private int selectedIndex;

    public static GameRuleFragment newInstance() {
        GameRuleFragment fragment = new GameRuleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // Every new instance opens on index 0, the Xoc dia rules, whatever the arguments hold.
        selectedIndex = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_game_rule, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvRuleContent = (TextView) getView().findViewById(R.id.tvRuleContent);
        wvRule = (WebView) getView().findViewById(R.id.wvRule);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to a browser.
        wvRule.setWebViewClient(new WebViewClient());
        wvRule.getSettings().setJavaScriptEnabled(true);
        // Color value 0 is fully transparent, so the layout behind shows through the page.
        wvRule.setBackgroundColor(0x0);
        // Overview mode with a wide viewport zooms the page out to fit the view width.
        wvRule.getSettings().setLoadWithOverviewMode(true);
        wvRule.getSettings().setUseWideViewPort(true);
        // Runs a script that sets the current document's text color to white.
        wvRule.loadUrl("javascript:document.body.style.color=\"white\";");
        btnRuleLieng = (TextView) getView().findViewById(R.id.btnRuleLieng);
        btnRuleSam = (TextView) getView().findViewById(R.id.btnRuleSam);
        btnRuleTLMN = (TextView) getView().findViewById(R.id.btnRuleTLMN);
        btnRuleTLMNDL = (TextView) getView().findViewById(R.id.btnRuleTLMNDL);
        btnRuleXito = (TextView) getView().findViewById(R.id.btnRuleXito);
        btnRuleXocdia = (TextView) getView().findViewById(R.id.btnRuleXocdia);
        btnRuleBaucua = (TextView) getView().findViewById(R.id.btnRuleBaucua);
        btnRuleLieng.setOnClickListener(this);
        btnRuleSam.setOnClickListener(this);
        btnRuleTLMN.setOnClickListener(this);
        btnRuleTLMNDL.setOnClickListener(this);
        btnRuleXito.setOnClickListener(this);
        btnRuleXocdia.setOnClickListener(this);
        btnRuleBaucua.setOnClickListener(this);
        // Shows the default tab at once. Without this call the page stays blank until a tab is
        // tapped.
        updateRule();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRuleXocdia:
                selectedIndex = 0;
                updateRule();
                break;
            case R.id.btnRuleTLMN:
                selectedIndex = 1;
                updateRule();
                break;
            case R.id.btnRuleSam:
                selectedIndex = 2;
                updateRule();
                break;
            case R.id.btnRuleTLMNDL:
                selectedIndex = 3;
                updateRule();
                break;
            case R.id.btnRuleLieng:
                selectedIndex = 4;
                updateRule();
                break;
            case R.id.btnRuleXito:
                selectedIndex = 5;
                updateRule();
                break;
            case R.id.btnRuleBaucua:
                selectedIndex = 6;
                updateRule();
                break;
        }
    }

    /**
     * Clears all highlights, then highlights the tab for selectedIndex, sets the title and loads
     * the help URL with the game id as the id query parameter. For example, index 4 highlights
     * Lieng and loads the help URL plus "?id=13". An index outside 0 to 6 matches no case, leaving
     * no tab highlighted, an empty title and id -1.
     */
    private void updateRule() {
        String title = "";
        clearSelection();
        // Game id passed to the help page
        int gameId = -1;
        switch (selectedIndex) {
            case 0:
                // Xoc Dia
                title = "Xoc dia";
                btnRuleXocdia.setSelected(true);
                gameId = 17;
                break;
            case 1:
                // Tien len mien nam
                title = "Tien len mien nam";
                btnRuleTLMN.setSelected(true);
                gameId = 8;
                break;
            case 2:
                // Sam
                title = "Sam";
                btnRuleSam.setSelected(true);
                gameId = 12;
                break;
            case 3:
                // TLMNDL
                title = "Tien len mien nam dem la";
                btnRuleTLMNDL.setSelected(true);
                gameId = 7;
                break;
            case 4:
                // Lieng
                title = "Lieng";
                btnRuleLieng.setSelected(true);
                gameId = 13;
                break;
            case 5:
                // Xi to
                title = "Xi to";
                btnRuleXito.setSelected(true);
                gameId = 2;
                break;
            case 6:
                // Bau cua
                title = "Bau cua";
                btnRuleBaucua.setSelected(true);
                gameId = 10;
                break;
        }

        tvRuleContent.setText(title);
        // The id is appended after a question mark, so getHelpUrl must return a URL without its
        // own query string.
        wvRule.loadUrl(ConfigManager.getInstance().getConfig().getUpdate().getHelpUrl() + "?id=" + gameId);
    }

    /**
     * Deselects all seven tabs, so the tab set in updateRule ends up as the only one selected.
     */
    private void clearSelection() {
        btnRuleLieng.setSelected(false);
        btnRuleSam.setSelected(false);
        btnRuleTLMN.setSelected(false);
        btnRuleTLMNDL.setSelected(false);
        btnRuleXito.setSelected(false);
        btnRuleXocdia.setSelected(false);
        btnRuleBaucua.setSelected(false);
    }
}
