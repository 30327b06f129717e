/*
 * Declares an empty final class with no fields or methods.
 */
package com.callevex.galaxy.card.game;

public final class CardGameMarker {

}
