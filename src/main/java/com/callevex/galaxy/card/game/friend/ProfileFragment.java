/*
 * Shows a player's profile from a JSON string given to newInstance. Once the view exists, it
 * parses that string into a ProfileResponse, fills the identity, money, level and match-statistics
 * fields, and loads the avatar. When the profile belongs to the logged-in user, the shown values
 * are copied into the stored UserInfo. Tab buttons switch between the info, asset and ranking
 * sections, and the two change buttons open password or info dialogs over the activity content.
 */
package com.callevex.galaxy.card.game.friend;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.callevex.galaxy.card.game.dialog.ChangeInfoDialog;
import com.callevex.galaxy.card.game.dialog.ChangePassDialog;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.response.profile.ProfileResponse;
import com.callevex.galaxy.card.game.util.CommonUtils;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;

import winplay.gamevipdoithuong.thecao.R;

public class ProfileFragment extends BaseServiceFragment implements View.OnClickListener {

    private CircleImageNetworkView avatarView;
    private TextView userNameView;
    private TextView moneyView;
    private TextView levelView;

    private TextView fullNameView;
    private TextView sexView;
    private TextView emailView;

    private TextView changePassButton;
    private TextView changeInfoButton;

    private TextView winsView;
    private TextView losesView;
    private TextView difLoseView;
    private TextView tab1Button;
    private TextView tab2Button;
    private TextView tab3Button;
    private ScrollView infoScroll;
    private ListView rankingList;
    private LinearLayout rankingLayout;
    private LinearLayoutManager layoutManager;
    private RecyclerView assetList;


    private ProfileResponse profile;
    /**
     * Raw JSON from the arguments, kept until onViewCreated parses it into profile; bindProfile
     * and bindMatchStats read only the parsed object.
     */
    private String profileJson;

