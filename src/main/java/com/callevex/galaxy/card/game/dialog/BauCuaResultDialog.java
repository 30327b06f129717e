/*
 * Shows the outcome of one round from a BauCuaMatchInfo: the round number, six pot amounts, the
 * current user's winnings with the configured currency, three result icons and the current device
 * date and time. newInstance packs the match into the argument Bundle, onCreate reads it back, and
 * onViewCreated binds every view and fills it. The result string is split into codes, which
 * showIcons maps to icon names and loadIcon draws into one of three image slots. Toggling the
 * show-result box calls the host activity through ShowResultListener, and the close button removes
 * the fragment registered under resultFragmentTag.
 */
package com.callevex.galaxy.card.game.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.BauCuaMatchInfo;
import com.callevex.galaxy.card.game.graphics.DrawableLoader;
import com.callevex.galaxy.card.game.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import winplay.gamevipdoithuong.thecao.R;

public class BauCuaResultDialog extends DialogFragment implements View.OnClickListener {

    private TextView sttText, dateText, caText, cuaText, gaText, huouText, tomText, bauText, totalMoneyText;
    private ImageView resultImage1, resultImage2, resultImage3;
    private CheckBox showResultCheck;

    //Arguments
    private BauCuaMatchInfo matchInfo;

    public static String resultFragmentTag = "bc_result";

    public static BauCuaResultDialog newInstance(BauCuaMatchInfo matchInfo) {
        BauCuaResultDialog fragment = new BauCuaResultDialog();
        Bundle args = new Bundle();
        args.putParcelable("datass", matchInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public BauCuaResultDialog() {
    }

    ShowResultListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            matchInfo = getArguments().getParcelable("datass");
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
        View view = inflater.inflate(R.layout.fragment_bau_cua_result_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering the root makes it clickable; its taps reach onClick and fall through to the
        // default branch.
        getView().findViewById(R.id.root).setOnClickListener(this);
        getView().findViewById(R.id.btnClose).setOnClickListener(this);
        sttText = (TextView) getView().findViewById(R.id.tvStt);
        dateText = (TextView) getView().findViewById(R.id.tvDate);
        caText = (TextView) getView().findViewById(R.id.tvCa);
        cuaText = (TextView) getView().findViewById(R.id.tvCua);
        gaText = (TextView) getView().findViewById(R.id.tvGa);
        huouText = (TextView) getView().findViewById(R.id.tvHuou);
        tomText = (TextView) getView().findViewById(R.id.tvTom);
        bauText = (TextView) getView().findViewById(R.id.tvBau);
        totalMoneyText = (TextView) getView().findViewById(R.id.tvTotalMoney);
        resultImage1 = (ImageView) getView().findViewById(R.id.ivR1);
        resultImage2 = (ImageView) getView().findViewById(R.id.ivR2);
        resultImage3 = (ImageView) getView().findViewById(R.id.ivR3);
        showResultCheck = (CheckBox) getView().findViewById(R.id.cbShowResult);

        sttText.setText(matchInfo.getMatchNum() + "");

        // Pots are read at indexes 1 to 6 in the order ca, cua, ga, huou, tom, bau, the same order
        // showIcons uses for result codes 1 to 6.
        caText.setText(matchInfo.getPotXD(1).get5() + "");
        cuaText.setText(matchInfo.getPotXD(2).get5() + "");
        gaText.setText(matchInfo.getPotXD(3).get5() + "");
        huouText.setText(matchInfo.getPotXD(4).get5() + "");
        tomText.setText(matchInfo.getPotXD(5).get5() + "");
        bauText.setText(matchInfo.getPotXD(6).get5() + "");

        // Winnings come from the match's player entry whose ID equals the logged-in user's ID.
        long balance = matchInfo.getPlayerFromID(UserInfoManager.getInstance().getUserInfo().getId()).getWinMoney();

        totalMoneyText.setText(
                balance + " " + ConfigManager.getInstance().getConfig().getCurrency());

        // Codes are separated by #, so a result string such as 1#3#6 yields codes 1, 3 and 6 for
        // slots 0, 1 and 2.
        String results[] = matchInfo.getCards().trim().split("#");

        showIcons(results);

        showResultCheck.setOnCheckedChangeListener(new ResultCheckListener(this));

        // The time shown is when the view is built, not a time carried by the match; kk counts
        // hours 1 to 24, so midnight reads 24:00:00.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat timeFormat = new SimpleDateFormat("kk:mm:ss");
        String d = dateFormat.format(new Date()) + "\n" + timeFormat.format(new Date());

        dateText.setText(d);
    }

    /**
     * Parses each code and loads the matching icon into slot i; codes outside 1 to 6 leave that
     * slot as it was. The try wraps the whole loop, so a code that is not a number ends the loop
     * and the later slots also keep their old image.
     */
    private void showIcons(String[] results) {
        if (results == null || results.length <= 0) {
            return;
        }
        try {
            for (int i = 0; i < results.length; i++) {
                switch (Integer.parseInt(results[i])) {
                    case 1:
                        loadIcon(i, "icon_bc_history_ca");
                        break;
                    case 2:
                        loadIcon(i, "icon_bc_history_cua");
                        break;
                    case 3:
                        loadIcon(i, "icon_bc_history_ga");
                        break;
                    case 4:
                        loadIcon(i, "icon_bc_history_huou");
                        break;
                    case 5:
                        loadIcon(i, "icon_bc_history_tom");
                        break;
                    case 6:
                        loadIcon(i, "icon_bc_history_bau");
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the named drawable, turns it into a bitmap and puts it in the image for index 0, 1 or
     * 2. Any higher index is ignored, and a load or conversion failure is printed and leaves the
     * image unchanged.
     */
    private void loadIcon(int index, String icon) {
        try {
            Drawable d = DrawableLoader.loadDrawable(getContext(), icon,"add118@fpsMTRG");
            Bitmap b = CommonUtils.drawableToBitmap(d);
            switch (index) {
                case 0:
                    resultImage1.setImageBitmap(b);
                    break;
                case 1:
                    resultImage2.setImageBitmap(b);
                    break;
                case 2:
                    resultImage3.setImageBitmap(b);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                // Closing works only when the dialog was added under resultFragmentTag; if no
                // fragment has that tag, prev is null and nothing is removed.
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag(resultFragmentTag);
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
