/*
 * Database row for one blocked incoming call: caller number, contact name, call time and a
 * location field. userName starts empty and is filled from contacts by RejectRecordManager when
 * calls are listed.
 */
package com.tencent.tgp.wzry.auxiliary;

import com.tencent.common.model.NonProguard;
import com.tencent.component.db.annotation.Column;
import com.tencent.component.db.annotation.Id;
import com.tencent.component.db.annotation.Table;

@Table(version = 1)
public class RejectPhoneRecoderEntity implements NonProguard {

    @Column
    public String phoneNumber = "";

    @Column
    public String userName = "";

    @Column
    public long phoneTime;

    @Column
    public String location = "";

    @Id(strategy = 3)
    public int id;

}
