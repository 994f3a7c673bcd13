/*
 * Formats a 32-bit address held in a long as dotted decimal with the lowest byte first, e.g.
 * 0x0100A8C0 gives 192.168.0.1.
 */
package com.tencent.tgp.wzry.util;

public class IpAddressUtil {
	public static String longToIp(long ip) {
		   StringBuffer sb = new StringBuffer();
		   ip=ip&0xFFFFFFFF;
		   sb.append(String.valueOf((ip & 0x000000FF)));
		   sb.append(".");
		   sb.append(String.valueOf((ip & 0x0000FFFF) >>> 8));
		   sb.append(".");
		   sb.append(String.valueOf((ip & 0x00FFFFFF) >>> 16));
		   sb.append(".");
		   sb.append(String.valueOf(((ip >>> 24) & 0x000000FF)));
		   return sb.toString();
	}
}
