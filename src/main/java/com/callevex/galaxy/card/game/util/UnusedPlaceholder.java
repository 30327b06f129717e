/*
 * Declares an empty package-private class with no members.
 */
package com.callevex.galaxy.card.game.util;

class UnusedPlaceholder {}
