/*
 * Carries a user's profile reply. Gson copies each key named in @SerializedName into its field,
 * and the accessors read or overwrite the stored values with no validation. Values such as sex,
 * birth, level, friend and owner are kept as raw longs, so any mapping to display text happens in
 * the caller. String fields stay null when their key is missing, and numbers stay 0.
 */
package com.callevex.galaxy.card.game.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileResponse {
@SerializedName("uid")
@Expose
private long uid;
@SerializedName("sex")
@Expose
private long sex;
/**
 * birth is stored as a plain long with no conversion, so its unit or format is whatever the server
 * sends.
 */
@SerializedName("birth")
@Expose
private long birth;
@SerializedName("code")
@Expose
private long code;
@SerializedName("avatar")
@Expose
private String avatar;
@SerializedName("exp")
@Expose
private long exp;
@SerializedName("username")
@Expose
private String username;
@SerializedName("level")
@Expose
private long level;
@SerializedName("email")
@Expose
private String email;
/**
 * Win and loss counts are kept separately; no total or ratio is derived here.
 */
@SerializedName("loseMatches")
@Expose
private long loseMatches;
@SerializedName("owner")
@Expose
private long owner;
/**
 * This is the only bare-number key in the class, so its accessors are named get8 and set8 after
 * it.
 */
@SerializedName("8")
@Expose
private long field8;
@SerializedName("mid")
@Expose
private long mid;
@SerializedName("winMatches")
@Expose
private long winMatches;
@SerializedName("friend")
@Expose
private long friend;
@SerializedName("mobile")
@Expose
private String mobile;

public long getUid() {
return uid;
}

public void setUid(long uid) {
this.uid = uid;
}

public long getSex() {
return sex;
}

public void setSex(long sex) {
this.sex = sex;
}

public long getBirth() {
return birth;
}

public void setBirth(long birth) {
this.birth = birth;
}

public long getCode() {
return code;
}

public void setCode(long code) {
this.code = code;
}

public String getAvatar() {
return avatar;
}

public void setAvatar(String avatar) {
this.avatar = avatar;
}

public long getExp() {
return exp;
}

public void setExp(long exp) {
this.exp = exp;
}

public String getUsername() {
return username;
}

public void setUsername(String username) {
this.username = username;
}

public long getLevel() {
return level;
}

public void setLevel(long level) {
this.level = level;
}

public String getEmail() {
return email;
}

public void setEmail(String email) {
this.email = email;
}

public long getLoseMatches() {
return loseMatches;
}

public void setLoseMatches(long loseMatches) {
this.loseMatches = loseMatches;
}

public long getOwner() {
return owner;
}

public void setOwner(long owner) {
this.owner = owner;
}

public long get8() {
return field8;
}

public void set8(long field8) {
this.field8 = field8;
}

public long getMid() {
return mid;
}

public void setMid(long mid) {
this.mid = mid;
}

public long getWinMatches() {
return winMatches;
}

public void setWinMatches(long winMatches) {
this.winMatches = winMatches;
}

public long getFriend() {
    return friend;
}

public void setFriend(long friend) {
    this.friend = friend;
}

public String getMobile() {
return mobile;
}

public void setMobile(String mobile) {
this.mobile = mobile;
}

}
