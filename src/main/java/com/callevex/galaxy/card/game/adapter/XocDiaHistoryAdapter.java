/*
 * Shows each _83 history entry as a ListView row: its number, the total money with the configured
 * currency, eight bet values and three result icons. Bets and results arrive as '#'-separated
 * strings that CardParser turns into integer lists. Each result value from 1 to 6 is mapped to an
 * icon name, which ResourceManager then loads. Row views are looked up once on inflation and kept
 * in a XocDiaViewHolder tag.
 */
package com.callevex.galaxy.card.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.response.xocdia._83;
import com.callevex.galaxy.card.game.util.CardParser;
import com.callevex.galaxy.card.game.util.ResourceManager;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class XocDiaHistoryAdapter extends ListArrayAdapter<_83> {

    public XocDiaHistoryAdapter(Context context, int layoutResId, ArrayList<_83> items) {
        super(context, layoutResId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XocDiaViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, null);
            viewHolder = new XocDiaViewHolder();

            viewHolder.sttText = (TextView) convertView.findViewById(R.id.tvStt);
            viewHolder.caText = (TextView) convertView.findViewById(R.id.tvCa);
            viewHolder.cuaText = (TextView) convertView.findViewById(R.id.tvCua);
            viewHolder.gaText = (TextView) convertView.findViewById(R.id.tvGa);
            viewHolder.huouText = (TextView) convertView.findViewById(R.id.tvHuou);
            viewHolder.tomText = (TextView) convertView.findViewById(R.id.tvTom);
            viewHolder.bauText = (TextView) convertView.findViewById(R.id.tvBau);
            viewHolder.x2Text = (TextView) convertView.findViewById(R.id.tvX2);
            viewHolder.x3Text = (TextView) convertView.findViewById(R.id.tvX3);
            viewHolder.totalMoneyText = (TextView) convertView.findViewById(R.id.tvTotalMoney);

            viewHolder.resultImage1 = (ImageView) convertView.findViewById(R.id.ivR1);
            viewHolder.resultImage2 = (ImageView) convertView.findViewById(R.id.ivR2);
            viewHolder.resultImage3 = (ImageView) convertView.findViewById(R.id.ivR3);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (XocDiaViewHolder) convertView.getTag();
        }

        _83 currentItem = getItem(position);
        // A null entry skips the whole bind, and the row keeps its previous contents.
        if (currentItem != null) {
            viewHolder.sttText.setText(String.valueOf(currentItem.get84()));
            // %d needs an integral value from get8; the space before the currency comes from the
            // format string.
            viewHolder.totalMoneyText.setText(String.format("%d ", currentItem.get8())
                    + ConfigManager.getInstance().getConfig().getCurrency());

            // The bet list must hold at least eight values, or the gets below throw. Position 0
            // goes to ca and so on in order, ending with x2 at 6 and x3 at 7.
            ArrayList<Integer> betPoints = CardParser.getInstance().parseIntegers(currentItem.get6(), "#");
            viewHolder.caText.setText(String.valueOf(betPoints.get(0)));
            viewHolder.cuaText.setText(String.valueOf(betPoints.get(1)));
            viewHolder.gaText.setText(String.valueOf(betPoints.get(2)));
            viewHolder.huouText.setText(String.valueOf(betPoints.get(3)));
            viewHolder.tomText.setText(String.valueOf(betPoints.get(4)));
            viewHolder.bauText.setText(String.valueOf(betPoints.get(5)));
            viewHolder.x2Text.setText(String.valueOf(betPoints.get(6)));
            viewHolder.x3Text.setText(String.valueOf(betPoints.get(7)));


            ArrayList<Integer> resultPoints = CardParser.getInstance().parseIntegers(currentItem.get11(), "#");
            // There are three slots, one per result icon. A fourth value would overflow the array
            // outside the try, and a value outside 1 to 6 leaves its slot null.
            String[] resultFiles = new String[3];
            for (int i = 0; i < resultPoints.size(); i++) {
                // For example, results 2, 6, 1 give the cua, bau and ca icons in that order.
                switch (resultPoints.get(i)) {
                    case 1:
                        resultFiles[i] = "icon_bc_history_ca";
                        break;

                    case 2:
                        resultFiles[i] = "icon_bc_history_cua";
                        break;

                    case 3:
                        resultFiles[i] = "icon_bc_history_ga";
                        break;

                    case 4:
                        resultFiles[i] = "icon_bc_history_huou";
                        break;

                    case 5:
                        resultFiles[i] = "icon_bc_history_tom";
                        break;

                    case 6:
                        resultFiles[i] = "icon_bc_history_bau";
                        break;
                }

            }
            // All three loads share one try, so an exception on the first leaves the second and
            // third images unchanged; the error is only printed.
            try {
                viewHolder.resultImage1.setImageDrawable(ResourceManager.getInstance().getDrawableByName(context.getResources(), resultFiles[0]));
                viewHolder.resultImage2.setImageDrawable(ResourceManager.getInstance().getDrawableByName(context.getResources(), resultFiles[1]));
                viewHolder.resultImage3.setImageDrawable(ResourceManager.getInstance().getDrawableByName(context.getResources(), resultFiles[2]));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        return convertView;
    }
}
