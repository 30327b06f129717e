/*
 * Edits the user's profile. onViewCreated fills the fields from UserInfoManager's stored user
 * info, and the create button checks them and sends a profile update built by JsonRequests before
 * dismissing. The male and female buttons each carry a listener that sets the other button to the
 * opposite state, which keeps the two opposite.
 */
package com.callevex.galaxy.card.game.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.callevex.galaxy.card.game.customview.EditText;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.network.JsonRequests;

import org.json.JSONObject;

import java.util.regex.Pattern;

import winplay.gamevipdoithuong.thecao.R;

public class ChangeInfoDialog extends BaseDialogFragment implements View.OnClickListener {

    public static ChangeInfoDialog newInstance() {
        ChangeInfoDialog fragment = new ChangeInfoDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_info_dialog, container, false);
        return view;
    }

    //XML Views
    private EditText fullNameEdit, emailEdit, phoneEdit, birthEdit;
    RadioButton maleRadio, femaleRadio;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fullNameEdit = (EditText) getView().findViewById(R.id.edFullName);
        emailEdit = (EditText) getView().findViewById(R.id.edEmail);
        phoneEdit = (EditText) getView().findViewById(R.id.edPhone);
        birthEdit = (EditText) getView().findViewById(R.id.edBirth);
        maleRadio = (RadioButton) getView().findViewById(R.id.rbNam);
        femaleRadio = (RadioButton) getView().findViewById(R.id.rbNu);
        getView().findViewById(R.id.btnCreate).setOnClickListener(this);
        getView().findViewById(R.id.btnCancel).setOnClickListener(this);

        // Listeners are attached before the radio state is set below, so checking male also
        // unchecks female through MaleRadioListener. The echo back stops because setChecked
        // notifies only when the state changes.
        maleRadio.setOnCheckedChangeListener(new MaleRadioListener(this));
        femaleRadio.setOnCheckedChangeListener(new FemaleRadioListener(this));

        UserInfo info = UserInfoManager.getInstance().getUserInfo();

        fullNameEdit.setText(info.getName());
        // TextUtils.isEmpty is true for null as well, so a missing phone, email or birth shows as
        // an empty field.
        phoneEdit.setText(TextUtils.isEmpty(info.getPhone()) ? "" : info.getPhone());
        emailEdit.setText(TextUtils.isEmpty(info.getEmail()) ? "" : info.getEmail());

        // An empty sex value counts as male: "1" or an empty value checks male, and any other
        // value unchecks it.
        String sex = TextUtils.isEmpty(info.getSex()) ? "1" : info.getSex();

        maleRadio.setChecked(sex.equals("1"));

        birthEdit.setText(TextUtils.isEmpty(info.getBirth()) ? "" : info.getBirth());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCreate:
                String fullName = fullNameEdit.getText().toString();
                String email = emailEdit.getText().toString();
                String phone = phoneEdit.getText().toString();
                String birth = birthEdit.getText().toString();
                // Full name and birth are required; email is optional but must match the pattern if given.
                if (TextUtils.isEmpty(fullName)) {
                    fullNameEdit.setError("Bạn hãy nhập đủ thông tin.");
                    break;
                }
                if (TextUtils.isEmpty(birth)) {
                    birthEdit.setError("Bạn hãy nhập đủ thông tin.");
                    break;
                }
                // Only the first failing check shows an error, because each branch breaks out
                // before the request is built.
                if (!TextUtils.isEmpty(email) && !isValidEmail(email)) {
                    emailEdit.setError("Email của bạn không đúng.");
                    break;
                }
                // The sex sent is 1 for male and 0 otherwise.
                int sex = maleRadio.isChecked() ? 1 : 0;
                // Birth is parsed as an int; a non-numeric field throws NumberFormatException here.
                JSONObject object = JsonRequests.buildProfileUpdate(fullName, email, phone, Integer.parseInt(birth), sex);
                sendRequest(object.toString());
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public static boolean isValidEmail(String email) {
        Pattern p = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
        java.util.regex.Matcher m = p.matcher(email);
        return m.matches();
    }
}
