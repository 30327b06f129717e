/*
 * Private chat dialog: a list of users, the history with the current partner destUser, and a text
 * or emoticon input sent as private-chat JSON requests through UDPClientService. onChatReceived
 * files each incoming line into conversations by partner name, adds new senders to the user list,
 * and shows only lines between the local user and destUser. onViewCreated builds all the adapters
 * before replaying the starting items through onChatReceived, because that method uses them.
 * loadHistory asks the server for info on each stored message from a user, one request per
 * message.
 */
package com.callevex.galaxy.card.game.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.callevex.galaxy.card.game.adapter.ChatItemAdapter;
import com.callevex.galaxy.card.game.adapter.GameHistoryPagerAdapter;
import com.callevex.galaxy.card.game.adapter.StringListAdapter;
import com.callevex.galaxy.card.game.graphics.DrawableLoader;
import com.callevex.galaxy.card.game.customview.EditText;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.manager.MessageHistory;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.ChatItem;
import com.callevex.galaxy.card.game.response.smshistory.HistoryMsg;
import com.callevex.galaxy.card.game.service.ServiceRunningChecker;
import com.callevex.galaxy.card.game.service.UDPClientService;
import com.callevex.galaxy.card.game.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import winplay.gamevipdoithuong.thecao.R;

public class PrivateChatFragment extends BaseDialogFragment implements View.OnClickListener {

	private static final String KEY_DATA = "list_data";
	private static final String KEY_USER = "destUser";
	private TextView sendButton;
	/**
	 * Package-private, like conversations and userNames, so classes in the same package can reach
	 * it.
	 */
	ChatItemAdapter historyAdapter;
	private GameHistoryPagerAdapter pagerAdapter;
	private ArrayList<ChatItem> chatItems;
	private ListView chatHistoryList;
	private ListView userListView;
	private ViewPager chatPager;
	ImageView emoticonButton;
	private LinearLayout chatLayout;
	private FrameLayout chatContainer;
	private EditText chatInput;
	private InputMethodManager inputMethodManager;
	private String destUser;
	/**
	 * Maps a partner's name to the lines exchanged with that partner; the local user's own lines
	 * are filed under whatever destUser is current when they arrive.
	 */
	HashMap<String, ArrayList<ChatItem>> conversations = new HashMap<String, ArrayList<ChatItem>>();
	/**
	 * Backing list handed to userAdapter.
	 */
	ArrayList<String> userNames = new ArrayList<String>();
	private StringListAdapter userAdapter;

