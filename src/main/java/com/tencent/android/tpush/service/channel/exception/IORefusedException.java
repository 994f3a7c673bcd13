package com.tencent.android.tpush.service.channel.exception;

import cn.dalderel.nuwa.Hack;

import java.io.IOException;

public class IORefusedException extends IOException {

    // The message is not passed on to IOException.
    public IORefusedException(String msg) {
        // Boolean.FALSE unboxes to false, so this block never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
