/*
 * Makes a Wire protobuf message Java-serializable. The message class is written first, then the
 * message's encoded bytes. On reading, the class comes back and the bytes are decoded with it.
 */
package com.tencent.tgp.wzry.find.Hero.base;

import com.squareup.wire.Message;
import com.tencent.common.wire.WireProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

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
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        // No byte count is written, so bytes are read until the stream reports the end of this
        // object's data, in 1024-byte chunks.
        while ((length = ois.read(buffer, 0, buffer.length)) != -1) {
            bos.write(buffer, 0, length);
        }
        byte[] bytes = bos.toByteArray();
        // With a null class the value stays null.
        if (messageClass != null) {
            value = WireProvider.getWire().parseFrom(bytes, messageClass);
        }

    }
}
