// Stand-in for the zlm subtitle library (not served): reads SRT subtitles into timed lines.
package com.zlm.subtitlelibrary.formats.srt;

import com.zlm.subtitlelibrary.entity.SubtitleInfo;
import com.zlm.subtitlelibrary.entity.SubtitleLineInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads SRT: blocks of an index line, "hh:mm:ss,mmm --> hh:mm:ss,mmm", text lines, and a blank line. */
public class SrtSubtitleFileReader {
    private static final Pattern TIMES = Pattern.compile(
            "(\\d+):(\\d{2}):(\\d{2})[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d{2}):(\\d{2})[,.](\\d{1,3})");
    private Charset charset = StandardCharsets.UTF_8;

    public void setDefaultCharset(Charset charset) {
        this.charset = charset;
    }

    public SubtitleInfo readInputStream(InputStream in) throws IOException {
        SubtitleInfo info = new SubtitleInfo();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, charset));
        Matcher times = null;
        StringBuilder text = new StringBuilder();
        for (String line = reader.readLine(); ; line = reader.readLine()) {
            if (line == null || line.trim().isEmpty()) {
                if (times != null) {
                    info.getSubtitleLineInfos().add(new SubtitleLineInfo(millis(times, 1), millis(times, 5), text.toString()));
                }
                times = null;
                text.setLength(0);
                if (line == null) {
                    return info;
                }
                continue;
            }
            Matcher m = TIMES.matcher(line);
            if (times == null && m.find()) {
                times = m;
            } else if (times != null) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line.trim());
            }
        }
    }

    private static int millis(Matcher m, int group) {
        String ms = (m.group(group + 3) + "00").substring(0, 3);
        return ((Integer.parseInt(m.group(group)) * 60 + Integer.parseInt(m.group(group + 1))) * 60
                + Integer.parseInt(m.group(group + 2))) * 1000 + Integer.parseInt(ms);
    }
}
