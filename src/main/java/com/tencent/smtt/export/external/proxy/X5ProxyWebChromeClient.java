/*
 * Abstract adapter that gives the inherited ProxyWebChromeClient its delegate, built by a
 * WebViewWizardBase from a webkit class name or passed in directly.
 */
package com.tencent.smtt.export.external.proxy;

import cn.dalderel.nuwa.Hack;

import com.tencent.smtt.export.external.WebViewWizardBase;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public abstract class X5ProxyWebChromeClient extends ProxyWebChromeClient {

	public X5ProxyWebChromeClient(WebViewWizardBase wizard) {
		mWebChromeClient = (IX5WebChromeClient)wizard.newInstance("com.tencent.smtt.webkit.WebChromeClient"); 
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public X5ProxyWebChromeClient(IX5WebChromeClient client) {
		// Uses the inherited setter, while the wizard constructor writes mWebChromeClient
		// directly.
		setWebChromeClient(client);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
