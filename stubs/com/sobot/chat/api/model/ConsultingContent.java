// Stand-in for the Sobot chat SDK: a product card.
package com.sobot.chat.api.model;

/**
 * Holds one product card: each setter only stores its argument in the public field it names, with
 * no checks.
 */
public class ConsultingContent {
    public String sobotGoodsTitle;
    public String sobotGoodsImgUrl;
    public String sobotGoodsFromUrl;
    public String sobotGoodsDescribe;
    public String sobotGoodsLable;
    public boolean autoSend;
    public boolean everyTimeAutoSend;

    public void setSobotGoodsTitle(String sobotGoodsTitle) {
        this.sobotGoodsTitle = sobotGoodsTitle;
    }

    public void setSobotGoodsImgUrl(String sobotGoodsImgUrl) {
        this.sobotGoodsImgUrl = sobotGoodsImgUrl;
    }

    public void setSobotGoodsFromUrl(String sobotGoodsFromUrl) {
        this.sobotGoodsFromUrl = sobotGoodsFromUrl;
    }

    public void setSobotGoodsDescribe(String sobotGoodsDescribe) {
        this.sobotGoodsDescribe = sobotGoodsDescribe;
    }

    public void setSobotGoodsLable(String sobotGoodsLable) {
        this.sobotGoodsLable = sobotGoodsLable;
    }

    public void setAutoSend(boolean autoSend) {
        this.autoSend = autoSend;
    }

    public void setEveryTimeAutoSend(boolean everyTimeAutoSend) {
        this.everyTimeAutoSend = everyTimeAutoSend;
    }
}
