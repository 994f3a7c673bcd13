// Stand-in for the QQ sign-in SDK's error message holder (wtlogin tools.ErrMsg) as called:
// c() gives the message text shown to the user.
package oicq.wlogin_sdk.tools;

public class ErrMsg {

    private final int type;
    private final String title;
    private final String message;

    public ErrMsg(int type, String title, String message) {
        this.type = type;
        this.title = title;
        this.message = message;
    }

    public String c() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrMsg{" + type + ", " + title + ", " + message + "}";
    }
}
