// Stand-in for the WeChat SDK's media message (share part): the media object and the title,
// description and thumbnail shown with it.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    /** The content of a message: a web page, image, music or app object. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
