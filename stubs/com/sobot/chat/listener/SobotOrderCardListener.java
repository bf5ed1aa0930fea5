// Stand-in for the Sobot chat SDK: told of a press on an order card.
package com.sobot.chat.listener;

import com.sobot.chat.api.model.OrderCardContentModel;

public interface SobotOrderCardListener {
    void onClickOrderCradMsg(OrderCardContentModel orderCardContentModel);
}