	public static PrivateChatFragment newInstance(String destUser, final ArrayList<ChatItem> items) {
		PrivateChatFragment f = new PrivateChatFragment();
		Bundle b = new Bundle();
		b.putParcelableArrayList(KEY_DATA, items);
		b.putString(KEY_USER, destUser);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			chatItems = getArguments().getParcelableArrayList(KEY_DATA);
			destUser = getArguments().getString(KEY_USER);
		} else {
			chatItems = new ArrayList<ChatItem>();
		}
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_chat_private_dialog, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		chatLayout = (LinearLayout) getView().findViewById(R.id.linearLayout7);
		chatContainer = (FrameLayout) getView().findViewById(R.id.containerChat);
		chatHistoryList = (ListView) getView().findViewById(R.id.lvChatHistory);
		userListView = (ListView) getView().findViewById(R.id.lvChatUser);
		chatPager = (ViewPager) getView().findViewById(R.id.vpChat);
		emoticonButton = (ImageView) getView().findViewById(R.id.btnChatEmoticon);
		chatInput = (EditText) getView().findViewById(R.id.edChatContent);
		sendButton = (TextView) getView().findViewById(R.id.btnChatSend);
		// With no starting items, destUser is still listed so the partner appears before any
		// message arrives.
		if (chatItems.size() <= 0) {
			userNames.add(destUser);
		}
		// Passes room id 0 and the partner's name, where the room chat passes a room id and an
		// empty name.
		pagerAdapter = new GameHistoryPagerAdapter(getFragmentManager(), 0, destUser);
		chatPager.setAdapter(pagerAdapter);
		// The history starts empty rather than over chatItems; the replay below fills it with only
		// the lines that pass the partner filter.
		historyAdapter = new ChatItemAdapter(MyGame.getAppContext(), R.layout.item_hr_chat, new ArrayList<ChatItem>());
		chatHistoryList.setAdapter(historyAdapter);
		userAdapter = new StringListAdapter(MyGame.getAppContext(), R.layout.item_user_chat, userNames);
		userListView.setAdapter(userAdapter);
		sendButton.setOnClickListener(this);
		emoticonButton.setOnClickListener(this);
		getView().findViewById(R.id.btnClose).setOnClickListener(this);
		// The emoticon container stays hidden until the emoticon button is pressed.
		chatContainer.setVisibility(View.GONE);
		chatInput.requestFocus();
		inputMethodManager.showSoftInput(chatInput, 0);
		chatInput.setOnClickListener(this);
		chatPager.addOnPageChangeListener(new PrivateChatPageChangeListener(this));
		userListView.setOnItemClickListener(new ListItemClickListener(this));
		// This must come after the adapters are set, because onChatReceived adds to historyAdapter
		// and userAdapter.
		for (ChatItem ite : chatItems) {
			onChatReceived(ite.getUserName(), ite.getData());
		}
	}

	/**
	 * Sends one get-info request for each stored message from username, using that message's id;
	 * an empty history sends nothing.
	 */
	final void loadHistory(String username) {
		for (HistoryMsg msg : MessageHistory.getInstance().getMessagesFrom(username)) {
			sendRequest(JsonRequests.buildGetInfo(msg.getId()).toString());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnChatSend:
			// Empty input is ignored here, whereas the room chat treats it as close.
			if (!TextUtils.isEmpty(chatInput.getText().toString())) {
				sendRequest(JsonRequests.buildPrivateChat(chatInput.getText().toString(), destUser).toString());
				chatInput.setText("");
			}
			break;
		case R.id.btnChatEmoticon:
			// Hides the keyboard, then shows the emoticon pager on page 0 with a fresh adapter.
			inputMethodManager.hideSoftInputFromWindow(chatInput.getWindowToken(), 0);
			try {
				emoticonButton.setImageDrawable(DrawableLoader.loadDrawable(getContext(), "icon_emotion_select",
						"<asset-password>", getResources()));
			} catch (Exception e) {
				e.printStackTrace();
			}

			chatContainer.setVisibility(View.VISIBLE);
			pagerAdapter = new GameHistoryPagerAdapter(getFragmentManager(), 0, destUser);
			chatPager.setAdapter(pagerAdapter);
			chatPager.setCurrentItem(0);

			break;
		case R.id.btnClose:
			// Pops the back stack, whereas the room chat hides its fragment by tag.
			getFragmentManager().popBackStack();
			break;
		// Back to typing: the normal icon, the keyboard shown and the emoticon container hidden.
		case R.id.edChatContent:
			try {
				emoticonButton.setImageDrawable(DrawableLoader.loadDrawable(getContext(), "icon_emotion",
						"<asset-password>", getResources()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			inputMethodManager.showSoftInput(chatInput, 0);
			chatContainer.setVisibility(View.GONE);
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

	public void onChatReceived(String username, String data) {
		Log.e("onChatListener", "onChatListener " + username);
		ChatItem item = new ChatItem(username, data);

		// Only lines from the partner or from the local user join the visible history.
		if (username.equals(destUser)
				|| username.equals(UserInfoManager.getInstance().getUserInfo().getName())) {
			historyAdapter.add(item);
			Log.e("onChatListener", "onChatListener 1" + username);

		}
		// Example with destUser B and local name me: a line from me is filed under key B, while a
		// line from A is filed under key A.
		if (username.equals(UserInfoManager.getInstance().getUserInfo().getName())) {
			if (conversations.keySet().contains(getDestUser())) {

				ArrayList<ChatItem> msgs = conversations.get(getDestUser());
				msgs.add(item);
				conversations.put(getDestUser(), msgs);
				Log.e("onChatListener", "onChatListener 2" + msgs.size() + "  " + historyAdapter.getCount());

			} else {

				ArrayList<ChatItem> msgs = new ArrayList<ChatItem>();
				msgs.add(item);
				conversations.put(getDestUser(), msgs);
				Log.e("onChatListener", "onChatListener 3" + username);
			}

		} else {
			// A sender's first line creates that sender's list and adds the sender to the user
			// list; later lines are appended to the existing list.
			if (conversations.keySet().contains(item.getUserName())) {

				ArrayList<ChatItem> msgs = conversations.get(item.getUserName());
				msgs.add(item);
				conversations.put(item.getUserName(), msgs);
				Log.e("onChatListener", "onChatListener 4" + username);

			} else {

				ArrayList<ChatItem> msgs = new ArrayList<ChatItem>();
				msgs.add(item);
				conversations.put(item.getUserName(), msgs);
				userAdapter.add(item.getUserName());
				Log.e("onChatListener", "onChatListener 5" + username);
			}
		}
	}

	public String getDestUser() {
		return destUser;
	}

	/**
	 * Changing the partner redirects later sends, the history filter and where the local user's
	 * lines are filed; it does not refill historyAdapter.
	 */
	public void setDestUser(String destUser) {
		this.destUser = destUser;
	}

}
