/*
 * Changes the user's password. The user types the old password, a new one and a repeat, and the
 * create button checks them before sending a password-change request built by JsonRequests and
 * dismissing. Validation errors stay on the form, so nothing is sent until every check passes. The
 * new password is also handed to the host AllActionActivity.
 */
package com.callevex.galaxy.card.game.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.activity.home.AllActionActivity;
import com.callevex.galaxy.card.game.customview.EditText;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.network.JsonRequests;

import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class ChangePassDialog extends BaseDialogFragment implements View.OnClickListener {

    public static ChangePassDialog newInstance() {
        ChangePassDialog fragment = new ChangePassDialog();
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
        View view = inflater.inflate(R.layout.fragment_change_pass_dialog, container, false);
        return view;
    }

    //XML Views
    private EditText oldPassEdit, rePassEdit;
    EditText newPassEdit;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        oldPassEdit = (EditText) getView().findViewById(R.id.edOldPass);
        newPassEdit = (EditText) getView().findViewById(R.id.edNewPass);
        rePassEdit = (EditText) getView().findViewById(R.id.edRePass);
        getView().findViewById(R.id.btnCreate).setOnClickListener(this);
        getView().findViewById(R.id.btnCancel).setOnClickListener(this);

        // Any edit to the new password clears the repeat field, so the repeat has to be typed
        // again to match the latest value.
        newPassEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                rePassEdit.setText("");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCreate:
                String oldPass = oldPassEdit.getText().toString();
                String newPass = newPassEdit.getText().toString();
                String rePass = rePassEdit.getText().toString();
                // Checks run in this order: old empty, new empty, repeat empty, repeat mismatch,
                // then old differing from the stored password. The first failure sets an error on
                // its field and breaks without sending.
                if (TextUtils.isEmpty(oldPass)) {
                    oldPassEdit.setError("Bạn hãy nhập mật khẩu cũ.");
                    break;
                }
                if (TextUtils.isEmpty(newPass)) {
                    newPassEdit.setError("Bạn hãy nhập mật khẩu mới.");
                    break;
                }
                if (TextUtils.isEmpty(rePass)) {
                    rePassEdit.setError("Bạn hãy nhập mật khẩu mới.");
                    break;
                }
                if (!newPass.equals(rePass)) {
                    rePassEdit.setError("Nhập lại mật khẩu không đúng.");
                    break;
                }
                // The old password is compared with the password kept in the local user info, so a
                // wrong entry is caught before any request goes out.
                if (!oldPass.equals(UserInfoManager.getInstance().getUserInfo().getPass())) {
                    oldPassEdit.setError("Mật khẩu cũ không đúng.");
                    break;
                }

                JSONObject object = JsonRequests.buildPasswordChange(oldPass, newPass);
                sendRequest(object.toString());
                // The saved password follows once the server has changed it, for the next login.
                ((AllActionActivity) getActivity()).newPassword = newPass;
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    protected void showSuccessDialog(String title, String message) {
        SimpleAlertDialog dialog = SimpleAlertDialog.newInstance(
                title, message, null, "Đóng");
        dialog.show(getActivity().getSupportFragmentManager(), "succesDialog");
    }

}
