// Stand-in for the Sobot chat SDK: keeps the app key, the open chat and the cards sent into it in
// memory; no server is here.
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.apiUtils.SobotApp;
import com.sobot.chat.api.model.ConsultingContent;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.api.model.OrderCardContentModel;

import java.util.ArrayList;
import java.util.List;

public class ZCSobotApi {
    public static String appKey;
    public static Information openChat;
    public static final List<Object> sentCards = new ArrayList<>();

    public static void initSobotSDK(Context context, String appkey, String partnerid) {
        SobotApp.applicationContext = context.getApplicationContext();
        appKey = appkey;
    }

    public static void setShowDebug(boolean show) {
    }

    public static void openZCChat(Context context, Information info) {
        openChat = info;
        sentCards.clear();
    }

    public static void sendProductInfo(Context context, ConsultingContent productInfo) {
        sentCards.add(productInfo);
    }

    public static void sendOrderGoodsInfo(Context context, OrderCardContentModel orderCard) {
        sentCards.add(orderCard);
    }
}
