/*
 * Carrier access point details that NetUtil.readProxyInfo fills in; the package-private
 * constructor limits creation to this package, and toString prints all four fields in one braced
 * string.
 */
package com.dortevia.poetry.util;

public final class ApnInfo {

    /**
     * apn名称,如cmnet,uninet,ctwap等等
     */
    public String apn;
    /**
     * 它建立数据连接时的接入点名称
     */
    public String name;
    /**
     * 代理
     */
    public String proxy;
    /**
     * 端口
     */
    public int port;

    ApnInfo() {
    }

    @Override
    public final String toString() {
        return "{name=" + name + ";apn=" + apn + ";proxy=" + proxy + ";port="
                + port + "}";
    }
}
