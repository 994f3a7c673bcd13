/*
 * Generic base for the hero protocols built on the cache protocol; loadCached is made public and
 * defers entirely to the cache layer.
 */
package com.tencent.tgp.wzry.find.Hero.pb;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.net.CacheProtocol;
import com.tencent.tgp.net.ProtocolResult;

public abstract class HeroProtocolBase<Param, Result extends ProtocolResult> extends CacheProtocol<Param, Result> {
    public HeroProtocolBase() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Result loadCached(Param argu) {
        return super.loadCached(argu);
    }

}
