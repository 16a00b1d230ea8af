/*
 * Maps a NetworkInfo to a map holding its public IP under PUBLIC_IP, or to an empty map when there
 * is none.
 */
package com.raltatia;

import java.util.HashMap;
import java.util.Map;

public final class PublicIpMapper implements Mapper<NetworkInfo, Map<String, ? extends Object>> {
    @Override
    public final Map<String, ? extends Object> toMap(NetworkInfo networkInfo) {
        HashMap<String, String> map = new HashMap<String, String>();
        String publicIp = networkInfo.publicIp;
        if (publicIp != null) {
            map.put("PUBLIC_IP", publicIp);
        }
        return map;
    }
}
