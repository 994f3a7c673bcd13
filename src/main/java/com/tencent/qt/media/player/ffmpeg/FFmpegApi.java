package com.tencent.qt.media.player.ffmpeg;

/**
 * Presents a list of global methods, and their provided services.
 */
public class FFmpegApi {
    
    /**
     * @param data bytes to encode
     * @return the base64 encoding of the given bytes
     */
    public static native String av_base64_encode(byte[] data);

}
