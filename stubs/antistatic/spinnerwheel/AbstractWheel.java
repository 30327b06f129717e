// Stand-in for android-spinnerwheel: shows the current item and its neighbours from the adapter,
// and a scroll moves the current item by the given count once the scroll time has passed; an item set
// before then stops the scroll there.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.adapters.WheelViewAdapter;

public abstract class AbstractWheel extends LinearLayout {
    private static final int VISIBLE_NEIGHBOURS = 1;
    private WheelViewAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private Runnable scrolling;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        layoutItems();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        layoutItems();
    }

    public void setCurrentItem(int index) {
        removeCallbacks(scrolling);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        // A non-cyclic index outside the items is clamped here to the first or last item. The
        // library's setCurrentItem instead returns and leaves the current item as it was.
        currentItem = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        layoutItems();
    }

    public void scroll(final int itemsToScroll, int time) {
        scrolling = new Runnable() {
            @Override
            public void run() {
                setCurrentItem(currentItem + itemsToScroll);
            }
        };
        postDelayed(scrolling, time);
    }

    private void layoutItems() {
        removeAllViews();
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        for (int offset = -VISIBLE_NEIGHBOURS; offset <= VISIBLE_NEIGHBOURS; offset++) {
            int index = currentItem + offset;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            addView(adapter.getItem(index, null, this));
        }
    }
}
