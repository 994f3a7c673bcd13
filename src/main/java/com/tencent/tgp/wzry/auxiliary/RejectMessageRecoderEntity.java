/*
 * Database row for one blocked text message: sender number, contact name, receive time and body.
 * userName starts empty and is filled from contacts by RejectRecordManager when messages are
 * listed.
 */
package com.tencent.tgp.wzry.auxiliary;

import com.tencent.common.model.NonProguard;
import com.tencent.component.db.annotation.Column;
import com.tencent.component.db.annotation.Id;
import com.tencent.component.db.annotation.Table;

@Table(version = 1)
public class RejectMessageRecoderEntity implements NonProguard {

    @Column
    public String phoneNumber = "";

    @Column
    public String userName = "";

    @Column
    public long msgTime;

    @Column
    public String msgStr = "";

    @Id(strategy = 3)
    public int id;

}
