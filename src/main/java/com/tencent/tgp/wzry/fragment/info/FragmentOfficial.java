/*
 * Reuses the inherited feed tab behaviour unchanged, under its own class.
 */
package com.tencent.tgp.wzry.fragment.info;

import com.tencent.tgp.games.lol.video.feeds666.v2.LOL666TabFragment;

public class FragmentOfficial extends LOL666TabFragment {
}
