// Stand-in for the Sobot chat SDK: an order card and its goods.
package com.sobot.chat.api.model;

import java.util.List;

/**
 * Holds one order card: each setter stores its argument unchecked, and setGoods keeps the list it
 * is given, not a copy.
 */
public class OrderCardContentModel {
    public String orderCode;
    public int orderStatus;
    public String statusCustom;
    public int totalFee;
    public String goodsCount;
    public String orderUrl;
    public String createTime;
    public boolean autoSend;
    public boolean everyTimeAutoSend;
    public List<Goods> goods;

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setStatusCustom(String statusCustom) {
        this.statusCustom = statusCustom;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setAutoSend(boolean autoSend) {
        this.autoSend = autoSend;
    }

    public void setEveryTimeAutoSend(boolean everyTimeAutoSend) {
        this.everyTimeAutoSend = everyTimeAutoSend;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    public static class Goods {
        public final String name;
        public final String pictureUrl;

        public Goods(String name, String pictureUrl) {
            this.name = name;
            this.pictureUrl = pictureUrl;
        }
    }
}