    public static ProfileFragment newInstance(String data) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        // The JSON travels as the data_profile argument, so it comes back with the fragment's
        // arguments when the fragment is recreated.
        args.putString("data_profile", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, profileJson stays null and is passed to parseJson as it is.
            profileJson = getArguments().getString("data_profile");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        avatarView = (CircleImageNetworkView) getView().findViewById(R.id.ivProfileAvatar);
        userNameView = (TextView) getView().findViewById(R.id.tvUserName);
        fullNameView = (TextView) getView().findViewById(R.id.tvFullName);
        emailView = (TextView) getView().findViewById(R.id.tvEmail);
        moneyView = (TextView) getView().findViewById(R.id.tvMoney);
        levelView = (TextView) getView().findViewById(R.id.tvLevel);
        sexView = (TextView) getView().findViewById(R.id.tvSex);
        changeInfoButton = (TextView) getView().findViewById(R.id.btnChangeInfo);
        changePassButton = (TextView) getView().findViewById(R.id.btnChangePass);

        changeInfoButton.setOnClickListener(this);
        changePassButton.setOnClickListener(this);

        SettingPrefs.putInt(MyGame.getAppContext(), "LOGIN_TYPE", 0);

        winsView = (TextView) getView().findViewById(R.id.tvWin);
        losesView = (TextView) getView().findViewById(R.id.tvLose);
        difLoseView = (TextView) getView().findViewById(R.id.tvDifLose);

        rankingLayout = (LinearLayout) getView().findViewById(R.id.llRanking);

        tab1Button = (TextView) getView().findViewById(R.id.btnTab1);
        tab2Button = (TextView) getView().findViewById(R.id.btnTab2);
        tab3Button = (TextView) getView().findViewById(R.id.btnTab3);
        tab1Button.setOnClickListener(this);
        tab2Button.setOnClickListener(this);
        tab3Button.setOnClickListener(this);
        // The second tab button is hidden, so a tap can pick only the info and ranking sections;
        // the asset list is shown only by calling selectTab(2) in code.
        tab2Button.setVisibility(View.GONE);

        rankingList = (ListView) getView().findViewById(R.id.lvRanking);
        infoScroll = (ScrollView) getView().findViewById(R.id.svInfo);
        assetList = (RecyclerView) getView().findViewById(R.id.rcTaisan);
        // setHasFixedSize tells RecyclerView that item changes do not alter its own size, so it
        // can skip re-measuring on updates.
        assetList.setHasFixedSize(true);
        // A horizontal, non-reversed layout makes the asset list scroll sideways.
        layoutManager = new LinearLayoutManager(MyGame.getAppContext(), LinearLayoutManager.HORIZONTAL, false);
        // RecyclerView.LayoutParams(-1, -1) gives layout params of -1 by -1; -1 is the platform value for MATCH_PARENT.
        layoutManager.generateLayoutParams((ViewGroup.LayoutParams) new RecyclerView.LayoutParams(-1, -1));
        layoutManager.offsetChildrenHorizontal(R.dimen.large_margin);

        assetList.setLayoutManager(layoutManager);

        // Parse profile
        profile = parseJson(profileJson, ProfileResponse.class);

        // Display profile
        bindProfile();

        // Display match statistics
        bindMatchStats();

        // Default display info section
        selectTab(1);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnTab1:
                // Resets every tab button to unselected and yellow before the tapped one is
                // marked.
                clearTabSelection();
                selectTab(1);
                break;

            case R.id.btnTab2:
                clearTabSelection();
                selectTab(2);
                break;

            case R.id.btnTab3:
                clearTabSelection();
                selectTab(3);
                break;

            case R.id.btnChangePass:
                // Each dialog is added over android.R.id.content with a back-stack entry, so Back
                // removes it and returns to this profile.
                ChangePassDialog changePassDialog = ChangePassDialog.newInstance();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, changePassDialog, "Chan_pass")
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.btnChangeInfo:
                ChangeInfoDialog changeInfoDialog = ChangeInfoDialog.newInstance();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, changeInfoDialog, "Chan_info")
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }

    /**
     * Shows exactly one section per tab: 1 is the info scroll, 2 the asset list, and 3 the ranking
     * list with its layout. Any other value changes nothing.
     */
    protected void showSection(int tab) {

        switch (tab) {
            case 1:
                infoScroll.setVisibility(View.VISIBLE);
                rankingList.setVisibility(View.GONE);
                rankingLayout.setVisibility(View.GONE);
                assetList.setVisibility(View.GONE);
                break;
            case 2:
                infoScroll.setVisibility(View.GONE);
                rankingList.setVisibility(View.GONE);
                rankingLayout.setVisibility(View.GONE);
                assetList.setVisibility(View.VISIBLE);
                break;
            case 3:
                infoScroll.setVisibility(View.GONE);
                rankingList.setVisibility(View.VISIBLE);
                rankingLayout.setVisibility(View.VISIBLE);
                assetList.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Highlights only the given button and then shows its section. It does not unselect the
     * others, so callers clear them first when switching.
     */
    public void selectTab(int tab) {
        switch (tab) {
            case 1:
                tab1Button.setSelected(true);
                tab1Button.setTextColor(Color.BLACK);
                break;
            case 2:
                tab2Button.setSelected(true);
                tab2Button.setTextColor(Color.BLACK);
                break;
            case 3:
                tab3Button.setSelected(true);
                tab3Button.setTextColor(Color.BLACK);
                break;
        }
        showSection(tab);
    }

    private void clearTabSelection() {
        tab1Button.setSelected(false);
        tab2Button.setSelected(false);
        tab3Button.setSelected(false);
        tab1Button.setTextColor(Color.YELLOW);
        tab2Button.setTextColor(Color.YELLOW);
        tab3Button.setTextColor(Color.YELLOW);
    }

    private void bindProfile() {
        //Load thông tin người chơi
        userNameView.setText(String.format("Id: %d", profile.getUid()));
        moneyView.setText(CommonUtils.formatCompact(profile.get8()));
        levelView.setText(String.format("Level %d", profile.getLevel()));

        // A sex value of 0 shows Nữ and any other value shows Nam. A null email shows as an empty
        // string after the colon prefix.
        sexView.setText(": " + (profile.getSex() == 0 ? "Nữ" : "Nam"));
        fullNameView.setText(": "+profile.getUsername());
        emailView.setText(": "+(profile.getEmail() == null ? "": profile.getEmail()));

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The default avatar covers loading, an empty address and a failed load. Images are cached
        // in memory and on disk and decoded as RGB_565.
        builder.showImageOnLoading(R.drawable.avatar_default)
                .showImageForEmptyUri(R.drawable.avatar_default)
                .showImageOnFail(R.drawable.avatar_default)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).cacheInMemory(true).cacheOnDisk(true).considerExifParams(false).bitmapConfig(Bitmap.Config.RGB_565);

        // On versions before Ice Cream Sandwich, this later call replaces the power-of-two scaling
        // set above with IN_SAMPLE_INT.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        }

        // The avatar address comes from the profile; loading, caching and fallback follow the
        // options built above.
        avatarView.loadImage(MyGame.getAppContext(), profile.getAvatar(), null, builder.build());

        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        // Only when the shown profile is the logged-in user's are sex, phone, email and birth
        // written back into UserInfo and saved. Sex and birth are stored as strings.
        if (userInfo.getId() == profile.getUid()) {
            userInfo.setSex(String.valueOf(profile.getSex()));
            userInfo.setPhone(profile.getMobile());
            userInfo.setEmail(profile.getEmail());
            userInfo.setBirth(String.valueOf(profile.getBirth()));
            UserInfoManager.getInstance().saveUserInfo(userInfo);
        }

    }

    private void bindMatchStats() {
        winsView.setText(String.format(": %d", profile.getWinMatches()));
        losesView.setText(String.format(": %d", profile.getLoseMatches()));
        // Win percentage rounded to an int: 3 wins and 1 loss give 100*3/4 = 75.0, shown as ":
        // 75%". With no matches, the float division gives NaN, which Math.round turns into 0.
        int ratio = Math.round(100 * (float)profile.getWinMatches() / (profile.getLoseMatches() + profile.getWinMatches()));
        difLoseView.setText(String.format(": %d", ratio) + "%");
    }
}
