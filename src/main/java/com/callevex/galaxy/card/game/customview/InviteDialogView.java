/*
 * Invite prompt view that inflates the invite layout into itself. It keeps references to the
 * message text and to the OK and cancel buttons, which are exposed through getters and setters.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import winplay.gamevipdoithuong.thecao.R;

public class InviteDialogView extends LinearLayout {

    private TextView tvContent;
    private TextView btnOk;
    private TextView btnCancel;

    public InviteDialogView(Context context) {
        super(context);
        initViews(context,null,0);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the layout to this view makes it this view's child, and inflate returns this
        // view as the root, so the lookups below search the inflated children.
        View view = inflater.inflate(R.layout.item_invite_play, this, true);
        tvContent = (TextView) view.findViewById(R.id.tvInviteContent);
        btnOk = (TextView) view.findViewById(R.id.btnOk);
        btnCancel = (TextView) view.findViewById(R.id.btnCancel);

    }

    public TextView getTvContent() {
        return tvContent;
    }

    /**
     * The setters replace only the stored reference; the view shown in the layout stays as it is.
     */
    public void setTvContent(TextView tvContent) {
        this.tvContent = tvContent;
    }

    public TextView getBtnOk() {
        return btnOk;
    }

    public void setBtnOk(TextView btnOk) {
        this.btnOk = btnOk;
    }

    public TextView getBtnCancel() {
        return btnCancel;
    }

    public void setBtnCancel(TextView btnCancel) {
        this.btnCancel = btnCancel;
    }
}
