/*
 * Shows a player's profile from a JSON string: id, name, email, money, level, sex, win and loss
 * record and avatar, plus an add or remove friend button. The JSON given to newInstance is parsed
 * in onViewCreated after every view is found, so bindProfile can fill them, and bindProfile can be
 * called again later with fresh JSON. Three tab buttons switch between an info scroll, an asset
 * list and a ranking panel, with the second tab button hidden. Friend changes go out through the
 * base class's service request path, and the button label changes only when bindProfile runs
 * again.
 */
package com.callevex.galaxy.card.game.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.callevex.galaxy.card.game.customview.CircleImageNetworkView;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.response.profile.ProfileResponse;
import com.callevex.galaxy.card.game.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class ProfileDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Power-of-2 in-sample scaling is used for the avatar, except below API 14 where bindInfo
     * swaps in int in-sample scaling.
     */
    private static ImageScaleType IMAGE_SCALE_TYPE = ImageScaleType.IN_SAMPLE_POWER_OF_2;
    private LinearLayoutManager layoutManager;
    private RecyclerView assetRecycler;
    private CircleImageNetworkView avatarView;
    private TextView userNameView;
    private TextView fullNameView;
    private TextView emailView;
    private TextView moneyView;
    private TextView sexView;
    private TextView levelView;
    private TextView loseView;
    private TextView winView;
    private TextView winRateView;
    private TextView addFriendButton;

    private LinearLayout rankingLayout;
    private ListView rankingList;
    private ScrollView infoScroll;

    private TextView tabButton1;
    private TextView tabButton2;
    private TextView tabButton3;

    private String profileJson;
    /**
     * Stays null until bindProfile runs; the add-friend click checks it, so a tap before binding
     * does nothing.
     */
    private ProfileResponse profile;

    public static ProfileDialog newInstance(String profile) {
        ProfileDialog fragment = new ProfileDialog();
        Bundle args = new Bundle();
        args.putString("data_profile", profile);
        fragment.setArguments(args);
        return fragment;
    }

    public ProfileDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            profileJson = getArguments().getString("data_profile");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // No call to super here, so the base's setCancelable(false) is not applied to this dialog.
        View v = inflater.inflate(R.layout.fragment_profile_dialog, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView().findViewById(R.id.btnClose).setOnClickListener(this);
        getView().findViewById(R.id.btnAddFriend).setOnClickListener(this);
        // Replaces the base's root click sink with this dialog; onClick has no case for root, so
        // taps there still do nothing.
        view.findViewById(R.id.root).setOnClickListener(this);

        avatarView = (CircleImageNetworkView) getView().findViewById(R.id.ivProfileAvatar);
        userNameView = (TextView) getView().findViewById(R.id.tvUserName);
        fullNameView = (TextView) getView().findViewById(R.id.tvFullName);
        emailView = (TextView) getView().findViewById(R.id.tvEmail);
        moneyView = (TextView) getView().findViewById(R.id.tvMoney);
        levelView = (TextView) getView().findViewById(R.id.tvLevel);
        sexView = (TextView) getView().findViewById(R.id.tvSex);
        loseView = (TextView) getView().findViewById(R.id.tvLose);
        winView = (TextView) getView().findViewById(R.id.tvWin);
        winRateView = (TextView) getView().findViewById(R.id.tvDifLose);
        addFriendButton = (TextView) getView().findViewById(R.id.btnAddFriend);
        rankingLayout = (LinearLayout) getView().findViewById(R.id.llRanking);

        tabButton1 = (TextView) getView().findViewById(R.id.btnTab1);
        tabButton2 = (TextView) getView().findViewById(R.id.btnTab2);
        tabButton3 = (TextView) getView().findViewById(R.id.btnTab3);

        tabButton1.setOnClickListener(this);
        tabButton2.setOnClickListener(this);
        tabButton3.setOnClickListener(this);

        // With the second tab button hidden, the asset panel can only be reached by calling
        // selectTab(2) from code.
        tabButton2.setVisibility(View.GONE);

        rankingList = (ListView) getView().findViewById(R.id.lvRanking);
        infoScroll = (ScrollView) getView().findViewById(R.id.svInfo);

        assetRecycler = (RecyclerView) getView().findViewById(R.id.rcTaisan);
        assetRecycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(MyGame.getAppContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.generateLayoutParams((ViewGroup.LayoutParams) new RecyclerView.LayoutParams(-1, -1));
        layoutManager.offsetChildrenHorizontal(R.dimen.large_margin);
        assetRecycler.setLayoutManager(layoutManager);

        // Selects the info tab without calling resetTabs first, so the other tabs keep the styling
        // the layout gave them.
        selectTab(1);

        // Invalid JSON is only logged, which leaves every profile view with its layout text and
        // profile null.
        if (!TextUtils.isEmpty(profileJson)) {
            try {
                bindProfile(new JSONObject(profileJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                // Close hides the fragment through a transaction instead of dismissing it, so the
                // instance stays with the fragment manager.
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.hide(this);
                ft.commit();
                break;
            case R.id.btnTab1:
                // resetTabs runs before selectTab so that only the pressed tab ends up selected
                // and black while the others turn yellow.
                resetTabs();
                selectTab(1);
                break;
            case R.id.btnTab2:
                resetTabs();
                selectTab(2);
                break;
            case R.id.btnTab3:
                resetTabs();
                selectTab(3);
                break;
            case R.id.btnAddFriend:
                if (profile != null) {
                    // A friend flag of 0 sends an add request and any other value sends a remove
                    // request, matching the label set in bindProfile.
                    if (profile.getFriend() == 0) {
                        sendRequest(JsonRequests.buildFriendAdd(profile.getUid()).toString());
                    } else {
                        sendRequest(JsonRequests.buildFriendRemove(profile.getUid()).toString());
                    }
                }
                break;
        }
    }

    /**
     * Each case shows one content area (the ranking case shows both the list and its container)
     * and hides the rest; values other than 1, 2 and 3 change nothing.
     */
    protected void showPanel(int panel) {
        switch (panel) {
            case 1:
                infoScroll.setVisibility(View.VISIBLE);
                rankingList.setVisibility(View.GONE);
                rankingLayout.setVisibility(View.GONE);
                assetRecycler.setVisibility(View.GONE);
                break;
            case 2:
                infoScroll.setVisibility(View.GONE);
                rankingList.setVisibility(View.GONE);
                rankingLayout.setVisibility(View.GONE);
                assetRecycler.setVisibility(View.VISIBLE);
                break;
            case 3:
                infoScroll.setVisibility(View.GONE);
                rankingList.setVisibility(View.VISIBLE);
                rankingLayout.setVisibility(View.VISIBLE);
                assetRecycler.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Highlights one tab and shows its panel; an unknown number highlights nothing and showPanel
     * ignores it too.
     */
    public void selectTab(int tab) {
        switch (tab) {
            case 1:
                tabButton1.setSelected(true);
                tabButton1.setTextColor(Color.BLACK);
                break;
            case 2:
                tabButton2.setSelected(true);
                tabButton2.setTextColor(Color.BLACK);
                break;
            case 3:
                tabButton3.setSelected(true);
                tabButton3.setTextColor(Color.BLACK);
                break;
        }
        showPanel(tab);
    }

    private void resetTabs() {
        tabButton1.setSelected(false);
        tabButton2.setSelected(false);
        tabButton3.setSelected(false);
        tabButton1.setTextColor(Color.YELLOW);
        tabButton2.setTextColor(Color.YELLOW);
        tabButton3.setTextColor(Color.YELLOW);
    }

    public void bindProfile(JSONObject jsonProfile) {
        // Keeps the latest JSON so that profileJson matches what is on screen.
        profileJson = jsonProfile.toString();
        profile = parseJson(jsonProfile.toString(), ProfileResponse.class);
        // The logged-in user's own profile hides the friend button, decided by comparing the
        // profile uid with the current user's id.
        if (profile.getUid() == UserInfoManager.getInstance().getUserInfo().getId()) {
            addFriendButton.setVisibility(View.GONE);
        } else {
            addFriendButton.setVisibility(View.VISIBLE);
        }

        // The label reflects the friend flag at bind time: 0 shows the add text, anything else the
        // remove text.
        addFriendButton.setText(profile.getFriend() == 0 ? "Kết Bạn" : "Hủy Bạn");
        bindInfo(profile);
        bindStats(profile);
    }

    private void bindInfo(ProfileResponse info) {
        // The user name row shows the numeric uid; the full name row below shows getUsername().
        userNameView.setText(String.format("Id: %d", info.getUid()));
        moneyView.setText(CommonUtils.formatCompact(info.get8()));
        levelView.setText(String.format("Level %d", info.getLevel()));
        sexView.setText(": " + (info.getSex() == 0 ? "Nữ" : "Nam"));
        fullNameView.setText(": " + info.getUsername());
        // A missing email shows as an empty row rather than the word null.
        emailView.setText(": " + (info.getEmail() == null ? "" : info.getEmail()));
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.avatar_default)
                .showImageForEmptyUri(R.drawable.avatar_default)
                .showImageOnFail(R.drawable.avatar_default)
                .imageScaleType(IMAGE_SCALE_TYPE)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565);
        // Below API 14 this overrides the scale type set in the builder chain above.
        if (Build.VERSION.SDK_INT < 14) {
            builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        }
        avatarView.loadImage(MyGame.getAppContext(), info.getAvatar(), null, builder.build());
    }

    private void bindStats(ProfileResponse stats) {
        winView.setText(String.format(": %d", stats.getWinMatches()));
        loseView.setText(String.format(": %d", stats.getLoseMatches()));
        // Win rate is wins * 100 / (wins + losses), rounded: 3 wins and 1 loss give 75%. With no
        // matches 0/0 is NaN in float math, Math.round returns 0 for NaN, and the row shows 0%.
        winRateView.setText(String.format(": %d", Math.round(((float) stats.getWinMatches() * 100.0f / (float) (stats.getLoseMatches() + stats.getWinMatches())))) + "%");
    }
}
