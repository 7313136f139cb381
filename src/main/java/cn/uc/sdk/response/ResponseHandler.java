package cn.uc.sdk.response;

/**
 * Set on SdkResponse with setHandler; receives every parsed server response, on a thread of its
 * own.
 */
public interface ResponseHandler {
    void onResponse(SdkResponse response);
}
