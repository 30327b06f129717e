/*
 * Renders rows of a pot-buying list in a ListView, with two row styles chosen by the sign of each
 * item's id. getItemViewType maps a negative id to type 0 and any other id to type 1. getView uses
 * that same type to reuse a matching recycled row and to pick the background, label and icon. Both
 * styles show the amount in compact form followed by the configured currency, and choose an icon
 * by name from pot types 1 to 6. Rows are inflated from the constructor's layout id and keep their
 * looked-up views in a BuyPotViewHolder tag.
 */
package com.callevex.galaxy.card.game.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.model.BuyPotInfo;
import com.callevex.galaxy.card.game.util.CommonUtils;
import com.callevex.galaxy.card.game.util.ResourceManager;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class BuyPotAdapter extends ListArrayAdapter<BuyPotInfo> {

    public BuyPotAdapter(Context ctx, int layoutId, ArrayList<BuyPotInfo> list) {
        super(ctx, layoutId, list);
    }

    /**
     * Declaring two row styles makes the list keep separate recycled views for type 0 and type 1
     * rows, so a row of one style is never handed back for the other.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Returns 0 for a negative id and 1 otherwise: id -1 gives 0, while id 0 or 7 gives 1. The
     * item must not be null here, because getId is called on it directly.
     */
    @Override
    public int getItemViewType(int position) {
        BuyPotInfo buyPotInfo = getItem(position);
        return buyPotInfo.getId() < 0 ? 0 : 1;
    }

    /**
     * A fresh inflate looks up the four views once and stores them as the row's tag, and a
     * recycled row reads them back from that tag. The layout must therefore contain rootLL,
     * tvPlayer, tvMoney and ivType.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BuyPotViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, null);
            holder = new BuyPotViewHolder();
            holder.rootLayout = (LinearLayout)convertView.findViewById(R.id.rootLL);
            holder.playerName = (TextView)convertView.findViewById(R.id.tvPlayer);
            holder.money = (TextView)convertView.findViewById(R.id.tvMoney);
            holder.typeIcon = (ImageView)convertView.findViewById(R.id.ivType);
            convertView.setTag(holder);
        } else {
            holder = (BuyPotViewHolder)convertView.getTag();
        }

        // A null item skips all binding, so a recycled row keeps whatever it showed before.
        BuyPotInfo buyPotInfo = getItem(position);
        if (buyPotInfo != null) {
            String username = buyPotInfo.getName();
            long money = buyPotInfo.getMoney();
            int type = buyPotInfo.getTypePot();
            switch (getItemViewType(position)) {
                // Type 0 rows, those with a negative id, use the buy background and show a fixed
                // label instead of a player name.
                case 0:
                    holder.rootLayout.setBackgroundResource(R.drawable.bg_baucua_bancua_buy);
                    // The amount is compacted by CommonUtils, then a space and the configured
                    // currency string are appended.
                    holder.money.setText(CommonUtils.formatCompact(money) + " " + ConfigManager.getInstance().getConfig().getCurrency());
                    holder.playerName.setText("Nhà cái bán :");
                    String imageName = "";
                    // Pot types 1 to 6 each map to one history icon name, and any other type
                    // leaves the name empty.
                    switch (type) {
                        case 1:
                            imageName = "icon_bc_history_ca";
                            break;
                        case 2:
                            imageName = "icon_bc_history_cua";
                            break;
                        case 3:
                            imageName = "icon_bc_history_ga";
                            break;
                        case 4:
                            imageName = "icon_bc_history_huou";
                            break;
                        case 5:
                            imageName = "icon_bc_history_tom";
                            break;
                        case 6:
                            imageName = "icon_bc_history_bau";
                            break;
                    }
                    // The icon is looked up by name through ResourceManager. Any exception is
                    // printed, and a recycled row keeps its old icon.
                    try {
                        Drawable drawable = ResourceManager.getInstance().getDrawableByName(context.getResources(), imageName);
                        holder.typeIcon.setImageDrawable(drawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Type 1 rows use the self background and label the row with the item's name
                // followed by " mua:".
                case 1:
                    holder.rootLayout.setBackgroundResource(R.drawable.bg_baucua_bancua_seft);
                    holder.money.setText(CommonUtils.formatCompact(money) + " " + ConfigManager.getInstance().getConfig().getCurrency());
                    holder.playerName.setText(String.format("%s mua:", username));
                    // The assignment is required because the variable declared under case 0 is
                    // still in scope here but not initialized when execution enters case 1.
                    imageName = "";
                    switch (type) {
                        case 1:
                            imageName = "icon_bc_history_ca";
                            break;
                        case 2:
                            imageName = "icon_bc_history_cua";
                            break;
                        case 3:
                            imageName = "icon_bc_history_ga";
                            break;
                        case 4:
                            imageName = "icon_bc_history_huou";
                            break;
                        case 5:
                            imageName = "icon_bc_history_tom";
                            break;
                        case 6:
                            imageName = "icon_bc_history_bau";
                            break;
                    }
                    // The lookup matches the type 0 branch: failures are printed and leave the
                    // previous icon in place.
                    try {
                        Drawable drawable = ResourceManager.getInstance().getDrawableByName(context.getResources(), imageName);
                        holder.typeIcon.setImageDrawable(drawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        return convertView;
    }
}
