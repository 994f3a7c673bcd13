package com.tencent.tgp.wzry.find.Hero.base;

import com.squareup.wire.Message;
import com.tencent.common.wire.WireProvider;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Wraps a Wire message for Java serialization; the message's class is written first, then its
 * protobuf bytes.
 */
public class PBMessage<T extends Message> implements Serializable {
    private T value;
    private Class<T> messageClass;

    public PBMessage(T value, Class<T> messageClass) {
        this.value = value;
        this.messageClass = messageClass;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeObject(messageClass);
        oos.write(value.toByteArray());
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        messageClass = (Class<T>) ois.readObject();

        //读取
        int length = ois.available();
        // All bytes left in the stream after the class are read as the encoded message.
        byte[] bytes = new byte[length];
        ois.read(bytes, 0, length);
        if (messageClass != null) {
            value = WireProvider.getWire().parseFrom(bytes, messageClass);
        }

    }
}
