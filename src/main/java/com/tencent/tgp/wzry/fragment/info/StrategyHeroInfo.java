/*
 * Holds one hero entry as public id and img strings.
 */
package com.tencent.tgp.wzry.fragment.info;

import com.tencent.common.model.NonProguard;

public class StrategyHeroInfo implements NonProguard {
    public String id;
    public String img;
}
