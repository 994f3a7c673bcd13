/*
 * Holds no state; its constructor only refers to Hack in a branch that never runs, because
 * Boolean.FALSE unboxes to false.
 */
package com.tencent.tgp.wzry.activity;

import cn.dalderel.nuwa.Hack;

public class EmptyHolder {

    public EmptyHolder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
