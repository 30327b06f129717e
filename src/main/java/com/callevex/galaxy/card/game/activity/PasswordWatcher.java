/*
 * Watches the register form's password field and sets or clears its inline error after every edit;
 * only afterTextChanged does any work, and it reaches the field through the activity's passField.
 */
package com.callevex.galaxy.card.game.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the register form's password while it is shorter than the six characters the form asks
 * for.
 */
class PasswordWatcher implements TextWatcher {
    final RegisterActivity activity;

    PasswordWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field clears the error instead of flagging it, so only lengths 1 to 5 show the
        // message; for example, 3 characters flag the field and 6 clear it.
        activity.passField.setError(s.length() > 0 && s.length() < 6 ? "Mật khẩu phải có ít nhất 6 ký tự." : null);
    }
}
