/*
 * Holds one IP string and port pair that compares by value, plus a helper that splits a list of
 * them into parallel arrays.
 */
package com.tencent.tgp.wzry.loginservice;

import java.io.Serializable;
import java.util.List;

/**
 * 网络地址
 * 
 */
public class NetworkAddress implements Serializable {
	private static final long serialVersionUID = 3000234487082162313L;

	public String ipAddr;
	public int port;

	public NetworkAddress() {
		
	}

	public NetworkAddress(String ip, int port) {
		this.ipAddr = ip;
		this.port = port;
	}

	@Override
	public String toString() {
		StringBuilder buff = new StringBuilder();
		buff.append(NetworkAddress.class.getSimpleName());
		buff.append("[IP=" + ipAddr);
		buff.append(", port=" + port);
		buff.append("]");
		return buff.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof NetworkAddress) {
			NetworkAddress net2 = (NetworkAddress) obj;
			if (net2.ipAddr.equals(this.ipAddr) && net2.port == this.port) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		int ret = 0;
		// Sums the IP string's hash and the port, since an Integer hashes to its value, so
		// addresses that are equal always hash alike.
		ret += this.ipAddr.hashCode();
		ret += new Integer(this.port).hashCode();
		return ret;
	}

	/**
	 * The caller must size both arrays to at least list.size(). List element i fills index i of
	 * each array, and any extra array slots are left untouched.
	 */
	public static void split(List<NetworkAddress> list, String[] ipList, int[] portList) {
		for (int i = 0; i < list.size(); i++) {
			NetworkAddress addr = list.get(i);
			ipList[i] = addr.ipAddr;
			portList[i] = addr.port;
		}
	}
}
