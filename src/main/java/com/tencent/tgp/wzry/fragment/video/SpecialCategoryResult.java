/*
 * Server response for the topic category list: each category carries a display name and its list
 * of topics.
 */
package com.tencent.tgp.wzry.fragment.video;

import com.tencent.common.model.NonProguard;
import com.tencent.tgp.net.ProtocolResult;

import java.util.List;

public class SpecialCategoryResult extends ProtocolResult implements NonProguard
{
    public List<SpecialCategory> specialCategory;

    public static class SpecialCategory implements NonProguard {
            public String name;
            public List<SpecialInfo> list;
    }
}
