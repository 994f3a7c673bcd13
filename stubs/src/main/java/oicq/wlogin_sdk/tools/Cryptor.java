// Stand-in for the QQ sign-in SDK's packet cipher, decrypting side (wtlogin tools) as called;
// returns null when the data does not decrypt with the key. Inverse of PacketEncryptor.encrypt.
package oicq.wlogin_sdk.tools;

public class Cryptor {

    public static byte[] decrypt(byte[] data, int offset, int length, byte[] key) {
        return f.b(data, offset, length, key);
    }
}
