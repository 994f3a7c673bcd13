/*
 * Result object carrying an assist-ranking response from the remote protocol.
 */
package com.tencent.tgp.wzry.auxiliary.rank;

import com.tencent.protocol.mpvprank.GetAssistInfoRsp;
import com.tencent.tgp.net.ProtocolResult;

public class AssistRankInfo extends ProtocolResult {
    public GetAssistInfoRsp assistInfo;

}
