package com.raltatia;

/**
 * The DHCP values of the current Wi-Fi connection (DhcpInfoSource), null when unavailable.
 */
public interface DhcpSource {
    Integer getGateway();

    Integer getServerAddress();

    Integer getDns2();

    Integer getLeaseDuration();

    Integer getIpAddress();

    Integer getDns1();

    Integer getNetmask();
}
