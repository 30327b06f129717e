/*
 * Static tables of drawable names and text tokens that other code looks up by position, as
 * CardView does with the card faces. There are win and lose digit icons, 52 card faces, emoticon
 * shortcut strings and 28 ecom icons, plus two helpers that build new lists of emoticon tags and
 * ecom icon names. The arrays are final references, but their elements can still be reassigned.
 */
package com.callevex.galaxy.card.game.constants;

import java.util.ArrayList;

public class IconResources {
	/**
	 * Indices 0 to 9 hold the digit icons, so digit d maps to index d; index 10 holds a separate
	 * win marker. loseIconNames below follows the same layout.
	 */
	public static final String[] goldIconNames = new String[] {
		"icon_gold_0", "icon_gold_1", "icon_gold_2", "icon_gold_3",
		"icon_gold_4", "icon_gold_5", "icon_gold_6", "icon_gold_7",
		"icon_gold_8", "icon_gold_9", "gold_number_win"
	};
	
	public static final String[] loseIconNames = new String[] {
		"icon_lose_0", "icon_lose_1", "icon_lose_2", "icon_lose_3",
		"icon_lose_4", "icon_lose_5", "icon_lose_6", "icon_lose_7",
		"icon_lose_8", "icon_lose_9", "gold_number_lose"
	};
	
	/**
	 * Card value n from 1 to 52 maps to index n - 1; for example, card 1 gives icon_c_1.
	 */
	public static final String[] cardIconNames = new String[]{
			"icon_c_1",
			"icon_c_2",
			"icon_c_3",
			"icon_c_4",
			"icon_c_5",
			"icon_c_6",
			"icon_c_7",
			"icon_c_8",
			"icon_c_9",
			"icon_c_10",
			"icon_c_11",
			"icon_c_12",
			"icon_c_13",
			"icon_c_14",
			"icon_c_15",
			"icon_c_16",
			"icon_c_17",
			"icon_c_18",
			"icon_c_19",
			"icon_c_20",
			"icon_c_21",
			"icon_c_22",
			"icon_c_23",
			"icon_c_24",
			"icon_c_25",
			"icon_c_26",
			"icon_c_27",
			"icon_c_28",
			"icon_c_29",
			"icon_c_30",
			"icon_c_31",
			"icon_c_32",
			"icon_c_33",
			"icon_c_34",
			"icon_c_35",
			"icon_c_36",
			"icon_c_37",
			"icon_c_38",
			"icon_c_39",
			"icon_c_40",
			"icon_c_41",
			"icon_c_42",
			"icon_c_43",
			"icon_c_44",
			"icon_c_45",
			"icon_c_46",
			"icon_c_47",
			"icon_c_48",
			"icon_c_49",
			"icon_c_50",
			"icon_c_51",
			"icon_c_52",
	};
	
	/**
	 * These are Java string literals, so "\\m/" is the three characters \m/ and ":\">" holds a
	 * real double quote.
	 */
	public static final String[] emoticonSmileys = new String[]{
		":)", ":/", ":o", ">:)", "o:-)", ":-&", "(:|", "@-)", ":)]", "x_x", ":(", ":x", "x-(", ":((", ":-b", ":-Mi", "=p~", ":^o", ":-c", ":!!", ";)", ":\">", ":->",
		":))", "=:", "[-(", ":-?" , ":-w", "~x(", "\\m/", ":d", ":p", "b-)", ":|", "|-)", ":o)", "#-o", ":-<", ":-h", ":-bd", ";;)", ":-*", ":-s", "/:)", "8-|", "8-}", "=d>",
		">:p", ":-t", ":-q", ">:d<", "=((", "#:-s", "=))", "l-)", "<:p", ":-ss", "<):)", "8->", "^#(^"
	};
	
	public static final String[] ecomIconNames = new String[] {
		"icon_ecom_1", "icon_ecom_2", "icon_ecom_3", "icon_ecom_4",
		"icon_ecom_5", "icon_ecom_6", "icon_ecom_7", "icon_ecom_8",
		"icon_ecom_9", "icon_ecom_10", "icon_ecom_11", "icon_ecom_12",
		"icon_ecom_13", "icon_ecom_14", "icon_ecom_15", "icon_ecom_16",
		"icon_ecom_17", "icon_ecom_18", "icon_ecom_19", "icon_ecom_20",
		"icon_ecom_21", "icon_ecom_22", "icon_ecom_23", "icon_ecom_24",
		"icon_ecom_25", "icon_ecom_26", "icon_ecom_27", "icon_ecom_28",
	};
	
	public static final int[][] defaultGrid = new int[][]{{0}};
	
	public static final int[] rewardCodes = new int[] {52, 53, 54, 55, 56, 57, 58, 59, 60};
	
	/**
	 * Builds a new list on each call, so callers may change it freely.
	 */
	public static ArrayList<String> getEmoticonTags() {
		ArrayList<String> smileys = new ArrayList<String>();
		
		// i runs from 1 to 28, giving 28 tags from [emoticon1] to [emoticon28].
		for (int i = 1; i < 29; ++ i){
			smileys.add(String.format("[emoticon%d]", i));
		}
		
		return smileys;
	}
	
	/**
	 * Copies ecomIconNames into a new list in the same order, so edits to the list never reach the
	 * array.
	 */
	public static ArrayList<String> getEcomIconList(){
		ArrayList<String> iconNames = new ArrayList<String>();
		
		for (String name : ecomIconNames)
			iconNames.add(name);
		
		return iconNames;
	}
}
