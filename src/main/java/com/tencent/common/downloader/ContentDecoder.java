package com.tencent.common.downloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the charset of a response: the charset parameter of its Content-Type header, else a
 * charset or encoding declared in the first KB of the body (an HTML meta tag or an XML
 * declaration); null when neither names one.
 */
class ContentDecoder {

    private static final int SNIFF_BYTES = 1024;
    private static final Pattern HEADER_CHARSET = Pattern.compile("charset\\s*=\\s*[\"']?([\\w.:-]+)",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern BODY_CHARSET = Pattern.compile("(?:charset|encoding)\\s*=\\s*[\"']?([\\w.:-]+)",
            Pattern.CASE_INSENSITIVE);

    static String decode(List<NameValuePair> headers, InputStream body) throws IOException {
        if (headers != null) {
            for (NameValuePair header : headers) {
                if (header.getName() != null && header.getValue() != null
                        && header.getName().toLowerCase(Locale.US).equals("content-type")) {
                    Matcher matcher = HEADER_CHARSET.matcher(header.getValue());
                    if (matcher.find()) {
                        return matcher.group(1);
                    }
                }
            }
        }
        if (body == null) {
            return null;
        }
        byte[] head = new byte[SNIFF_BYTES];
        int length = 0;
        int size;
        while (length < head.length && (size = body.read(head, length, head.length - length)) != -1) {
            length += size;
        }
        Matcher matcher = BODY_CHARSET.matcher(new String(head, 0, length, "ISO-8859-1"));
        return matcher.find() ? matcher.group(1) : null;
    }
}
