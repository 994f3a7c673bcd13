/*
 * Its constructor only names Hack.class inside a branch that never runs.
 */
package cn.com.welvinor.dau.dao;

import cn.dalderel.nuwa.Hack;

public class DaoStub{
    public DaoStub() {
        if(Boolean.FALSE) {
            System.out.println(Hack.class);
        }

    }
}
