// Stand-in for the Tencent location SDK: a fix.
package com.tencent.map.geolocation;

public interface TencentLocation {
    String getCity();
}
