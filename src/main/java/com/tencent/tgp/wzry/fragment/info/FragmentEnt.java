/*
 * Reuses LOL666TabFragment's feed behaviour unchanged under this package.
 */
package com.tencent.tgp.wzry.fragment.info;

import com.tencent.tgp.games.lol.video.feeds666.v2.LOL666TabFragment;

public class FragmentEnt extends LOL666TabFragment {
}
