// Stand-in for the Sobot chat SDK: the customer-service host.
package com.sobot.chat.api.apiUtils;

public class SobotBaseUrl {
    public static String api_Host;

    public static void setApi_Host(String host) {
        api_Host = host;
    }
}
