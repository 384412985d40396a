/*
 * Stand-in for the in-process object server (IPOS, not available here): the
 * XML it hands out for views, read by the view pages. All of it is one
 * <rqipos_stream> element with no white space between elements.
 *
 * View property string (View.getPropertyString), as the pages write it:
 *   { ";" key "=/" type value }  with type b (boolean 1/0), i (integer),
 *   y (text) or c (collection "(" item { "," item } ")", each item "/" type value).
 * getViewPropertiesData turns it into
 *   <viewprops><props type="d"><p type="b|i|y|c" key=".." disp=".."/>...</props></viewprops>
 * (booleans as true/false, collection items as child <p type=".." disp=".."/>).
 *
 * Attribute matrix rows (view type 1):
 *   <obj type="-1"> one <nvp name=".." value="label"/> per column, "requirements" first
 *   <obj type="3" key="reqKey"> <nvp name=".." value=".."/> for projGUID, requirements (tag),
 *     name, text, hasRichText, hasdiscs, projprefix, tglvl (hierarchy level), then one cell per
 *     column of the view's attributeKeys in order: an attribute key gives
 *     <obj type="9" key="attrKey" disp="value"/>; system columns give
 *     uniqueID: <nvp name="unique id">, definitionContainer: <obj type="11" key="reqKey"
 *     disp="document name"><nvp name="bookmark"/></obj>, packageName: <obj type="90"
 *     key="pkgKey" disp="name"/>, author: <obj type="39" key="userKey" disp="name"/>,
 *     externalVersionAsString: <nvp name="revision">, timeStamp: <nvp name="date">,
 *     reason: <nvp name="reason">, traceFromTags:/traceToTags: <obj type="6"> with one
 *     <obj type="5" disp="tag"> per trace holding five <nvp value=".."/>: related (1),
 *     key, suspect (1/0), project prefix and GUID (both empty in the same project);
 *     rootNumber: <nvp name="root tag">.
 *   projGUID and projprefix are empty for requirements of the viewing project.
 *
 * Trace tree rows (view type 3; -3 or property forward=0 follows traces backwards):
 *   <obj key="reqKey" type="3"> one single-attribute <nvp field=".."/> per field:
 *     requirements, name, text, hasRichText, hasdiscs, projGUID, projprefix, type (tag
 *     prefix), rtl (hierarchy level), depth, suspect, avail, hasMoreTraces; then one nested
 *     <obj type="3"> per traced requirement down to the depth level. With a trace tree
 *     threshold, rows stop once that many requirements are written and the stream ends in
 *     <obj type="thresholdReachedBeforeConvertingAllReqsToXML"/>; resuming continues.
 *
 * Trace matrix:
 *   <obj type="-1" name="rows"> and <obj type="-2" name="columns"> holding one
 *     <obj type="3" key=".."> per requirement (nvps as in the attribute matrix, no cells);
 *   <obj type="-3" name="traces"> holding <obj type="5" row="key" col="key" dir="to|from"
 *     suspect="1|0" direct="1|0"/>: "to" when the row requirement traces to the column
 *     one, "from" when the column requirement traces to the row one; indirect traces
 *     (direct="0") only with the property showIndirect; the property displayType "to" or
 *     "from" keeps only the traces of that direction ("both" or none keeps all).
 */
package com.bravoria.reqweb.ipos;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.Discussions;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Package;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.User;

final class ViewXml {

    private static final Pattern s_oMarkup = Pattern.compile("<[a-zA-Z/!][^>]*>");

    private ViewXml() {
    }

    // ------------------------------------------------------------ writer

    /** A small XML writer: no white space, attribute values escaped. */
    static final class Xml {
        final StringBuilder m_sb = new StringBuilder(4096);

        Xml open(String a_sName, Object... a_aoAttrs) {
            tag(a_sName, a_aoAttrs);
            m_sb.append('>');
            return this;
        }

