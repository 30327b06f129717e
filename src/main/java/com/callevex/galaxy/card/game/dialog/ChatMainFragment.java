/*
 * Room chat dialog: it shows the room's chat history in a list, lets the player type text or pick
 * emoticons from a two-page pager, and sends each message as a room-chat JSON request through
 * UDPClientService. newInstance supplies the room id and the starting history as arguments, and
 * onCreate reads them before onViewCreated builds the adapters over them. onChatReceived refreshes
 * the list adapter built over chatItems, then shows the newest line in a bubble that
 * HideBubbleTask hides 600 ms later. ChatPageChangeListener and the click handler keep the
 * emoticon button's icon in step with the pager page.
 */
package com.callevex.galaxy.card.game.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.callevex.galaxy.card.game.adapter.ChatItemAdapter;
import com.callevex.galaxy.card.game.adapter.GameHistoryPagerAdapter;
import com.callevex.galaxy.card.game.constants.IconResources;
import com.callevex.galaxy.card.game.graphics.DrawableLoader;
import com.callevex.galaxy.card.game.customview.EditText;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.model.ChatItem;
import com.callevex.galaxy.card.game.service.ServiceRunningChecker;
import com.callevex.galaxy.card.game.service.UDPClientService;
import com.callevex.galaxy.card.game.util.CommonUtils;
import com.callevex.galaxy.card.game.util.ResourceManager;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class ChatMainFragment extends BaseDialogFragment implements View.OnClickListener {

	/**
	 * newInstance writes under these keys and onCreate reads under them, so the two must match.
	 */
	private static final String KEY_DATA = "list_data";
	private static final String KEY_ROOMID = "roomId";
	private TextView sendButton;
	private ChatItemAdapter historyAdapter;
	private GameHistoryPagerAdapter pagerAdapter;
	private ArrayList<ChatItem> chatItems;
	private ListView chatHistoryList;
	private ViewPager chatPager;
	/**
	 * Package-private so ChatPageChangeListener can swap its icon.
	 */
	ImageView emoticonButton;
	private ImageView textButton;
	private EditText chatInput;
	private int roomId;
	private InputMethodManager inputMethodManager;
	/**
	 * Package-private so HideBubbleTask can hide it.
	 */
	TextView latestMessageView;

	/**
	 * Use this rather than the constructor, because onCreate reads the room id and history only
	 * from these arguments.
	 */
	public static ChatMainFragment newInstance(int roomId, final ArrayList<ChatItem> items) {
		ChatMainFragment f = new ChatMainFragment();
		Bundle b = new Bundle();
		b.putInt(KEY_ROOMID, roomId);
		b.putParcelableArrayList(KEY_DATA, items);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, roomId stays 0 and the history starts empty.
		if (getArguments() != null) {
			roomId = getArguments().getInt(KEY_ROOMID);
			chatItems = getArguments().getParcelableArrayList(KEY_DATA);
		} else {
			chatItems = new ArrayList<ChatItem>();
		}
		// This needs an attached activity; onViewCreated and the click handlers use the manager to
		// show and hide the keyboard.
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_chat_main, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.findViewById(R.id.root).setOnClickListener(this);
		chatHistoryList = (ListView) getView().findViewById(R.id.lvChatHistory);
		chatPager = (ViewPager) getView().findViewById(R.id.vpChat);
		emoticonButton = (ImageView) getView().findViewById(R.id.btnChatEmoticon);
		textButton = (ImageView) getView().findViewById(R.id.btnChatText);
		chatInput = (EditText) getView().findViewById(R.id.edChatContent);
		sendButton = (TextView) getView().findViewById(R.id.btnChatSend);
		latestMessageView = (TextView) getView().findViewById(R.id.tvHisoryChat);
		// Page 0 of this adapter is the emoticon page and page 1 the text page, as showEmoticons
		// and showTextInput select them; a room chat passes its room id and an empty user name.
		pagerAdapter = new GameHistoryPagerAdapter(getFragmentManager(), roomId, "");
		chatPager.setAdapter(pagerAdapter);

		historyAdapter = new ChatItemAdapter(getActivity(), R.layout.item_hr_chat, chatItems);
		chatHistoryList.setAdapter(historyAdapter);
		sendButton.setOnClickListener(this);
		emoticonButton.setOnClickListener(this);
		textButton.setOnClickListener(this);
		getView().findViewById(R.id.btnClose).setOnClickListener(this);
		chatInput.requestFocus();
		inputMethodManager.showSoftInput(chatInput, 0);
		chatInput.setOnClickListener(this);
		chatPager.addOnPageChangeListener(new ChatPageChangeListener(this));
		// The view ends in text mode: the normal emoticon icon, the keyboard hidden and the pager
		// on page 1.
		showTextInput();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Send first hides the keyboard and resets the icon. With text in the field it sends the
		// text and clears the field; with an empty field it acts as close.
		case R.id.btnChatSend:
			inputMethodManager.hideSoftInputFromWindow(chatInput.getWindowToken(), 0);
			try {
				emoticonButton.setImageDrawable(DrawableLoader.loadDrawable(getContext(), "icon_emotion",
						"<asset-password>", getResources()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!TextUtils.isEmpty(chatInput.getText().toString())) {
				sendRequest(JsonRequests.buildRoomChat(chatInput.getText().toString(), roomId).toString());
				chatInput.setText("");
			} else {
				// This hides the fragment tagged "Chatingame" rather than removing it, and the
				// transaction is committed even when nothing was found to hide.
				Fragment f = getActivity().getSupportFragmentManager().findFragmentByTag("Chatingame");
				FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
				if (f != null && f.isAdded()) {
					ft.hide(f);
				}
				ft.commit();
			}
			break;
		case R.id.btnChatEmoticon:
			showEmoticons();
			break;
		case R.id.btnChatText:
			showTextInput();
			break;
		case R.id.btnClose:
			Fragment f = getActivity().getSupportFragmentManager().findFragmentByTag("Chatingame");
			FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
			if (f != null && f.isAdded()) {
				ft.hide(f);
			}
			ft.commit();
			break;
		// Tapping the input switches back to typing: the normal icon, the keyboard shown and the
		// pager gone.
		case R.id.edChatContent:
			try {
				emoticonButton.setImageDrawable(DrawableLoader.loadDrawable(getContext(), "icon_emotion",
						"<asset-password>", getResources()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			inputMethodManager.showSoftInput(chatInput, 0);
			chatPager.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void sendRequest(String request) {
		Intent intent = new Intent(MyGame.getAppContext(), UDPClientService.class);
		intent.setAction("vn.tdc.ivip.ACTION_SEND_REQUEST");
		Bundle bundle = new Bundle();
		bundle.putString("response", request);
		intent.putExtras(bundle);
		getActivity().startService(CommonUtils.resolveServiceIntent(MyGame.getAppContext(), intent));

		Log.e("SERVICE", "SERVICE " + ServiceRunningChecker.isServiceRunning(MyGame.getAppContext(), UDPClientService.class));

	}

	/**
	 * Call this for each incoming room line; it refreshes the list and shows the line briefly in
	 * the bubble.
	 */
	public void onChatReceived(String username, String message) {
		Log.e("onChatListener", "onChatListener " + username);

		ChatItem item = new ChatItem(username, message);
		// The game screen has added the line to the history this list shows.
		historyAdapter.notifyDataSetChanged();

		latestMessageView.setVisibility(View.VISIBLE);
		// A message equal to an emoticon tag shows as an image: the tag's index picks the icon
		// name from the parallel ecomIconNames array, so the third tag uses ecomIconNames[2]. The
		// text is cleared so only the image shows.
		if (IconResources.getEmoticonTags().contains(message)) {
			latestMessageView.setText("");
			latestMessageView.setBackgroundDrawable(ResourceManager.getInstance().getDrawableByName(getResources(),
					IconResources.ecomIconNames[IconResources.getEmoticonTags().indexOf(message)]));

		} else {
			// setBackground exists only from API 16, so older devices fall back to
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				latestMessageView.setBackground(
						ResourceManager.getInstance().getDrawableByName(getResources(), "talkbg"));
			} else {
				latestMessageView.setBackgroundDrawable(
						ResourceManager.getInstance().getDrawableByName(getResources(), "talkbg"));
			}
			latestMessageView.setText(message);
		}
		// The Handler binds to the calling thread's looper, so this must run on a thread that has
		// one, such as the UI thread.
		new Handler().postDelayed(new HideBubbleTask(this), 600);
	}

	/**
	 * Emoticon mode: hide the keyboard, mark the button as selected, and show a fresh pager
	 * adapter on page 0.
	 */
	private void showEmoticons() {
		inputMethodManager.hideSoftInputFromWindow(chatInput.getWindowToken(), 0);
		try {
			emoticonButton.setImageDrawable(DrawableLoader.loadDrawable(getContext(), "icon_emotion_select",
					"<asset-password>", getResources()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		chatPager.setVisibility(View.VISIBLE);
		pagerAdapter = new GameHistoryPagerAdapter(getFragmentManager(), roomId, "");
		chatPager.setAdapter(pagerAdapter);
		chatPager.setCurrentItem(0);

	}

	/**
	 * Text mode takes the same steps as showEmoticons, but with the normal icon and page 1. Each
	 * call replaces the pager adapter, so the pages are rebuilt.
	 */
	private void showTextInput() {
		try {
			emoticonButton.setImageDrawable(DrawableLoader.loadDrawable(getContext(), "icon_emotion",
					"<asset-password>", getResources()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		inputMethodManager.hideSoftInputFromWindow(chatInput.getWindowToken(), 0);
		chatPager.setVisibility(View.VISIBLE);
		pagerAdapter = new GameHistoryPagerAdapter(getFragmentManager(), roomId, "");
		chatPager.setAdapter(pagerAdapter);
		chatPager.setCurrentItem(1);
	}
}
