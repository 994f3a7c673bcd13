/*
 * Groups small holder classes with public fields: an area, a ticket, a token, a user name, a
 * server code with a message, and two empty types.
 */
package com.tencent.tgp.wzry.loginservice;

import com.tencent.protocol.honordataproxy.AreaInfo;

public class LoginDataTypes {
	public static class AreaHolder
	{
		public AreaInfo area;
	}
	public static class EmptyRequest
	{
		
	}
	public static class EmptyHolder
	{
		
	}
	public static class TicketHolder
	{
		public String ticket;
	}
	public static class TokenHolder
	{
		public TokenHolder(String token) {
			this.token = token;
		}
		public String token;
	}
	public static class UserNameHolder
	{
		public UserNameHolder(String username) {
			this.name = username;
		}
		public String name;
	}
	public static class ServerResult
	{
		public int code;
		public String message;
	}
}