        Xml empty(String a_sName, Object... a_aoAttrs) {
            tag(a_sName, a_aoAttrs);
            m_sb.append("/>");
            return this;
        }

        Xml close(String a_sName) {
            m_sb.append("</").append(a_sName).append('>');
            return this;
        }

        private void tag(String a_sName, Object[] a_aoAttrs) {
            m_sb.append('<').append(a_sName);
            for (int i = 0; i + 1 < a_aoAttrs.length; i += 2) {
                m_sb.append(' ').append(a_aoAttrs[i]).append("=\"").append(escape(a_aoAttrs[i + 1])).append('"');
            }
        }

        public String toString() {
            return m_sb.toString();
        }
    }

    static String escape(Object o) {
        String s = (o == null) ? "" : o.toString();
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\n': sb.append("&#10;"); break;
                case '\r': sb.append("&#13;"); break;
                case '\t': sb.append("&#9;"); break;
                default:
                    if (c >= 0x20 || c == 0x9) {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    // ------------------------------------------------------------ view properties

    /** One view property: its type letter and its value (a String, or a List of Prop for a collection). */
    static final class Prop {
        final char m_cType;
        final Object m_oValue;

        Prop(char a_cType, Object a_oValue) {
            m_cType = a_cType;
            m_oValue = a_oValue;
        }

        String text() {
            return (m_oValue instanceof String) ? (String) m_oValue : "";
        }
    }

    /** Reads a view property string into key -> Prop, in order. */
    static Map<String, Prop> parseProps(String a_sProps) {
        Map<String, Prop> oProps = new LinkedHashMap<String, Prop>();
        if (a_sProps == null) {
            return oProps;
        }
        String[] asPairs = a_sProps.split(";");
        for (int i = 0; i < asPairs.length; i++) {
            String sPair = asPairs[i];
            int iEq = sPair.indexOf('=');
            if (iEq <= 0) {
                continue;
            }
            String sKey = sPair.substring(0, iEq).trim();
            Prop p = parseValue(sPair.substring(iEq + 1).trim());
            if (sKey.length() > 0 && p != null) {
                oProps.put(sKey, p);
            }
        }
        return oProps;
    }

    /** "/" type value; a collection "/c(" item,... ")". */
    private static Prop parseValue(String s) {
        if (s.length() < 2 || s.charAt(0) != '/') {
            return (s.length() > 0) ? new Prop('y', s) : null;
        }
        char cType = Character.toLowerCase(s.charAt(1));
        String sValue = s.substring(2);
        if (cType == 'c') {
            String sItems = sValue.trim();
            if (sItems.startsWith("(")) {
                sItems = sItems.substring(1);
            }
            if (sItems.endsWith(")")) {
                sItems = sItems.substring(0, sItems.length() - 1);
            }
            List<Prop> l = new ArrayList<Prop>();
            String[] as = sItems.split(",");
            for (int i = 0; i < as.length; i++) {
                Prop p = parseValue(as[i].trim());
                if (p != null) {
                    l.add(p);
                }
            }
            return new Prop('c', l);
        }
        if (cType == 'b') {
            String v = sValue.trim();
            return new Prop('b', (v.equals("1") || v.equalsIgnoreCase("true")) ? "true" : "false");
        }
        return new Prop(cType, sValue);
    }

    static boolean boolProp(Map<String, Prop> a_oProps, String a_sKey, boolean a_bDefault) {
        Prop p = a_oProps.get(a_sKey);
        return (p == null) ? a_bDefault : p.text().equals("true");
    }

    static String propsXml(Map<String, Prop> a_oProps) {
        Xml x = new Xml();
        x.open("viewprops").open("props", "type", "d");
        for (Map.Entry<String, Prop> e : a_oProps.entrySet()) {
            Prop p = e.getValue();
            if (p.m_cType == 'c') {
                x.open("p", "type", "c", "key", e.getKey(), "disp", "");
                for (Object o : (List<?>) p.m_oValue) {
                    Prop item = (Prop) o;
                    x.empty("p", "type", String.valueOf(item.m_cType), "disp", item.text());
                }
                x.close("p");
            } else {
                x.empty("p", "type", String.valueOf(p.m_cType), "key", e.getKey(), "disp", p.text());
            }
        }
        x.close("props").close("viewprops");
        return x.toString();
    }

    // ------------------------------------------------------------ requirement fields

    static boolean isRich(Requirement r) throws Exception {
        String s = r.getRichText();
        return s != null && s_oMarkup.matcher(s).find();
    }

    static String text(Requirement r) throws Exception {
        return isRich(r) ? r.getRichText() : r.getText();
    }

    static String hasDiscs(Requirement r) {
        try {
            Discussions d = r.GetDiscussions();
            return (d != null && d.getCount() > 0) ? "1" : "0";
        } catch (Exception e) {
            return "0";
        }
    }

    /** GUID and prefix of r's project as the viewing project sees it ("" for the viewing project). */
    static String[] origin(Requirement r, Project a_oSession) throws Exception {
        String sGUID = r.getProject().getGUID();
        if (sGUID == null || sGUID.equalsIgnoreCase(a_oSession.getGUID())) {
            return new String[] {"", ""};
        }
        return new String[] {sGUID, ViewQuery.projectPrefix(a_oSession, sGUID)};
    }

    /** The requirements of the keys that still exist in the project, in order. */
    static List<Requirement> requirements(Project a_oProject, int[] a_aiKeys) {
        List<Requirement> l = new ArrayList<Requirement>();
        for (int i = 0; a_aiKeys != null && i < a_aiKeys.length; i++) {
            try {
                Requirement r = a_oProject.GetRequirement(Integer.valueOf(a_aiKeys[i]), ViewQuery.LOOKUP_KEY, 1, 0);
                if (r != null) {
                    l.add(new Requirement(r));
                }
            } catch (Exception e) {
                // deleted since the keys were read
            }
        }
        return l;
    }

    // ------------------------------------------------------------ attribute matrix

    // system columns and their labels
    private static final String[][] mc_asSysColumns = {
        {"uniqueID", "Unique ID"},
        {"definitionContainer:", "Location"},
        {"packageName", "Package"},
        {"author:", "Author"},
        {"externalVersionAsString", "Revision"},
        {"timeStamp", "Date"},
        {"reason", "Revision Reason"},
        {"traceFromTags:", "Traced-from"},
        {"traceToTags:", "Traced-to"},
        {"rootNumber", "Root Tag"},
    };

    private static String sysLabel(String a_sName) {
        for (int i = 0; i < mc_asSysColumns.length; i++) {
            if (mc_asSysColumns[i][0].equals(a_sName)) {
                return mc_asSysColumns[i][1];
            }
        }
        return null;
    }

    /** The name of a column in the header of an attribute matrix, as the pages look it up. */
    private static String headerName(String a_sName) {
        switch (a_sName) {
            case "packageName": return "package";
            case "author:": return "author";
            case "externalVersionAsString": return "revision";
            case "timeStamp": return "date";
            default: return a_sName;
        }
    }

    /** The columns of an attribute matrix: {name, label}; attributes the type lacks are left out. */
    static List<String[]> columns(Map<String, Prop> a_oProps, ReqType a_oType) throws Exception {
        List<String[]> l = new ArrayList<String[]>();
        Prop p = a_oProps.get("attributeKeys");
        if (p == null || p.m_cType != 'c') {
            return l;
        }
        for (Object o : (List<?>) p.m_oValue) {
            String sName = ((Prop) o).text().trim();
            String sLabel = sysLabel(sName);
            if (sLabel == null) {
                try {
                    Integer.parseInt(sName);
                    Attr a = (a_oType == null) ? null : a_oType.getAttr(Integer.valueOf(sName), ViewQuery.LOOKUP_KEY);
                    sLabel = (a == null) ? null : new Attr(a).getLabel();
                } catch (Exception e) {
                    sLabel = null;
                }
            }
            if (sLabel != null) {
                l.add(new String[] {sName, sLabel});
            }
        }
        return l;
    }

    static String attrMatrix(List<Requirement> a_oReqs, List<String[]> a_oColumns, String a_sReqsLabel, Project a_oSession) throws Exception {
        Xml x = new Xml();
        x.open("rqipos_stream");
        x.open("obj", "type", "-1");
        x.empty("nvp", "name", "requirements", "value", a_sReqsLabel);
        for (String[] c : a_oColumns) {
            x.empty("nvp", "name", headerName(c[0]), "value", c[1]);
        }
        x.close("obj");
        for (Requirement r : a_oReqs) {
            x.open("obj", "type", "3", "key", String.valueOf(r.getKey()));
            reqNvps(x, r, a_oSession);
            x.empty("nvp", "name", "tglvl", "value", String.valueOf(r.getLevel()));
            for (String[] c : a_oColumns) {
                cell(x, r, c[0], a_oSession);
            }
            x.close("obj");
        }
        x.close("rqipos_stream");
        return x.toString();
    }

    /** The name/value fields of a requirement row. */
    private static void reqNvps(Xml x, Requirement r, Project a_oSession) throws Exception {
        String[] asOrigin = origin(r, a_oSession);
        x.empty("nvp", "name", "projGUID", "value", asOrigin[0]);
        x.empty("nvp", "name", "projprefix", "value", asOrigin[1]);
        x.empty("nvp", "name", "requirements", "value", r.getTag(ViewQuery.TAG_FORMAT));
        x.empty("nvp", "name", "name", "value", r.getName());
        x.empty("nvp", "name", "text", "value", text(r));
        x.empty("nvp", "name", "hasRichText", "value", isRich(r) ? "true" : "false");
        x.empty("nvp", "name", "hasdiscs", "value", hasDiscs(r));
    }

    private static void cell(Xml x, Requirement r, String a_sColumn, Project a_oSession) throws Exception {
        if (a_sColumn.equals("uniqueID")) {
            x.empty("nvp", "name", "unique id", "value", r.getGUID());
        } else if (a_sColumn.equals("definitionContainer:")) {
            Document d = null;
            try {
                d = (r.getDocKey() > 0) ? r.getDocument() : null;
            } catch (Exception e) {
                d = null;
            }
            x.open("obj", "type", "11", "key", String.valueOf(r.getKey()), "disp", (d == null) ? "" : new Document(d).getName());
            x.empty("nvp", "name", "bookmark", "value", (d == null) ? "" : r.getBookmark());
            x.close("obj");
        } else if (a_sColumn.equals("packageName")) {
            Package p = r.getPackage();
            x.empty("obj", "type", "90", "key", String.valueOf(r.getPackageKey()), "disp", (p == null) ? "" : new Package(p).getName());
        } else if (a_sColumn.equals("author:")) {
            User u = r.getVersionUser();
            x.empty("obj", "type", "39", "key", (u == null) ? "0" : String.valueOf(new User(u).getKey()), "disp", (u == null) ? "" : new User(u).getName());
        } else if (a_sColumn.equals("externalVersionAsString")) {
            x.empty("nvp", "name", "revision", "value", r.getVersionNumber());
        } else if (a_sColumn.equals("timeStamp")) {
            x.empty("nvp", "name", "date", "value", r.getVersionDateTime());
        } else if (a_sColumn.equals("reason")) {
            x.empty("nvp", "name", "reason", "value", r.getVersionReason());
        } else if (a_sColumn.equals("traceFromTags:") || a_sColumn.equals("traceToTags:")) {
            x.open("obj", "type", "6");
            for (Object[] t : ViewQuery.traces(r, a_sColumn.equals("traceToTags:"))) {
                Requirement o = (Requirement) t[0];
                String[] asOrigin = origin(o, a_oSession);
                x.open("obj", "type", "5", "disp", o.getTag(ViewQuery.TAG_FORMAT));
                x.empty("nvp", "value", "1");
                x.empty("nvp", "value", String.valueOf(o.getKey()));
                x.empty("nvp", "value", ((Boolean) t[1]).booleanValue() ? "1" : "0");
                x.empty("nvp", "value", asOrigin[1]);
                x.empty("nvp", "value", asOrigin[0]);
                x.close("obj");
            }
            x.close("obj");
        } else if (a_sColumn.equals("rootNumber")) {
            x.empty("nvp", "name", "root tag", "value", ViewQuery.rootTag(r));
        } else {
            x.empty("obj", "type", "9", "key", a_sColumn, "disp", ViewQuery.valueOf(r, a_sColumn));
        }
    }

    // ------------------------------------------------------------ trace tree

    /** What a trace tree generation needs to go on after a threshold. */
    static final class TreeRun {
        List<Requirement> m_oPending;
        Project m_oSession;
        boolean m_bForward;
        int m_iDepthLevel;
        int m_iThreshold;
    }

    /** Writes trace tree rows until the run's rows are done or the threshold is reached. */
    static String traceTree(TreeRun a_oRun) throws Exception {
        Xml x = new Xml();
        x.open("rqipos_stream");
        int[] aiCount = {0};
        while (!a_oRun.m_oPending.isEmpty()) {
            Requirement r = a_oRun.m_oPending.remove(0);
            Set<String> oPath = new HashSet<String>();
            treeNode(x, r, a_oRun, 0, false, oPath, aiCount);
            if (a_oRun.m_iThreshold > 0 && aiCount[0] >= a_oRun.m_iThreshold && !a_oRun.m_oPending.isEmpty()) {
                x.empty("obj", "type", "thresholdReachedBeforeConvertingAllReqsToXML");
                break;
            }
        }
        x.close("rqipos_stream");
        return x.toString();
    }

    private static void treeNode(Xml x, Requirement r, TreeRun a_oRun, int a_iDepth, boolean a_bSuspect,
            Set<String> a_oPath, int[] a_aiCount) throws Exception {
        String sID = r.getProject().getGUID() + "/" + r.getKey();
        List<Object[]> oTraces = ViewQuery.traces(r, a_oRun.m_bForward);
        boolean bDeeper = a_iDepth < a_oRun.m_iDepthLevel;
        String[] asOrigin = origin(r, a_oRun.m_oSession);
        a_aiCount[0]++;
        x.open("obj", "key", String.valueOf(r.getKey()), "type", "3");
        x.empty("nvp", "requirements", r.getTag(ViewQuery.TAG_FORMAT));
        x.empty("nvp", "name", r.getName());
        x.empty("nvp", "text", text(r));
        x.empty("nvp", "hasRichText", isRich(r) ? "true" : "false");
        x.empty("nvp", "hasdiscs", hasDiscs(r));
        x.empty("nvp", "projGUID", asOrigin[0]);
        x.empty("nvp", "projprefix", asOrigin[1]);
        x.empty("nvp", "type", r.getTag(3));
        x.empty("nvp", "rtl", String.valueOf(r.getLevel()));
        x.empty("nvp", "depth", String.valueOf(a_iDepth));
        x.empty("nvp", "suspect", a_bSuspect ? "1" : "0");
        x.empty("nvp", "avail", "1");
        x.empty("nvp", "hasMoreTraces", (!bDeeper && !oTraces.isEmpty()) ? "true" : "false");
        if (bDeeper) {
            a_oPath.add(sID);
            for (Object[] t : oTraces) {
                Requirement o = (Requirement) t[0];
                if (!a_oPath.contains(o.getProject().getGUID() + "/" + o.getKey())) {
                    treeNode(x, o, a_oRun, a_iDepth + 1, ((Boolean) t[1]).booleanValue(), a_oPath, a_aiCount);
                }
            }
            a_oPath.remove(sID);
        }
        x.close("obj");
    }

    // ------------------------------------------------------------ trace matrix

    static String matrix(List<Requirement> a_oRows, List<Requirement> a_oCols, boolean a_bIndirect, boolean a_bTo, boolean a_bFrom,
            Project a_oSession) throws Exception {
        Xml x = new Xml();
        x.open("rqipos_stream");
        x.open("obj", "type", "-1", "name", "rows");
        for (Requirement r : a_oRows) {
            x.open("obj", "type", "3", "key", String.valueOf(r.getKey()));
            reqNvps(x, r, a_oSession);
            x.close("obj");
        }
        x.close("obj");
        x.open("obj", "type", "-2", "name", "columns");
        for (Requirement r : a_oCols) {
            x.open("obj", "type", "3", "key", String.valueOf(r.getKey()));
            reqNvps(x, r, a_oSession);
            x.close("obj");
        }
        x.close("obj");
        Map<String, Requirement> oColIDs = new LinkedHashMap<String, Requirement>();
        for (Requirement c : a_oCols) {
            oColIDs.put(c.getProject().getGUID() + "/" + c.getKey(), c);
        }
        x.open("obj", "type", "-3", "name", "traces");
        for (Requirement r : a_oRows) {
            if (a_bTo) {
                relations(x, r, oColIDs, true, a_bIndirect);
            }
            if (a_bFrom) {
                relations(x, r, oColIDs, false, a_bIndirect);
            }
        }
        x.close("obj");
        x.close("rqipos_stream");
        return x.toString();
    }

    /** The traces between a row requirement and the columns in one direction, direct ones first. */
    private static void relations(Xml x, Requirement a_oRow, Map<String, Requirement> a_oCols, boolean a_bTo, boolean a_bIndirect) throws Exception {
        Set<String> oSeen = new HashSet<String>();
        oSeen.add(a_oRow.getProject().getGUID() + "/" + a_oRow.getKey());
        List<Object[]> oLevel = new ArrayList<Object[]>();
        for (Object[] t : ViewQuery.traces(a_oRow, a_bTo)) {
            oLevel.add(t);
        }
        boolean bDirect = true;
        while (!oLevel.isEmpty()) {
            List<Object[]> oNext = new ArrayList<Object[]>();
            for (Object[] t : oLevel) {
                Requirement o = (Requirement) t[0];
                String sID = o.getProject().getGUID() + "/" + o.getKey();
                if (!oSeen.add(sID)) {
                    continue;
                }
                if (a_oCols.containsKey(sID)) {
                    x.empty("obj", "type", "5", "row", String.valueOf(a_oRow.getKey()), "col", String.valueOf(o.getKey()),
                        "dir", a_bTo ? "to" : "from", "suspect", ((Boolean) t[1]).booleanValue() ? "1" : "0", "direct", bDirect ? "1" : "0");
                }
                if (a_bIndirect) {
                    for (Object[] t2 : ViewQuery.traces(o, a_bTo)) {
                        oNext.add(t2);
                    }
                }
            }
            oLevel = oNext;
            bDirect = false;
        }
    }

    // ------------------------------------------------------------ text

    /** Plain text of an HTML fragment: tags dropped, line breaks kept, entities decoded. */
    static String htmlToText(String a_sHTML) {
        if (a_sHTML == null) {
            return "";
        }
        String s = a_sHTML.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "");
        s = s.replaceAll("(?i)<br\\s*/?>", "\r\n");
        s = s.replaceAll("(?i)</(p|div|li|tr|h[1-6])\\s*>", "\r\n");
        s = s.replaceAll("(?s)<[^>]*>", "");
        s = s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
        return s.trim();
    }
}
