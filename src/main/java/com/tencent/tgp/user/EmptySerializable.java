package com.tencent.tgp.user;

import java.io.Serializable;

/**
 * Placeholder for a generic Serializable type parameter
 */
public class EmptySerializable implements Serializable {
	/**
	 * A fixed ID keeps instances serialized earlier readable after the class changes.
	 */
	private static final long serialVersionUID = -5963136298699403828L;

}
