/*
 * Runs the main spin wheel, whose final position is set from a server response. The items come
 * from the configured spin list and are shown both in a list and on a cyclic wheel. A tap sets the
 * UserInfoManager busy flag, starts the button animation and scrolls the wheel; SpinStopRunnable
 * later sends a ping and clears the flag. Server replies arrive as ivip.service.response
 * broadcasts through SpinResultReceiver, which is registered between onResume and onPause.
 * handleResponse then moves the wheel to the reported item and either reports the amount or shows
 * a dialog.
 */
package com.callevex.galaxy.card.game.freecoins;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import antistatic.spinnerwheel.AbstractWheel;

import com.callevex.galaxy.card.game.adapter.SpinAdapter;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.manager.GameSettings;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.network.JsonRequests;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class SpinNewFragment extends BaseServiceFragment implements View.OnClickListener {
    private ListView spinList;
    private AbstractWheel wheel;
    private ArrayList<String> spinItems;
    private SpinWheelAdapter wheelAdapter;
    private TextView turnsText;

    private ImageView spinButton;

    /**
     * Read from GameSettings in onCreate and decremented in memory by onClick.
     */
    private int turnCount;

    /**
     * Used when the configured spin list is null or empty.
     */
    private String defaultRewards = "2000,3000,5000,10000,Thẻ Cào,Vật Phẩm";

    private int spinSpeed = 35;

    private Handler handler = new Handler();

    public SpinNewFragment() {
        // Required empty public constructor
    }

    public static SpinNewFragment newInstance() {
        SpinNewFragment fragment = new SpinNewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }

        turnCount = GameSettings.getInstance().getSpin();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ivip.service.response");
        // Paired with the unregister in onPause, so broadcasts reach handleResponse only while the
        // fragment is resumed.
        getActivity().registerReceiver(responseReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (responseReceiver != null) getActivity().unregisterReceiver(responseReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spin_new, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        spinList = (ListView) getView().findViewById(R.id.listView);
        turnsText = (TextView) getView().findViewById(R.id.tvLuot);
        wheel = (AbstractWheel) getView().findViewById(R.id.day);

        spinButton = (ImageView) getView().findViewById(R.id.btnSpin);
        spinButton.setOnClickListener(this);

        // The list adapter and the wheel adapter share this same list, so an index from
        // indexOfItem means the same item in both.
        spinItems = parseItems(ConfigManager.getInstance().getConfig().getUpdate().getSpin());
        SpinAdapter spinAdapter = new SpinAdapter(MyGame.getContext(), R.layout.item_spin, spinItems);
        spinList.setAdapter(spinAdapter);

        wheelAdapter = new SpinWheelAdapter(SpinNewFragment.this, MyGame.getContext(), spinItems);
        wheel.setViewAdapter(wheelAdapter);
        // getStartIndex returns 2 here; the setCurrentItem(3) call below sets the final starting
        // position.
        wheel.setCurrentItem(wheelAdapter.getStartIndex());
        wheel.setEnabled(false);
        // Cyclic lets the long scroll in onClick pass the last item and wrap around.
        wheel.setCyclic(true);

        wheel.setCurrentItem(3);
        turnsText.setText(String.format("X%d\nLượt", turnCount));

        // The turn text is set but then hidden, so the count is not visible on this screen.
        turnsText.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSpin:
                if (!UserInfoManager.getInstance().isEnabled()) {
                    // Set before anything else, so a second tap or a FreeCoinsFragment button is
                    // ignored until SpinStopRunnable clears it.
                    UserInfoManager.getInstance().setEnabled(true);
                    // View.setBackgroundResource returns early when given the id it already holds,
                    // so clearing it first forces a fresh AnimationDrawable to load and the frame
                    // animation restarts.
                    spinButton.setBackgroundResource(0);
                    spinButton.setBackgroundResource(R.drawable.spin_animation);
                    AnimationDrawable frameAnimation =
                            (AnimationDrawable) spinButton.getBackground();
                    frameAnimation.start();
                    frameAnimation.setOneShot(true);

                    // five full rounds of the wheel plus a random offset
                    Random random = new Random();
                    // With 6 items this is 30 plus 0 to 5, so the scroll covers 30 to 35 steps.
                    int targetIndex = 5 * spinItems.size() + random.nextInt(6);
                    // The scroll takes 35*130 = 4550 ms; the stop runnable fires at 35*120 = 4200
                    // ms, shortly before the scroll ends.
                    wheel.scroll(targetIndex, spinSpeed * 130);

                    --turnCount;
                    handler.postDelayed(new SpinStopRunnable(SpinNewFragment.this),
                            spinSpeed * 120);
                    turnsText.setText(String.format("X%d\nLượt", turnCount));
                }
                break;
        }
    }

    /**
     * Splits on commas without trimming. Java's split keeps empty entries between commas but drops
     * trailing ones, so "a,,b," gives a, an empty string and b.
     */
    private ArrayList<String> parseItems(String spinList) {
        if (TextUtils.isEmpty(spinList)) {
            spinList = defaultRewards;
        }
        ArrayList<String> result = new ArrayList<>();
        for (String item : spinList.split(",")) {
            result.add(item);
        }
        return result;
    }

    /**
     * Returns the first exact match, or 0 when nothing matches, so an unknown or empty value puts
     * the wheel on the first item.
     */
    private int indexOfItem(String value) {
        for (int i = 0; i < spinItems.size(); i++) {
            if (spinItems.get(i).equals(value)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Created with the fragment, so onResume and onPause register and unregister the same
     * instance.
     */
    private SpinResultReceiver responseReceiver = new SpinResultReceiver(SpinNewFragment.this);

    /**
     * Synchronized, so overlapping calls process one array at a time. Only entries with code 1 and
     * mid 1809 are used; a missing type counts as 1 and a missing value as empty. Type 1 parses
     * the value as an int and reports it with 2 as the type argument. Types 2 and 3 show a dialog
     * with the server message and id 111. Any exception, such as a non-numeric value for type 1,
     * ends the loop and skips the remaining entries.
     */
    public synchronized void handleResponse(JSONArray array) {
        try {
            JSONObject response;
            for (int i = 0; i < array.length(); i++) {
                response = array.getJSONObject(i);
                if (response.has("code") && response.getInt("code") == 1) {
                    switch (response.getInt("mid")) {
                        case 1809:
                            int type;
                            String value = "";
                            type = response.has("type")
                                    ? response.getInt("type")
                                    : 1;
                            if (response.has("value")) {
                                value = response.getString("value");
                            }
                            wheel.setCurrentItem(indexOfItem(value));
                            switch (type) {
                                case 1:
                                    JSONObject jsonRequest = JsonRequests.buildReportWithNote(
                                            Integer.parseInt(value), "", 2);
                                    sendRequest(jsonRequest.toString());
                                    break;
                                case 2:
                                case 3:
                                    showConfigSuccessDialog("Quay Thưởng",
                                            response.getString("msg"),
                                            "Đồng ý", "Đóng",
                                            111);
                                    break;
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
