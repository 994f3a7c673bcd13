/*
 * Base for image uploaders. upload packs its arguments into an UploadRequest. doUpload asks the
 * subclass for the URL, command, optional proto head and body and the Comm string, sends them with
 * the file through an Uploader, and passes the decoded reply to parseResponse. Results reach one
 * UploadListener: progress through onProgress, and both failures and completion through onError2,
 * where 0 means success. The tag a subclass sets during parsing is shared state that onSuccess
 * reads, so it holds whatever the last parse left.
 */
package com.tencent.common.picuploader;

import android.text.TextUtils;

import com.tencent.common.base.BaseApp;
import com.tencent.common.log.Logger;
import com.tencent.common.uploader.Uploader;
import com.tencent.qt.alg.codec.Base64Codec;
import com.tencent.qt.alg.io.ByteStringCodec;
import com.tencent.tgp.wzry.app.TApplication;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * 图片上传器
 *
 */
public abstract class ImageUploader {

    /**
     * Plain carrier of one upload's arguments, filled by upload and read by buildComm.
     */
    public static class UploadRequest {
        public String filePath;
        public int uin;
        public int seq;
        public byte subType;
        public long timestamp;
    }

    public interface UploadListener {
        void onProgress(int percent);
        void onError2(int errCode, Object tag);
    }

    /**
     * A single listener; setListener replaces any earlier one, and null silences all callbacks.
     */
    private UploadListener listener;
    private Object tag;

    protected void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * 发起一次上传
     */
    public int upload(String imgPath, int uin, int seq, byte subType) {
        UploadRequest request = new UploadRequest();
        request.filePath = imgPath;
        request.uin = uin;
        request.seq = seq;
        request.subType = subType;
        request.timestamp = System.currentTimeMillis();
        return doUpload(request);
    }

    /**
     * 设置上传状态监听器
     */
    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * Used for success as well as failure: onSuccess reports its final code, including 0, through
     * here.
     */
    private void notifyError(int errCode, Object data) {
        Logger.verbose("ImageUploader", "onError(" + errCode + ") " + data);
        if (listener != null) {
            listener.onError2(errCode, data);
        }
    }

    /**
     * 上传地址
     */
    public abstract String getUploadUrl();

    /**
     * 构造 Comm 请求参数
     */
    protected abstract String buildComm(UploadRequest request);

    /**
     * 解析上传结果
     */
    protected abstract int parseResponse(byte[] data) throws IOException;

    /**
     * 获取Cmd
     */
    public abstract int getCmd();

    /**
     * 获取protoHead
     */
    public abstract String getProtoHead();

    /**
     * 获取protoBody
     */
    public abstract String getProtoBody();

    /**
     * 执行上传
     */
    protected int doUpload(UploadRequest request) {
        // The return value only says whether an upload was handed to Uploader (0) or not (-1). The
        // real outcome arrives later through the listener.
        int result = -1;
        String uploadUrl = getUploadUrl();
        String comm = buildComm(request);
        // Checked before the file, so a missing login is reported even when the file is also
        // absent.
        if (comm == null) {
            notifyError(-4, "还没登录");
        } else {
            File f = new File(request.filePath);
            if (!f.exists()) {
                notifyError(-1, "文件没找到");
            } else {
                String fileName = f.getName();
                Uploader uploader = Uploader.Factory.create(BaseApp.getInstance());
                uploader.addParam("Version", "1");
                uploader.addParam("Cmd", ""+getCmd());
                // Head and body are optional and are added only when non-null and non-empty.
                if(getProtoHead() != null && !"".equals(getProtoHead())){
                    uploader.addParam("ProtoHead", getProtoHead());
                }
                if(getProtoBody() != null && !"".equals(getProtoBody())){
                    uploader.addParam("ProtoBody",getProtoBody());
                }
                // The Uin parameter carries the session's create time, not request.uin.
                uploader.addParam("Uin", ""+ TApplication.getSession(BaseApp.getInstance()).getCreateTime());
                uploader.addParam("FileName", fileName);
                uploader.addParam("Comm", comm);
                uploader.addFile("MIME", f);
                uploader.upload(uploadUrl, new Uploader.ResultListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(float progress) {
                        if (listener != null) {
                            // The cast truncates, so 42.9 is reported as 42.
                            listener.onProgress((int) progress);
                        }
                    }

                    @Override
                    public void onFailure(Uploader.ErroCode erro, int httpStatusCode) {
                        // Every failure maps to -4, whatever the error code or HTTP status.
                        notifyError(-4, "上传失败");
                    }

                    @Override
                    public void onSuccess(Map<String, String> header, String body) {
                        String version = header.get("Version");
                        String cmd = header.get("Cmd");
                        String comm = header.get("Comm");
                        String resultProtoBody = header.get("ProtoBody");
                        int errCode = -1;
                        try {
                            // Two reply shapes are accepted. With Version "1", a Cmd equal to
                            // getCmd() and a non-empty Comm, Comm is decoded with ByteStringCodec.
                            // Otherwise, with Version "1" and a non-empty ProtoBody, ProtoBody is
                            // Base64-decoded. Both go to parseResponse.
                            if(Integer.parseInt(version) == 1 && cmd != null && Integer.parseInt(cmd) == getCmd() && !TextUtils.isEmpty(comm)) {
                                byte[] data = ByteStringCodec.decode(comm);
                                errCode = parseResponse(data);
                            } else if(Integer.parseInt(version) == 1 && !TextUtils.isEmpty(resultProtoBody)) {
                                byte[] data = Base64Codec.decode(resultProtoBody.getBytes("utf-8"));
                                errCode = parseResponse(data);
                            }else{
                                errCode = -4;
                                notifyError(-4, "协议格式不符");
                            }
                        } catch (Exception e) {
                            // Any exception, including a missing or non-numeric Version header or
                            // an IOException from parseResponse, ends as -1.
                            errCode = -1;
                        }
                        // Always runs, so a format mismatch reaches the listener twice, first with
                        // its message and then here with the tag.
                        notifyError(errCode, tag);
                    }
                });
                result = 0;
            }
        }
        return result;
    }

}
