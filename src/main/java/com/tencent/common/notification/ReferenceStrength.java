/*
 * Two choices for holding a subscribed target weakly or strongly.
 */
package com.tencent.common.notification;

public enum ReferenceStrength {
	WEAK, STRONG
}
