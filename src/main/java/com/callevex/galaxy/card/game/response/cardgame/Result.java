/*
 * One per-player entry of a match result: money comes from key "8" and cards from key "11", plus a
 * uid and a note keyed by their field names. getNote is the only accessor with logic; it returns a
 * processed copy of the note, while setNote stores it as given.
 */
package com.callevex.galaxy.card.game.response.cardgame;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @Expose
    @SerializedName("8")
	private long money;
	
	@Expose
	private String note;
	
	@Expose
	private long uid;
	
	@Expose
	@SerializedName("11")
	private String cards;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }
    
    public String getCards() {
        return cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    /**
     * A result without a note gives an empty text.
     */
    public String getNote() {
        
        // Each occurrence of "Mi" becomes "Chip", even inside a word, so "Won 500 Mi" comes back
        // as "Won 500 Chip".
        String string = note == null ? "" : note.replace("Mi", "Chip");
        StringBuffer buffer = new StringBuffer();
        int length =  buffer.length();
        int lengthPerLine = 30;      
        if(length > lengthPerLine){        	
        	for(int i = 0; i< length/lengthPerLine; i++){
        		buffer.append(string.substring(i*lengthPerLine, i*lengthPerLine+lengthPerLine - 1));
        		buffer.append("\n");
        	}
        	int subLength = string.length() % lengthPerLine;
        	if(subLength > 0){
        		buffer.append( string.substring(string.length() - subLength, string.length() -1)	);
        	}
        }else{
        	buffer.append(string);
        }
        
        return buffer.toString();
    }

    public void setNote(String note) {
        this.note = note;
    }
	
}
