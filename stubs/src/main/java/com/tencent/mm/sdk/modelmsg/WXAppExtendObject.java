// Stand-in for the WeChat SDK's app message object (share part): extra info and file path that
// WeChat hands back when the user opens an app message.
package com.tencent.mm.sdk.modelmsg;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
    public String filePath;
}
