// Stand-in for the Sobot chat SDK: the order card listener.
package com.sobot.chat.utils;

import com.sobot.chat.listener.SobotOrderCardListener;

public class SobotOption {
    public static SobotOrderCardListener orderCardListener;
}
