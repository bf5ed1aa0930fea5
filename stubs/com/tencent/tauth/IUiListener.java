// Stand-in for the QQ open SDK: told of the QQ app's answer (never, here).
package com.tencent.tauth;

public interface IUiListener {
}
