// Stand-in for the QQ sign-in SDK's ticket (wtlogin request.Ticket, obfuscated fields as called):
// b = the ticket's key bytes (for the skey ticket the skey text, for the open-id ticket the open
// id), c = the signature bytes, f = per-domain keys (p_skey) by domain name.
package oicq.wlogin_sdk.request;

import java.util.HashMap;
import java.util.Map;

public class Ticket {

    public byte[] b;
    public byte[] c;
    public Map<String, byte[]> f = new HashMap<String, byte[]>();

    final int type;

    Ticket(int type, byte[] key, byte[] sig) {
        this.type = type;
        this.b = key;
        this.c = sig;
    }
}
