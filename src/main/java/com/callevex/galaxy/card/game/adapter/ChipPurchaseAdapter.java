/*
 * Shows a RecyclerView list of Tygia purchase options. Each row gets the option's name, its
 * virtual amount followed by the configured currency, and a button wired to one shared click
 * listener. New holders are made by inflating the layout into the base class's holder field, which
 * the base onCreateViewHolder then returns.
 */
package com.callevex.galaxy.card.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.recycler.MoneyViewHolder;
import com.callevex.galaxy.card.game.response.money.Tygia;
import com.callevex.galaxy.card.game.util.CommonUtils;

import java.util.ArrayList;

public class ChipPurchaseAdapter extends RecyclerBaseAdapter<Tygia, MoneyViewHolder> {
    private View.OnClickListener purchaseListener;

    public ChipPurchaseAdapter(Context context, int layoutResId, ArrayList<Tygia> items,
                               View.OnClickListener purchaseListener) {
        super(context, layoutResId, items);
        this.purchaseListener = purchaseListener;
    }

    @Override
    public MoneyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPurchaseViewHolder(parent, viewType);
    }

    /**
     * The holder field must be assigned before calling super, because the base method only hands
     * back that field.
     */
    public MoneyViewHolder createPurchaseViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutResId, parent, false);
        holder = new MoneyViewHolder(view);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MoneyViewHolder viewHolder, int position) {

        Tygia currentTygia = items.get(position);

        viewHolder.money.setText(currentTygia.getName());
       viewHolder.chipText.setText(CommonUtils.formatLong(currentTygia.getVirtualAmt()) + ConfigManager.getInstance()
                .getConfig().getCurrency());
        // Only an item without an SMS value gets the fixed label here; other items keep whatever
        // text the button already shows.
        if (currentTygia.getSms()==null)
        viewHolder.napButton.setText("Mua");
        viewHolder.napButton.setOnClickListener(purchaseListener);

        // The item rides on the button's tag so the single shared listener can tell which option
        // was pressed.
        viewHolder.napButton.setTag(currentTygia);
    }


}
