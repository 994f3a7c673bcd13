/*
 * Lists the heroes of one class, read from the "sub_tab_key" argument, page by page. onCreate
 * builds the request protocol and reads the class. Each setRefreshing then sends a request for the
 * current page and class, and the inherited callback appends the results.
 */
package com.tencent.tgp.wzry.fragment.info;

import android.os.Bundle;

import com.tencent.common.log.Logger;
import com.tencent.protocol.herosub.EHERO_CLASS;
import com.tencent.tgp.wzry.proto.GetHeroListProto;
import com.tencent.tgp.wzry.proto.GetMyHeroListProto;

public class FragmentHeroCategoryList extends FragmentHeroList
{

    private GetHeroListProto heroProtocol;
    private EHERO_CLASS heroClass;


    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        heroProtocol = new GetHeroListProto();

        try
        {
            // On failure the error is only logged and heroClass stays null.
            heroClass = (EHERO_CLASS) getArguments().getSerializable("sub_tab_key");
        } catch (Exception e)
        {
            Logger.error(logTag, "", e);
        }
    }

    @Override
    protected void setRefreshing(final boolean autoRefresh)
    {
        super.setRefreshing(autoRefresh);

        final GetMyHeroListProto.GetMyHeroListParam param;
        param = new GetMyHeroListProto.GetMyHeroListParam();
        // getPageNumber comes from the base list and selects which page the server returns.
        param.pageIndex = getPageNumber();
        param.heroClass = heroClass.getValue();

        heroProtocol.send(param, callback);
    }
}
