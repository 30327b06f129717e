/*
 * Fills a ranking ListView with UserTop entries: coins in compact form, level, user name, avatar
 * and a rank badge. getItemViewType puts ranks 1, 2 and 3 in their own types and every other rank
 * in a fourth. getView picks the badge with the same switch, so a recycled row only comes back for
 * a row of the same rank group. Row views are looked up once on inflation and kept in a
 * RankingViewHolder tag.
 */
package com.callevex.galaxy.card.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.callevex.galaxy.card.game.graphics.DrawableLoader;
import com.callevex.galaxy.card.game.customview.CircleImageNetworkView;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.response.ranking.UserTop;
import com.callevex.galaxy.card.game.util.CommonUtils;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class RankingAdapter extends ListArrayAdapter<UserTop> {

    public RankingAdapter(Context context, int layoutResId, ArrayList<UserTop> items) {

        super(context, layoutResId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankingViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, null);

            viewHolder = new RankingViewHolder();

            viewHolder.rankImage = (ImageView) convertView
                    .findViewById(R.id.ivTop);
            viewHolder.rankingText = (TextView) convertView
                    .findViewById(R.id.tvRanking);
            viewHolder.coinsText = (TextView) convertView
                    .findViewById(R.id.tvCoins);
            viewHolder.levelText = (TextView) convertView.findViewById(R.id.tvLevel);
            viewHolder.userNameText = (TextView) convertView
                    .findViewById(R.id.tvUserName);
            viewHolder.statusText = (TextView) convertView
                    .findViewById(R.id.tvStatus);
            viewHolder.avatarView = (CircleImageNetworkView) convertView
                    .findViewById(R.id.ivAvatar);
            viewHolder.levelBar = (RoundCornerProgressBar) convertView.findViewById(R.id.prLevel);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RankingViewHolder) convertView.getTag();
        }

        UserTop userTop = getItem(position);

        if (userTop != null) {
            viewHolder.coinsText.setText(CommonUtils.formatCompact(userTop.getPoint()));
            viewHolder.levelText.setText(String.valueOf(userTop.getLevel()));
            viewHolder.userNameText.setText(userTop.getUsername());
            // The status text is cleared on every bind, so a recycled row never keeps an old
            // status.
            viewHolder.statusText.setText("");
            viewHolder.avatarView.loadImage(getContext(),userTop.getAvatar());

            // The rank is cast to int here just as in getItemViewType, so both agree on the case.
            // For example, rank 2 gives the second badge and rank 7 falls to the default.
            switch ((int) getItem(position).getRank()) {
                case 1:
                    // Ranks 1 to 3 make the badge visible, while the default branch leaves
                    // visibility alone. Because recycling stays within a type, a default row never
                    // inherits a top-three row's state.
                    viewHolder.rankImage.setVisibility(View.VISIBLE);
                    // A failed badge load is printed, and the row keeps its previous image.
                    try {
                        viewHolder.rankImage.setImageDrawable(DrawableLoader.loadDrawable(getContext(), "icon_top1",
                                "add118@fpsMTRG", context.getResources()));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 2:
                    viewHolder.rankImage.setVisibility(View.VISIBLE);
                    try {
                        viewHolder.rankImage.setImageDrawable(DrawableLoader.loadDrawable(getContext(), "icon_top2",
                                "add118@fpsMTRG", context.getResources()));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 3:
                    viewHolder.rankImage.setVisibility(View.VISIBLE);
                    try {
                        viewHolder.rankImage.setImageDrawable(DrawableLoader.loadDrawable(getContext(), "icon_top3",
                                "add118@fpsMTRG", context.getResources()));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                default:
                    // Rows outside the top three hide the ranking text and show the generic badge.
                    viewHolder.rankingText.setVisibility(View.GONE);
                    try {
                        viewHolder.rankImage.setImageDrawable(DrawableLoader.loadDrawable(getContext(), "icon_top",
                                "add118@fpsMTRG", context.getResources()));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
            }
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Four types match the four cases of getItemViewType.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // There is no null check here, so every item must be non-null. Ranks 1, 2 and 3 map to
        // types 0, 1 and 2, and anything else, such as 0 or 12, maps to type 3.
        switch ((int) getItem(position).getRank()) {
            case 1:
                type = 0;
                break;
            case 2:
                type = 1;
                break;
            case 3:
                type = 2;
                break;
            default:
                type = 3;
                break;

        }
        return type;
    }

}
