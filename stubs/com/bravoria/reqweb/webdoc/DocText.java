/*
 * Stand-in for the document component (not available here): the format of
 * the document files it works on. A document file is plain text or HTML in
 * which each requirement is marked by a bookmark:
 *
 *   [[REQ bookmark="_RQ12" name="Place orders online"]]text of the requirement[[/REQ]]
 *
 * (in attribute values " is written &quot; and & is &amp;). A block without a
 * bookmark, or with one no requirement of the document has, is a new
 * requirement; a block without a name leaves the requirement's name as it is.
 * Requirements created from a document get the bookmark "_RQ<key>".
 * A copy taken offline starts with the line
 *   [[OFFLINE key="..." date="..." time="..."]]
 * and a copy made for editing online with
 *   [[EDITONLINE key="..." session="..." url="..." user="..." version="..."]]
 */
package com.bravoria.reqweb.webdoc;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DocText {

    private static final Pattern s_oBlock = Pattern.compile("\\[\\[REQ((?:\\s+\\w+=\"[^\"]*\")*)\\s*\\]\\](.*?)\\[\\[/REQ\\]\\]", Pattern.DOTALL);
    private static final Pattern s_oAttr = Pattern.compile("(\\w+)=\"([^\"]*)\"");
    private static final Pattern s_oHeader = Pattern.compile("\\A\\[\\[(OFFLINE|EDITONLINE)((?:\\s+\\w+=\"[^\"]*\")*)\\s*\\]\\]\\r?\\n?");

    /** Prefix of the bookmarks given to requirements created from a document. */
    static final String mc_sBookmarkPrefix = "_RQ";

    /** One requirement block of a document. */
    static final class Block {
        String m_sBookmark;
        String m_sName;
        String m_sText;
        int m_iStart;
        int m_iEnd;
    }

    private DocText() {
    }

    /** A path as given, with backslashes read as separators where they are not. */
    static File file(String a_sPath) {
        String s = a_sPath;
        if (File.separatorChar != '\\') {
            s = s.replace('\\', File.separatorChar);
        }
        return new File(s);
    }

    static String read(File a_oFile) throws IOException {
        return new String(Files.readAllBytes(a_oFile.toPath()), StandardCharsets.UTF_8);
    }

    static void write(File a_oFile, String a_sContent) throws IOException {
        File dir = a_oFile.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        Files.write(a_oFile.toPath(), a_sContent.getBytes(StandardCharsets.UTF_8));
    }

    /** The requirement blocks of a document, in order. */
    static List<Block> blocks(String a_sContent) {
        List<Block> l = new ArrayList<Block>();
        Matcher m = s_oBlock.matcher(a_sContent);
        while (m.find()) {
            Map<String, String> attrs = attrs(m.group(1));
            Block b = new Block();
            b.m_sBookmark = attrs.containsKey("bookmark") ? attrs.get("bookmark").trim() : "";
            b.m_sName = attrs.get("name");
            b.m_sText = m.group(2);
            b.m_iStart = m.start();
            b.m_iEnd = m.end();
            l.add(b);
        }
        return l;
    }

    static Map<String, String> attrs(String a_sAttrs) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        Matcher am = s_oAttr.matcher(a_sAttrs == null ? "" : a_sAttrs);
        while (am.find()) {
            m.put(am.group(1), unescape(am.group(2)));
        }
        return m;
    }

    /** A requirement block as written in a document. */
    static String block(String a_sBookmark, String a_sName, String a_sText) {
        StringBuilder sb = new StringBuilder();
        sb.append("[[REQ bookmark=\"").append(escape(a_sBookmark)).append('"');
        if (a_sName != null) {
            sb.append(" name=\"").append(escape(a_sName)).append('"');
        }
        sb.append("]]").append(a_sText == null ? "" : a_sText).append("[[/REQ]]");
        return sb.toString();
    }

    /** The attributes of the OFFLINE or EDITONLINE line a copy starts with (empty when there is none). */
    static Map<String, String> header(String a_sContent) {
        Matcher m = s_oHeader.matcher(a_sContent);
        return m.find() ? attrs(m.group(2)) : new LinkedHashMap<String, String>();
    }

    /** The content without its OFFLINE or EDITONLINE line. */
    static String withoutHeader(String a_sContent) {
        Matcher m = s_oHeader.matcher(a_sContent);
        return m.find() ? a_sContent.substring(m.end()) : a_sContent;
    }

    /** An OFFLINE or EDITONLINE line. */
    static String headerLine(String a_sKind, String... a_asAttrs) {
        StringBuilder sb = new StringBuilder("[[").append(a_sKind);
        for (int i = 0; i + 1 < a_asAttrs.length; i += 2) {
            sb.append(' ').append(a_asAttrs[i]).append("=\"").append(escape(a_asAttrs[i + 1])).append('"');
        }
        return sb.append("]]").append(System.getProperty("line.separator")).toString();
    }

    /** The content with every requirement block replaced by its text alone. */
    static String withoutBlocks(String a_sContent) {
        Matcher m = s_oBlock.matcher(a_sContent);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(2)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String escape(String s) {
        return (s == null) ? "" : s.replace("&", "&amp;").replace("\"", "&quot;");
    }

    static String unescape(String s) {
        return s.replace("&quot;", "\"").replace("&amp;", "&");
    }
}
