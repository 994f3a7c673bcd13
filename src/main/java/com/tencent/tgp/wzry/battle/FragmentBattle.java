/*
 * Pageable expandable fragment whose createAdapter returns null, so it supplies no adapter of its
 * own.
 */
package com.tencent.tgp.wzry.battle;

import com.tencent.tgp.component.pageable.ExpandableDataAdapter;
import com.tencent.tgp.component.pageable.PageableExpandableFragment;

public class FragmentBattle extends PageableExpandableFragment {

    @Override
    public ExpandableDataAdapter createAdapter() {
        return null;
    }

}
