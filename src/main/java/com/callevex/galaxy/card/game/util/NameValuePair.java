/*
 * Holds two public, changeable strings, first and second.
 */
package com.callevex.galaxy.card.game.util;

public class NameValuePair {
    
    public String first;
    public String second;
    public NameValuePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

}
