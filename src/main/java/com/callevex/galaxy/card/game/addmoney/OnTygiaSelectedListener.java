/*
 * Callback a host activity implements to receive the selected Tygia id.
 */
package com.callevex.galaxy.card.game.addmoney;

public interface OnTygiaSelectedListener {
    void onTygiaSelected(int tyGiaId);
}
