// Stand-in for the Sobot chat SDK: who the chat is with.
package com.sobot.chat.api.model;

public class Information {
    public String partnerid;
    public String user_tels;
    public String app_key;

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setUser_tels(String user_tels) {
        this.user_tels = user_tels;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }
}
