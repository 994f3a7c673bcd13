// Stand-in for the QQ sign-in SDK's signature holder (wtlogin request.WUserSigInfo) as called: the
// account (uin), the cookie domains the caller asks tickets for (_domains), and the tickets the
// sign-in put in it, read through WtloginHelper.GetUserSigInfoTicket/GetTicketSig/GetTicketSigKey.
package oicq.wlogin_sdk.request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WUserSigInfo {

    public String uin;
    public List<String> _domains = new ArrayList<String>();

    final Map<Integer, Ticket> tickets = new HashMap<Integer, Ticket>();

    /** Set when the signature came back from the QQ app's quick login. */
    boolean quickLogin;

    @Override
    public String toString() {
        return "WUserSigInfo{uin=" + uin + ", tickets=" + tickets.keySet() + "}";
    }
}
