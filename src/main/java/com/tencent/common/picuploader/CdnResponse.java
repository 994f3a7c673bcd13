/*
 * Holds a reply's result code plus its three optional length-prefixed byte blocks.
 */
package com.tencent.common.picuploader;

public class CdnResponse {
    public long result;
    public byte[] headData;
    public byte[] bodyData;
    public byte[] tailData;
}
