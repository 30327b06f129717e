/*
 * Supplies fragments to a ViewPager: page 0 is an EmoticonFragment built from the type and user
 * name, and page 1 is a ChatTextFragment built from the type. A type of 0 limits the pager to the
 * first page.
 */
package com.callevex.galaxy.card.game.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.fragment.chat.ChatTextFragment;
import com.callevex.galaxy.card.game.fragment.chat.EmoticonFragment;

public class GameHistoryPagerAdapter extends FragmentPagerAdapter {

    /**
     * Defaults to two pages, and the constructor lowers it to one when type is 0.
     */
    private int tabCount = 2;

    private int type;

    private String userName;

    public GameHistoryPagerAdapter(FragmentManager fm, int type, String userName) {
        super(fm);
        this.type = type;
        this.userName = userName;
        if (type == 0) {
            tabCount = 1;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 returns null; getCount keeps requested positions within 0
        // to tabCount - 1.
        BaseServiceFragment fragment = null;
        switch (position) {
            case 0:
                fragment = EmoticonFragment.newInstance(type, userName);
                break;
            case 1:
                fragment = ChatTextFragment.newInstance(type);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
