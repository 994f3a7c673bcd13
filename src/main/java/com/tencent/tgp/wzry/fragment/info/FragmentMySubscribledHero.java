/*
 * Loads the current user's subscribed heroes into the inherited hero list. Each refresh request
 * creates a parameter holding the current page number and sends it asynchronously through the
 * shared request object that onCreate sets up. The inherited callback handles the results.
 */
package com.tencent.tgp.wzry.fragment.info;

import android.os.Bundle;

import com.tencent.tgp.wzry.proto.GetMyHeroListProto;

public class FragmentMySubscribledHero extends FragmentHeroList{

    private GetMyHeroListProto request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = new GetMyHeroListProto();
    }

    @Override
    protected void setRefreshing(boolean isRefreshing) {
        super.setRefreshing(isRefreshing);
        GetMyHeroListProto.GetMyHeroListParam param = new GetMyHeroListProto.GetMyHeroListParam();
        param.pageIndex = getPageNumber();
        request.sendAsync(param, callback, true);
    }

    public void refresh() {
        setRefreshing(true);
    }
}
