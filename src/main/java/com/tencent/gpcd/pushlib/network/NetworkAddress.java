/*
 * Value type for a server endpoint, made of an IP string and a port. Equality and hashing use both
 * fields, and a helper unpacks a list of endpoints into parallel arrays.
 */
package com.tencent.gpcd.pushlib.network;

import java.io.Serializable;
import java.util.List;

public class NetworkAddress implements Serializable {
    private static final long serialVersionUID = 3000234487082162313L;

    /**
     * IP地址
     */
    public String ipAddr;
    /**
     * 端口
     */
    public int port;

    /**
     * 空构造
     */
    public NetworkAddress() {
    }

    /**
     * @param ipAddr IP地址
     * @param port   端口
     */
    public NetworkAddress(String ipAddr, int port) {
        this.ipAddr = ipAddr;
        this.port = port;
    }

    @Override
    public String toString() {
        return NetworkAddress.class.getSimpleName() + "[IP=" + ipAddr + ", port=" + port
                + "]";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof NetworkAddress)) {
            return false;
        }

        NetworkAddress na = (NetworkAddress) obj;
        // Two addresses match only when the IP text and the port are both equal. The IP strings
        // are compared character for character, so differently written forms of one host do not
        // match.
        if (na.ipAddr.equals(this.ipAddr) && na.port == this.port) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Sums the two hashes; Integer's hash is its own value. For example, the same ipAddr with
        // port 80 hashes 80 higher than with port 0.
        int hash = 0;
        hash += this.ipAddr.hashCode();
        hash += Integer.valueOf(this.port).hashCode();
        return hash;
    }

    /**
     * Copies element i of the list into ipAddr[i] and port[i]. Both arrays must be at least
     * naList.size() long, or an ArrayIndexOutOfBoundsException is thrown partway through.
     */
    public static void split(List<NetworkAddress> naList, String[] ipAddr, int[] port) {
        for (int i = 0; i < naList.size(); i++) {
            NetworkAddress na = naList.get(i);
            ipAddr[i] = na.ipAddr;
            port[i] = na.port;
        }
    }
}
