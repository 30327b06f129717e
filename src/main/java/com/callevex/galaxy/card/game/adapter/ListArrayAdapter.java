package com.callevex.galaxy.card.game.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Array adapter that keeps its context, layout resource and inflater and can replace the whole items list at once.
 * 
 * @param <E> The type of the item.
 */
public class ListArrayAdapter<E> extends ArrayAdapter<E> {
    protected Context context;
    protected int layoutResId;
    protected LayoutInflater inflater;

    public ListArrayAdapter(Context context, int layoutResId, ArrayList<E> items) {
        super(context, layoutResId, items);
        this.context = context;
        this.layoutResId = layoutResId;
        // The inflater comes from the adapter's own context, so subclasses can inflate layoutResId
        // without looking it up each time.
        this.inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
	 * Replaces all items with the provided items and notifies the list only once at the end.
	 */
	public void replaceItems( final ArrayList<E> items ) {
		// Turning off auto-notify keeps clear and the adds from each triggering a refresh; the
		// single notify at the end redraws once.
		setNotifyOnChange( false );
		clear();
		// A null list leaves the adapter empty rather than failing.
		if( items != null ) {
			addAll( items );
		}
		notifyDataSetChanged();
	}

	/**
	 * Adds the provided items one by one.
	 */
	@Override
	@SuppressLint( "NewApi" )
	public void addAll( final Collection<? extends E> collection ) {
		// A null collection adds nothing. Each item goes through add, so the current
		// notify-on-change setting applies per item.
		if( collection != null ) {
			for( E item : collection ) {
				add( item );
			}
		}
	}

}
