/*
 * Unchecked exception for an invalid HTTP URI; extending IllegalArgumentException lets existing
 * catches of that type also catch it.
 */
package com.tencent.qt.alg.network;

public class InvalidHttpURIException extends IllegalArgumentException {

	private static final long serialVersionUID = -5766058678007111790L;

	public InvalidHttpURIException() {
		super();
	}

	public InvalidHttpURIException(String detailMessage) {
		super(detailMessage);
	}

	public InvalidHttpURIException(Throwable cause) {
		super(cause);
	}

	public InvalidHttpURIException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}

}
