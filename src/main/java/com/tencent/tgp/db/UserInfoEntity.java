/*
 * Database row for one user's profile, with a conversion from the UserInfo protocol message.
 * fromUserInfo converts each byte-string field with ByteStringUtil.utf8OrEmpty and each number
 * with NumberUtil.getIntOrZero. It returns null for a null message, and also when any conversion
 * throws, so callers must check the result.
 */
package com.tencent.tgp.db;

import com.tencent.common.util.ByteStringUtil;
import com.tencent.component.db.annotation.Column;
import com.tencent.component.db.annotation.Id;
import com.tencent.component.db.annotation.Table;
import com.tencent.protocol.mtgpuserinfo.UserInfo;
import com.tencent.common.util.NumberUtil;

@Table(version = 8)
public class UserInfoEntity extends BaseEntity {
    @Id(strategy = 3)
    public int id;
    @Column
    public String uuid;
    @Column
    public int accountType;
    @Column
    public String nickName;
    @Column
    public String headUrl;
    @Column
    public int gender;
    @Column
    public long lastModifyTimestamp;

    /**
     * Copies the profile fields but not id or lastModifyTimestamp, so the target keeps its own row
     * id and timestamp.
     */
    public void copyFrom(UserInfoEntity user) {
        this.uuid = user.uuid;
        this.accountType = user.accountType;
        this.nickName = user.nickName;
        this.headUrl = user.headUrl;
        this.gender = user.gender;
    }

    @Override public String toString() {
        return "User{" +
                "id=" + id +
                ", platId='" + accountType + '\'' +
                ", uuid='" + uuid + '\'' +
                ", nick='" + nickName + '\'' +
                ", picurl='" + headUrl + '\'' +
                ", gender=" + gender +
                ", lastModifyTimestamp=" + lastModifyTimestamp +
                '}';
    }

    public static UserInfoEntity fromUserInfo(UserInfo userInfo) {
        UserInfoEntity userInfoEntity = null;
        if (userInfo != null) {
            try {
                // The entity is returned only after every field converts, so a half-filled object
                // never escapes; id and lastModifyTimestamp stay 0.
                UserInfoEntity entity = new UserInfoEntity();
                entity.uuid = ByteStringUtil.utf8OrEmpty(userInfo.uuid);
                entity.accountType = NumberUtil.getIntOrZero(userInfo.account_type);
                entity.nickName = ByteStringUtil.utf8OrEmpty(userInfo.nick_name);
                entity.headUrl = ByteStringUtil.utf8OrEmpty(userInfo.head_url);
                entity.gender = NumberUtil.getIntOrZero(userInfo.gender);
                userInfoEntity = entity;
            } catch (Exception e) {
            }
        }
        return userInfoEntity;
    }
}
