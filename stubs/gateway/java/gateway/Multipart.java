// Stands in for the app's real API gateway (its upload host), which can't be had: multipart/form-data reader.
package gateway;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    private Multipart() {
    }

    /** Returns the file parts; plain fields go into {@code fields}. */
    static List<Store.StoredFile> parse(String contentType, byte[] body, Map<String, String> fields) {
        List<Store.StoredFile> files = new ArrayList<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        String boundary = bm.find() ? bm.group(1) : text.startsWith("--") ? text.substring(2, text.indexOf("\r\n")) : null;
        if (boundary == null) return files;
        String[] parts = text.split(Pattern.quote("--" + boundary));
        for (String part : parts) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?i)Content-Type:\\s*(\\S+)").matcher(headers);
            if (file.find()) {
                files.add(new Store.StoredFile(file.group(1), type.find() ? type.group(1) : "application/octet-stream",
                        data.getBytes(StandardCharsets.ISO_8859_1)));
            } else if (name.find()) {
                fields.put(name.group(1), new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return files;
    }
}
