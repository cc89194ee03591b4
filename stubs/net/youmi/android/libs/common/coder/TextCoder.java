// Stand-in for the outside library's TextCoder. It decodes nothing: hidden text stays hidden here.
package net.youmi.android.libs.common.coder;

public class TextCoder {

    public static String decode(String text) {
        throw new UnsupportedOperationException("TextCoder is a stand-in and decodes nothing");
    }
}
