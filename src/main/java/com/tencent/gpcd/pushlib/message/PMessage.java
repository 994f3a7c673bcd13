/*
 * Holds a received push message: the raw JSON content plus sequence and service ids. From these
 * the constructor derives a message type, a custom-content entity and a notification-info entity.
 * When parcelled, only sequenceId, serviceId, content and the type code are written. The reader
 * parses content again to rebuild both entities, while msgId and receiveTime are not carried and
 * come back as zero.
 */
package com.tencent.gpcd.pushlib.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PMessage implements Parcelable {
    public int sequenceId;
    public int serviceId;
    public long msgId;
    public long receiveTime;
    public String content;

    public PCustomMesssageEntity customEntity;
    public PMessageNotifyInfoEntity notifyInfo;
    public MessageType messageType;

    public enum MessageType {
        command(0), notifycation(1);
        public int type;

        private MessageType(int tp) {
            this.type = tp;
        }

        @Override
        public String toString() {
            return super.toString();
        }

        /**
         * Maps a code back to its constant: 0 gives command and 1 gives notifycation. Any other
         * code, including the -1 used for a missing type, yields null.
         */
        public static MessageType getMessageType(int tp) {
            MessageType m;
            switch (tp) {
                case 0:
                    m = MessageType.command;
                    break;
                case 1:
                    m = MessageType.notifycation;
                    break;
                default:
                    m = null;
                    break;
            }
            return m;
        }

    }

    public PMessage() {
    }

    public PMessage(int sequenceId, int serviceId, String content) {
        super();
        this.sequenceId = sequenceId;
        this.serviceId = serviceId;
        this.content = content;
        try {
            JSONObject jsonObj = new JSONObject(content);
            // A missing "messageType" key defaults to -1, so messageType ends up null. If content
            // is not valid JSON, the exception is printed and messageType also stays null. Both
            // entity factories below still run and return null in that case.
            int tp = jsonObj.optInt("messageType", -1);
            this.messageType = MessageType.getMessageType(tp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        customEntity = PCustomMesssageEntity.createMessageEntity(content);
        notifyInfo = PMessageNotifyInfoEntity.createMessageNotifyInfo(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sequenceId);
        dest.writeInt(serviceId);
        dest.writeString(content);
        // The type is written as its int code, with -1 standing for null, because an enum
        // reference cannot be written directly. The order of writes here must match the order of
        // reads in the Parcel constructor.
        if (messageType == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(messageType.type);
        }
    }

    /**
     * Reads the four values in exactly the order writeToParcel wrote them; reordering either side
     * would shift every field. The entities are not in the parcel, so they are rebuilt from
     * content just as the public constructor does.
     */
    protected PMessage(Parcel in) {
        this.sequenceId = in.readInt();
        this.serviceId = in.readInt();
        this.content = in.readString();
        this.messageType = MessageType.getMessageType(in.readInt());
        this.customEntity = PCustomMesssageEntity.createMessageEntity(content);
        this.notifyInfo = PMessageNotifyInfoEntity.createMessageNotifyInfo(content);
    }

    public static final Parcelable.Creator<PMessage> CREATOR = new Parcelable.Creator<PMessage>() {

        @Override
        public PMessage createFromParcel(Parcel source) {
            return new PMessage(source);
        }

        @Override
        public PMessage[] newArray(int size) {
            return new PMessage[size];
        }

    };
}
