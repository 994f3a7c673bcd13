/*
 * Uploads an image through the base class's doUpload by supplying a binary Comm string built from
 * session data, the file's MD5 and the request fields, and by decoding the server's reply into a
 * CdnResponse kept as the uploader's tag. The constructor fixes the URL, command and sub-command.
 * The sub-command is the first byte of every Comm and must come back as the first byte of the
 * reply. buildComm yields null when the session has no plat open id or a write fails, which
 * doUpload reports as not logged in.
 */
package com.tencent.common.picuploader;

import com.tencent.common.base.BaseApp;
import com.tencent.common.log.Logger;
import com.tencent.qt.alg.io.ByteStreamUtil;
import com.tencent.qt.alg.io.ByteStringCodec;
import com.tencent.qt.alg.io.ImageSaver;
import com.tencent.tgp.wzry.app.TApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * CdnPicSend的Comm构造类
 *
 */
public class CdnPicSender extends ImageUploader {
    private String uploadUrl;
    private int cmd;
    private int subCmd;

    public CdnPicSender(String uploadUrl, int cmd, int subCmd) {
        this.uploadUrl = uploadUrl;
        this.cmd = cmd;
        this.subCmd = subCmd;
    }

    /**
     * Same steps as the base upload, except the category ends up in request.seq, which buildComm
     * writes as a number right after the uin.
     */
    @Override
    public int upload(String imgPath, int uin, int category, byte srvType) {
        UploadRequest request = new UploadRequest();
        request.filePath = imgPath;
        request.uin = uin;
        request.seq = category;
        request.subType = srvType;
        request.timestamp = System.currentTimeMillis();
        return doUpload(request);
    }
    @Override
    public String getUploadUrl() {
        return uploadUrl;
    }

    @Override
    public int getCmd() {
        return cmd;
    }

    public int getSubCmd() {
        return subCmd;
    }

    @Override
    protected String buildComm(UploadRequest request) {
        // Stays null unless every write below succeeds: an IOException is swallowed, so doUpload
        // sees null and reports -4.
        String comm = null;
        String platOpenId = TApplication.getSession(BaseApp.getInstance()).getPlatOpenId();
        byte[] openId = platOpenId == null ? null : platOpenId.getBytes();
        if (openId != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so the sub-command goes
            // out as a single byte, matching the single byte parseResponse compares it with.
            baos.write(getSubCmd());
            try {
                // 按顺序写入各字段，最后编码为 Comm 字符串
                ByteStreamUtil.writeNumber(baos, TApplication.getSession(BaseApp.getInstance()).getCreateTime(), true);
                ByteStreamUtil.writeLong(baos, 0L);
                ByteStreamUtil.writeLong(baos, 0L);
                // The open id is length-prefixed by one byte, so only the low 8 bits of its length
                // are written.
                baos.write(openId.length);
                baos.write(openId);

                File f = new File(request.filePath);
                byte[] md5 = ImageSaver.getMd5(f);
                // The same 16-byte MD5 digest is written twice in a row, taking two consecutive
                // fields.
                baos.write(md5);
                baos.write(md5);

                ByteStreamUtil.writeNumber(baos, request.uin, true);
                ByteStreamUtil.writeNumber(baos, request.seq, true);
                baos.write(request.subType);

                // The bare file name is written through writeString with UTF-8, then the full path
                // through writeText.
                ByteStreamUtil.writeString(baos, f.getName(), "utf-8", true);
                ByteStreamUtil.writeText(baos, request.filePath);

                // The whole buffer is turned into text by ByteStringCodec, the codec doUpload uses
                // to decode a reply's Comm header.
                comm = ByteStringCodec.encode(baos.toByteArray());
            } catch (IOException e) {
            }
        }
        return comm;
    }

    @Override
    protected int parseResponse(byte[] data) throws IOException {
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        int errCode = -1;
        // The first byte must echo getSubCmd() and rsp.result must be 0. Otherwise the result is
        // -1 and the tag is left unchanged.
        int subCmd = bis.read();
        Logger.verbose("Pic", "subcmd = " + subCmd);
        if (subCmd == getSubCmd()) {
            CdnResponse rsp = new CdnResponse();
            rsp.result = ByteStreamUtil.readLong(bis);
            Logger.info("CdnPicSendImpl","Rsp result:" + rsp.result);
            if (rsp.result == 0) {
                // Success is decided here, before the three blocks are read, so short trailing
                // data still yields 0.
                errCode = 0;
                // Head, body and tail are each prefixed by one length byte. read() returns -1 at
                // end of stream, so a missing block leaves its array null, and a short one leaves
                // the unread tail zero-filled.
                int len = bis.read();
                if (len > 0) {
                    rsp.headData = new byte[len];
                    bis.read(rsp.headData);
                }
                len = bis.read();
                if (len > 0) {
                    rsp.bodyData = new byte[len];
                    bis.read(rsp.bodyData);
                }
                len = bis.read();
                if (len > 0) {
                    rsp.tailData = new byte[len];
                    bis.read(rsp.tailData);
                }
                // The tag is what doUpload's onSuccess hands to onError2 together with the code 0.
                setTag(rsp);
            }
        }
        return errCode;
    }

    /**
     * Returning null makes doUpload skip the ProtoHead parameter; getProtoBody below does the same
     * for ProtoBody.
     */
    @Override
    public String getProtoHead() {
        return null;
    }

    @Override
    public String getProtoBody() {
        return null;
    }
}
