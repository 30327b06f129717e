/*
 * Turns delimited strings of numbers into lists of Card or Integer, and JSON text into objects
 * through one shared Gson. The single instance is created on first getInstance call.
 */
package com.callevex.galaxy.card.game.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.callevex.galaxy.card.game.model.Card;

import java.util.ArrayList;

public class CardParser {
	private static Gson gson = new Gson();

	private static CardParser instance;
	private CardParser() {

	}

	public static CardParser getInstance() {
		if (instance == null) {
			instance = new CardParser();
		}
		return instance;
	}

	/**
	 * Parses delimited card ids; returns null if parsing fails.
	 */
	public ArrayList<Card> parseCards(String strArr, String delimited) {
		// Null or empty input gives an empty list, so null comes back only when parsing fails.
		if (TextUtils.isEmpty(strArr)) {
			return new ArrayList<Card>();
		}
		try {
			StringBuilder str = new StringBuilder(strArr.trim());
			// split treats the delimiter as a regular expression, and only the whole string is
			// trimmed: "3,14, 7" with "," yields " 7", parseInt fails, and the method returns
			// null.
			String[] strTmp = str.toString().split(delimited);
			ArrayList<Card> cards = new ArrayList<Card>();
			for (String s : strTmp)
				cards.add(new Card(Integer.parseInt(s)));
			return cards;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Parses delimited integers; returns null if parsing fails.
	 */
	public ArrayList<Integer> parseIntegers(String strArr, String delimited) {
		if (TextUtils.isEmpty(strArr)) {
			return new ArrayList<Integer>();
		}
		try {
			StringBuilder str = new StringBuilder(strArr.trim());
			String[] strTmp = str.toString().split(delimited);
			ArrayList<Integer> result = new ArrayList<Integer>();
			for (String s : strTmp)
				result.add(Integer.parseInt(s));
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public <T> T parseJson(String json, Class<T> clazz) {
        try {
            // Null JSON gives null; any Gson failure is turned into an IllegalArgumentException
            // for the caller.
            return json == null ? null : gson.fromJson(json, clazz);
        } catch (Exception e) {
            throw new IllegalArgumentException("Object storaged with key " + " is instanceof other class");
        }
    }

	
}
