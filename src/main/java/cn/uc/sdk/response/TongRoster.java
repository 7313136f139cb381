package cn.uc.sdk.response;

/**
 * The open test status that SdkResponse.getOpenTestStatus reads from "openTestGame": closed and
 * without a message until the reply says otherwise.
 */
public class TongRoster {
    public boolean open;
    public String message;
}
