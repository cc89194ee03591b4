package net.draroren.android.base.action;

import org.json.JSONObject;

/**
 * One answer of the SDK server: the request's type, code 0 when the server answered (its JSON in
 * data), otherwise the failure's code and reason with no data.
 */
public class SdkResponse {
    private int type;
    private int code;
    private String message;
    private JSONObject data;

    public SdkResponse(int type, int code, String message, JSONObject data) {
        this.type = type;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getData() {
        return data;
    }
}
