/*
 * Empty package-private class with no members or behavior.
 */
package com.callevex.galaxy.card.game.manager;

class Placeholder {
}
