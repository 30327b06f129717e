/*
 * Mutable bean for the signed-in account's profile, balance and login data. It has plain accessors
 * and no logic. Gson reads and writes it by reflection, and with no SerializedName annotations the
 * field names themselves become the JSON keys. Renaming a field therefore changes the stored JSON,
 * and values saved under the old name are no longer read.
 */
package com.callevex.galaxy.card.game.model;

/**
 * The logged-in user, kept by UserInfoManager and stored in the preferences through Gson.
 */
public class UserInfo {
    private long id;
    private String name;
    private String pass;
    /**
     * cash is a long, like the other money amounts such as the cash in VerifyIAPResponse.
     */
    private long cash;
    private int level;
    private String avatar;
    private String avatarPath;
    private String session;
    private String email;
    private String phone;
    /**
     * sex and birth are kept as Strings, so this class enforces no format for them.
     */
    private String sex;
    private String birth;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public long getCash() {
        return cash;
    }

    public void setCash(long cash) {
        this.cash = cash;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }
}
