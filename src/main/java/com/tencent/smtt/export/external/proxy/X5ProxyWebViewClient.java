/*
 * Abstract adapter that gives the inherited ProxyWebViewClient its mWebViewClient delegate, either
 * created by a WebViewWizardBase from a webkit class name or supplied ready-made.
 */
package com.tencent.smtt.export.external.proxy;

import cn.dalderel.nuwa.Hack;

import com.tencent.smtt.export.external.WebViewWizardBase;
import com.tencent.smtt.export.external.interfaces.IX5WebViewClient;

public abstract class X5ProxyWebViewClient extends ProxyWebViewClient  {

	public X5ProxyWebViewClient(WebViewWizardBase wizard) {
		// The cast fails with ClassCastException unless the created object implements
		// IX5WebViewClient.
		mWebViewClient = (IX5WebViewClient)wizard.newInstance("com.tencent.smtt.webkit.WebViewClient"); 
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public X5ProxyWebViewClient(IX5WebViewClient client) {
		mWebViewClient = client;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
