/*
 * Drives the betting controls: one "all" checkbox, six option checkboxes, a button wired as
 * btnBocai, and a menu that slides up and down. Every toggle goes through onCheckedChanged, which
 * keeps selectedCount equal to the number of checked options, allows at most three, and forwards
 * each accepted change to the host activity's BetSelectListener. Checking "all" clears the six
 * options, and checking any option clears "all". The two menu buttons run animations whose
 * listener classes set the final visibility of menuLayout.
 */
package com.callevex.galaxy.card.game.fragment.baucua;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.game.MyGame;

import winplay.gamevipdoithuong.thecao.R;

public class BauCuaActionFragment extends BaseServiceFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Package-private because MenuShowAnimationListener and MenuHideAnimationListener set its
	 * visibility when an animation ends.
	 */
	LinearLayout menuLayout;
	private ImageView menuUpButton, menuDownButton;
	private TextView bocaiButton;
	private CheckBox allCheckBox, fishCheckBox, crabCheckBox, chickenCheckBox, deerCheckBox, shrimpCheckBox, gourdCheckBox;
	private BetSelectListener betListener;

	/**
	 * Number of option checkboxes currently checked; it only counts the six options, never "all",
	 * and is kept between 0 and 3.
	 */
	private int selectedCount = 0;

	public static BauCuaActionFragment newInstance() {
		BauCuaActionFragment fragment = new BauCuaActionFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	public BauCuaActionFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement BetSelectListener, otherwise the cast fails, the
			// error is only printed, and betListener stays null for every later callback that uses
			// it.
			betListener = (BetSelectListener) activity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_baucua_action, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getView().findViewById(R.id.llXDAction).setOnClickListener(this);

		menuLayout = (LinearLayout) getView().findViewById(R.id.linearLayout8);
		menuDownButton = (ImageView) getView().findViewById(R.id.btnMenuDow);
		menuUpButton = (ImageView) getView().findViewById(R.id.btnMenuUp);
		bocaiButton = (TextView) getView().findViewById(R.id.btnBocai);

		allCheckBox = (CheckBox) getView().findViewById(R.id.btnCanhet);
		fishCheckBox = (CheckBox) getView().findViewById(R.id.btnBanCa);
		crabCheckBox = (CheckBox) getView().findViewById(R.id.btnBanCua);
		chickenCheckBox = (CheckBox) getView().findViewById(R.id.btnBanGa);
		deerCheckBox = (CheckBox) getView().findViewById(R.id.btnBanHuou);
		shrimpCheckBox = (CheckBox) getView().findViewById(R.id.btnBanTom);
		gourdCheckBox = (CheckBox) getView().findViewById(R.id.btnBanBau);

		menuDownButton.setOnClickListener(this);
		menuUpButton.setOnClickListener(this);
		bocaiButton.setOnClickListener(this);

		allCheckBox.setOnCheckedChangeListener(this);
		fishCheckBox.setOnCheckedChangeListener(this);
		crabCheckBox.setOnCheckedChangeListener(this);
		chickenCheckBox.setOnCheckedChangeListener(this);
		deerCheckBox.setOnCheckedChangeListener(this);
		shrimpCheckBox.setOnCheckedChangeListener(this);
		gourdCheckBox.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton btnView, boolean isChecked) {
		if (isChecked) {
			if (btnView.getId() == R.id.btnCanhet) {
				// Unchecking the options first fires their own unchecked callbacks, so the
				// listener hears those removals before it hears that "all" was chosen.
				uncheckOthers(btnView.getId());
				betListener.onBetChanged(btnView.getId(), isChecked);
			} else {
				// If "all" was checked, this fires an unchecked callback for it that decrements
				// selectedCount even though "all" was never counted; the clamp below brings that
				// back to 0.
				allCheckBox.setChecked(false);
				// Example: fish, crab and deer checked gives count 3, so checking shrimp is
				// rejected here and the count stays at 3.
				if (selectedCount < 3) {
					selectedCount++;
					betListener.onBetChanged(btnView.getId(), isChecked);
				} else {
					// detach the listener so the rejected toggle does not lower the count
					btnView.setOnCheckedChangeListener(null);
					btnView.setChecked(false);
					btnView.setOnCheckedChangeListener(this);
					// Shows a short toast about the three-option limit; the listener is not told,
					// since nothing changed.
					Toast.makeText(getActivity(), "Bạn không được bán quá 3 cửa .", Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			selectedCount--;
			// Example: count 0 with "all" checked, user checks fish: "all" unchecks, the count
			// drops to -1, is clamped to 0, and then fish raises it to 1.
			if (selectedCount < 0) {
				selectedCount = 0;
			}
			betListener.onBetChanged(btnView.getId(), isChecked);
		}
	}

	private void uncheckOthers(int checkedId) {
		switch (checkedId) {
		case R.id.btnCanhet:
			fishCheckBox.setChecked(false);
			crabCheckBox.setChecked(false);
			chickenCheckBox.setChecked(false);
			deerCheckBox.setChecked(false);
			shrimpCheckBox.setChecked(false);
			gourdCheckBox.setChecked(false);

			// Set after the setChecked calls because their callbacks already decremented the
			// count; this pins it to 0 whatever it had reached.
			selectedCount = 0;
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnMenuUp:
			Animation slide_up = AnimationUtils.loadAnimation(MyGame.getContext(), R.anim.menu_show);
			// With fill-after off, the layout snaps back to its untransformed position when the
			// animation ends, so the visibility set by the listener decides what stays on screen.
			slide_up.setFillAfter(false);

			menuLayout.startAnimation(slide_up);
			// Attached just after starting; the animation runs on later frames, so its end
			// callback still reaches this listener.
			slide_up.setAnimationListener(new MenuShowAnimationListener(this));

			break;

		case R.id.btnMenuDow:
			Animation slide_down = AnimationUtils.loadAnimation(MyGame.getContext(), R.anim.menu_hide);
			slide_down.setFillAfter(false);

			menuLayout.startAnimation(slide_down);
			slide_down.setAnimationListener(new MenuHideAnimationListener(this));
			break;
		case R.id.btnBocai:
			// Sent as an unchecked event carrying the button's own id, so the listener tells it
			// apart from the checkboxes by id.
			betListener.onBetChanged(v.getId(), false);
			break;
		default:
			break;
		}
	}

}
