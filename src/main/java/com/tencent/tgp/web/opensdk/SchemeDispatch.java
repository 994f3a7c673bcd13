/*
 * Marker subtype of UrlDispatch that declares no methods of its own.
 */
package com.tencent.tgp.web.opensdk;

public interface SchemeDispatch extends UrlDispatch {
 
}
