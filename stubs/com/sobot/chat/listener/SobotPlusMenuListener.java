// Stand-in for the Sobot chat SDK: told of a press on an extra plus-menu button.
package com.sobot.chat.listener;

import android.view.View;

public interface SobotPlusMenuListener {
    void onClick(View view, String action);
}
