/*
 * Request builder for PageLoader: prepare sets up the first page; setPaging the next page.
 */
package com.tencent.tgp.wzry.find.Hero.base;

import java.util.Map;

public abstract class PageParams<Result extends PageProtocolResult> {

    protected Map<String, Object> params;

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public abstract void prepare();

    public abstract void setPaging(Result lastResult, int count);
}
