/*
 * Abstract adapter that fills the inherited mWebViewClientExt delegate of
 * ProxyWebViewClientExtension, either by asking a WebViewWizardBase to instantiate a named webkit
 * class or by taking a ready extension.
 */
package com.tencent.smtt.export.external.extension.proxy;

import cn.dalderel.nuwa.Hack;

import com.tencent.smtt.export.external.WebViewWizardBase;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;

/**
 * 
 * webViewCleint的扩展接口适配类
 *
 */
public abstract class X5ProxyWebViewClientExtension extends ProxyWebViewClientExtension {

	public X5ProxyWebViewClientExtension(WebViewWizardBase wizard) {
		// The cast throws ClassCastException if the created object does not implement
		// IX5WebViewClientExtension.
		mWebViewClientExt = (IX5WebViewClientExtension)wizard.newInstance("com.tencent.smtt.webkit.WebViewClientExtension"); 
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public X5ProxyWebViewClientExtension(IX5WebViewClientExtension extension) {
		// Stored as given, so a null extension leaves the delegate null.
		mWebViewClientExt = extension;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
