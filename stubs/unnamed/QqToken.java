package unnamed;

import android.os.Bundle;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;

/**
 * Stand-in for the QQ sign-in SDK's token and its URL helpers, which can't be had here.
 */
public class QqToken {

    public final String appId;
    public String accessToken;
    public String openId;
    long expiresAt;

    public QqToken(String appId) {
        this.appId = appId;
    }

    /** @return true while a token is set and not expired */
    public boolean isValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    /** @return the device's first non-loopback IPv4 address, or "" */
    public static String getLocalIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
                for (InetAddress address : Collections.list(ni.getInetAddresses()))
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address)
                        return address.getHostAddress();
        } catch (Exception e) {
            // no address then
        }
        return "";
    }

    /** @return the bundle's string values as key=value pairs, URL-encoded, joined by & */
    public static String encodeUrl(Bundle params) {
        StringBuilder sb = new StringBuilder();
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (!(value instanceof String))
                continue;
            if (sb.length() > 0)
                sb.append('&');
            sb.append(URLEncoder.encode(key)).append('=').append(URLEncoder.encode((String) value));
        }
        return sb.toString();
    }
}
