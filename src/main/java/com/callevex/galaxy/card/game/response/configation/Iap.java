package com.callevex.galaxy.card.game.response.configation;

/**
 * The in-app purchase part of the config (key "iap"); nothing reads a field of it.
 */
public class Iap {
}
