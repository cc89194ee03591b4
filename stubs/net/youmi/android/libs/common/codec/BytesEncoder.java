// Stand-in for the outside library's BytesEncoder: bytes as lower-case hex.
package net.youmi.android.libs.common.codec;

public class BytesEncoder {

    public static String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
