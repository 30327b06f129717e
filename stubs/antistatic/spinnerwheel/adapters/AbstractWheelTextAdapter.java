// Stand-in for android-spinnerwheel: items are inflated from a layout, with the item's text in the
// given text view (0: the item itself when it is a TextView).
package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected final Context context;
    private final int itemResource;
    private final int itemTextResource;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    /**
     * This stub inflates an item for any index. The library returns null for an index outside 0 to
     * getItemsCount() − 1.
     */
    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(itemResource, parent, false);
        View textView = itemTextResource == 0 ? view : view.findViewById(itemTextResource);
        if (textView instanceof TextView) {
            ((TextView) textView).setText(getItemText(index));
        }
        return view;
    }

    protected abstract CharSequence getItemText(int index);
}
