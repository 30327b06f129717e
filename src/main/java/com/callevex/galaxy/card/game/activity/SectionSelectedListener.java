/*
 * Callback interface for receiving the number of a selected section.
 */
package com.callevex.galaxy.card.game.activity;

public interface SectionSelectedListener {
    void onSectionSelected(int sectionNumber);
}
