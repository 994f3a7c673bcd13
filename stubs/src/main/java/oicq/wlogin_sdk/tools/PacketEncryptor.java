// Stand-in for the QQ sign-in SDK's packet cipher, encrypting side (wtlogin tools) as called;
// Cryptor.decrypt is its inverse. Same cipher as tools.f.
package oicq.wlogin_sdk.tools;

public class PacketEncryptor {

    public static byte[] encrypt(byte[] data, int offset, int length, byte[] key) {
        return f.a(data, offset, length, key);
    }
}
