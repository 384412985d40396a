/*
 * Drives the requirement pages of the web application the way a browser would, through the client
 * that WebTestBase provides. Every test opens a session, fetches a page and reads one named HTML
 * form from it with regular expressions. It then replaces some fields, posts the form back and
 * reopens the properties page to read the saved values from the same form. The form helpers (form,
 * fields, buttons, submit) turn page markup into the name/value pairs a browser would send, and
 * the requirement steps (create, createChild, save, props) are built on them. Names come from
 * unique, so the tests can share package 101 and still tell their own requirements apart. Refusals
 * are checked as a 302 whose location holds Error_Page.jsp.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.bravoria.reqweb.test.WebTestBase;

/**
 * Requirements through their pages: create, properties, attributes, traces, hierarchy, type,
 * revisions, display properties, delete, the requirement browser and stored resources.
 * OrderSystem: types 201 Feature (FEAT: 210 Priority list 211-213, 214 Cost integer, 215 Owner
 * text, 216 Target Date), 202 Use Case (UC), 203 Supplementary (SUPL: 230 Category multi-list
 * 231-233); package 101 Features.
 */
public class RequirementTest extends WebTestBase {

    /**
     * Shared by every call to unique in this class and incremented before use, so the first name
     * gets 1.
     */
    private static int s_iNames;

    /** A name no other test uses. */
    private static String unique(String a_sWord) {
        // For example, the third call unique("Batch") gives "Batch 3x" followed by the nanosecond
        // clock. The counter keeps apart names made within one clock tick, and the clock keeps
        // apart runs against the same store.
        return a_sWord + " " + (++s_iNames) + "x" + System.nanoTime();
    }

    /** A session behind the licence that has shown the home page, as the main frame does. */
    private static Client session() throws Exception {
        Client c = loginBehindLicence();
        // The response is thrown away; only what this request leaves in the session matters to the
        // pages opened later.
        c.get("ProjInfo_Page.jsp");
        return c;
    }

    // ------------------------------------------------------------ forms as a browser posts them

    private static String unescape(String s) {
        // The &amp; entity is replaced last, so "&amp;lt;" becomes "&lt;" rather than "<": only
        // one level of escaping is undone.
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }

    private static String attr(String a_sTag, String a_sName) {
        // Case-insensitive, and the first match wins. The value is either double-quoted (group 1,
        // which may be empty) or an unquoted run up to whitespace, > or a quote (group 2). The
        // leading \b keeps a name such as "rwname" from matching "name". A missing attribute gives
        // null.
        Matcher m = Pattern.compile("(?i)\\b" + a_sName + "\\s*=\\s*(?:\"([^\"]*)\"|([^\\s>\"]+))").matcher(a_sTag);
        return m.find() ? unescape(m.group(1) != null ? m.group(1) : m.group(2)) : null;
    }

    private static boolean flag(String a_sTag, String a_sName) {
        // The name must follow whitespace and end at a word boundary, so both a bare "checked" and
        // checked="checked" count, while "unchecked" does not.
        return Pattern.compile("(?i)\\s" + a_sName + "\\b").matcher(a_sTag).find();
    }

    /** The form of the page named a_sForm: its tag and body (scripts and comments left out). */
    private static String[] form(Response a_oPage, String a_sForm) {
        // Scripts and HTML comments are cut out first, so form markup that is written by script or
        // commented out is not taken for the live form.
        String s = a_oPage.body.replaceAll("(?is)<script.*?</script>", "").replaceAll("(?s)<!--.*?-->", "");
        // Takes the first form whose tag carries exactly name="a_sForm" in double quotes. Its body
        // ends at the first </form> after that tag.
        Matcher m = Pattern.compile("(?is)(<form[^>]*\\bname=\"" + a_sForm + "\"[^>]*>)(.*?)</form>").matcher(s);
        // The whole page goes into the failure message, so a missing form shows what the server
        // sent instead.
        assertTrue("no form " + a_sForm + " in " + a_oPage.body, m.find());
        // Element 0 is the opening tag, which submit reads for action and method. Element 1 is the
        // markup up to </form>.
        return new String[] {m.group(1), m.group(2)};
    }

    /** The values the form would post, by field name (buttons left out). */
    private static Map<String, List<String>> fields(Response a_oPage, String a_sForm) {
        String sBody = form(a_oPage, a_sForm)[1];
        Map<String, List<String>> f = new LinkedHashMap<String, List<String>>();
        // Matches are found in page order and kept in a LinkedHashMap, so the post lists the
        // fields as the page does. Group 1 holds input attributes, groups 2 and 3 textarea
        // attributes and content, and groups 4 and 5 select attributes and options.
        Matcher m = Pattern.compile("(?is)<input([^>]*)>|<textarea([^>]*)>(.*?)</textarea>|<select([^>]*)>(.*?)</select>").matcher(sBody);
        while (m.find()) {
            if (m.group(1) != null) {
                // String.valueOf turns a missing type into "null", which matches none of the types
                // tested below, so such an input is treated as a text field.
                String sType = String.valueOf(attr(m.group(1), "type")).toLowerCase();
                String sName = attr(m.group(1), "name");
                // Unnamed inputs, buttons and unchecked boxes or radios are dropped, as a browser
                // drops them. Callers add a submit button back through buttons and a SUBMIT
                // change.
                if (sName == null || sType.matches("submit|reset|button")
                        || (sType.matches("checkbox|radio") && !flag(m.group(1), "checked"))) {
                    continue;
                }
                String sValue = attr(m.group(1), "value");
                // A checked checkbox without a value posts "on". Any other input without a value
                // posts an empty string.
                add(f, sName, sValue != null ? sValue : (sType.equals("checkbox") ? "on" : ""));
            } else if (m.group(2) != null) {
                // Textarea content is HTML text, so it is unescaped to give the value the browser
                // would send.
                add(f, attr(m.group(2), "name"), unescape(m.group(3)));
            } else {
                // a drop-down list with nothing selected posts its first entry
                String sName = attr(m.group(4), "name");
                Matcher o = Pattern.compile("(?is)<option([^>]*)>").matcher(m.group(5));
                // The entry is created empty up front, so a list with nothing selected still
                // appears as a key. value() then returns null for it, and submit posts nothing for
                // it. A same-named field seen earlier loses its values here.
                f.put(sName, new ArrayList<String>());
                String sFirst = null;
                while (o.find()) {
                    // Records the value attribute of the first option only; option text is never
                    // used as a value.
                    sFirst = (sFirst == null) ? attr(o.group(1), "value") : sFirst;
                    // Every selected option is added, so a multi-list yields its values in option
                    // order.
                    if (flag(o.group(1), "selected")) {
                        add(f, sName, attr(o.group(1), "value"));
                    }
                }
                // The fallback applies only to a single-choice drop-down: no multiple flag, and
                // size absent or 1. A multi-list or list box with nothing selected posts nothing.
                // For example, select 210 with options 211 to 213 and none selected gives ["211"].
                if (f.get(sName).isEmpty() && sFirst != null && !flag(m.group(4), "multiple")
                        && String.valueOf(attr(m.group(4), "size")).matches("null|1")) {
                    add(f, sName, sFirst);
                }
            }
        }
        return f;
    }

    /**
     * Appends rather than replaces, so several checked boxes or selected options of one name
     * become separate values.
     */
    private static void add(Map<String, List<String>> f, String a_sName, String a_sValue) {
        if (!f.containsKey(a_sName)) {
            f.put(a_sName, new ArrayList<String>());
        }
        f.get(a_sName).add(a_sValue);
    }

    /**
     * Returns the first value only. It returns null both for an absent name and for a name with no
     * values, such as an empty select.
     */
    private static String value(Map<String, List<String>> f, String a_sName) {
        List<String> l = f.get(a_sName);
        return (l == null || l.isEmpty()) ? null : l.get(0);
    }

    /** The values of the page's submit buttons, in order. */
    private static List<String> buttons(Response a_oPage, String a_sForm) {
        List<String> l = new ArrayList<String>();
        // Only input elements of type submit count, taken in page order, so get(0) in the tests is
        // the first such button. A button without a value gives null.
        Matcher m = Pattern.compile("(?is)<input([^>]*)>").matcher(form(a_oPage, a_sForm)[1]);
        while (m.find()) {
            if ("submit".equalsIgnoreCase(attr(m.group(1), "type"))) {
                l.add(attr(m.group(1), "value"));
            }
        }
        return l;
    }

    /**
     * Submits the form as shown, with the fields in a_sChanges (name, value; the same name again
     * adds a value; value null leaves the field out) replacing the shown ones.
     */
    private static Response submit(Client c, Response a_oPage, String a_sForm, String... a_sChanges) throws Exception {
        // Starts from exactly what the page shows, so any field not named in the changes is posted
        // unchanged.
        Map<String, List<String>> f = fields(a_oPage, a_sForm);
        Map<String, List<String>> changes = new LinkedHashMap<String, List<String>>();
        // Changes come in name/value pairs. For example, ("230","232","230","233") gives 230 →
        // [232, 233], and ("Tts_5", null) gives Tts_5 → [], which removes a shown checkbox from
        // the post. An odd number of arguments fails at i + 1.
        for (int i = 0; i < a_sChanges.length; i += 2) {
            if (!changes.containsKey(a_sChanges[i])) {
                changes.put(a_sChanges[i], new ArrayList<String>());
            }
            if (a_sChanges[i + 1] != null) {
                changes.get(a_sChanges[i]).add(a_sChanges[i + 1]);
            }
        }
        // putAll replaces each named list whole, so a change never merges with the shown values. A
        // replaced name keeps its place in the LinkedHashMap, and new names go at the end.
        f.putAll(changes);
        // Flattened to alternating name and value, the shape the client's post takes everywhere in
        // this class. A name with an empty list contributes nothing.
        List<String> pairs = new ArrayList<String>();
        for (Map.Entry<String, List<String>> e : f.entrySet()) {
            for (String v : e.getValue()) {
                pairs.add(e.getKey());
                pairs.add(v);
            }
        }
        // The form is parsed again only to read its opening tag.
        String sTag = form(a_oPage, a_sForm)[0];
        String sAction = attr(sTag, "action");
        // Only an explicit method="get" builds a query string; any other or missing method is
        // posted.
        if ("get".equalsIgnoreCase(attr(sTag, "method"))) {
            StringBuilder q = new StringBuilder(sAction);
            for (int i = 0; i < pairs.size(); i += 2) {
                // Uses '?' before the first pair unless the action already holds one, and '&'
                // after it, with URL-encoded UTF-8 (a space becomes +). For example, action
                // "X.jsp?a=1" with the pair (b, "c d") gives "X.jsp?a=1&b=c+d".
                q.append(q.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(pairs.get(i), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(pairs.get(i + 1), StandardCharsets.UTF_8));
            }
            return c.get(q.toString());
        }
        return c.post(sAction, pairs.toArray(new String[0]));
    }

    // ------------------------------------------------------------ requirement steps

    private static Response props(Client c, int a_iKey, int a_iContext) throws Exception {
        // The tests read text and attributes at Context 1, traces at 4 and the hierarchy at 5.
        Response r = c.get("ReqTabbedProp_Page.jsp?ReqKey=" + a_iKey + "&Context=" + a_iContext);
        // Demanding 200 makes a redirect to the error page fail here, with the body as the
        // message.
        assertEquals(r.body, 200, r.status);
        return r;
    }

    private static int keyOf(Response a_oRedirect) {
        // A null location becomes "null" through String.valueOf, so a missing redirect fails the
        // assertion with a message rather than throwing.
        Matcher m = Pattern.compile("ReqKey=(\\d+)").matcher(String.valueOf(a_oRedirect.location));
        assertTrue("no requirement in " + a_oRedirect.location + " " + a_oRedirect.body, m.find());
        return Integer.parseInt(m.group(1));
    }

    private static String tagOf(Response a_oProps, String a_sPrefix) {
        // The prefix is a regular expression, and the tag is the first text between > and < made
        // of that prefix and digits, with surrounding whitespace ignored. For example,
        // "FEAT[\\d.]*?" finds "FEAT3.1": the lazy part first takes nothing, fails at the dot, and
        // then widens to "3.".
        Matcher m = Pattern.compile(">\\s*(" + a_sPrefix + "\\d+)\\s*<").matcher(a_oProps.body);
        assertTrue(a_oProps.body, m.find());
        return m.group(1);
    }

    /** The create form of a requirement of the type, opened from the package's create page. */
    private static Response createForm(Client c, int a_iPkgKey, String a_sType, String... a_sCtlFields) throws Exception {
        Response page = c.get("ReqsCreate_Page.jsp?PkgKey=" + a_iPkgKey);
        // The type goes first and the caller's control fields after it, such as
        // isAbleCreateMultiReqs and CreateMultiReqs. The reply to ReqsCreate is passed to
        // c.follow, and the page that comes back is expected to hold the ReqTabbedMod form.
        String[] changes = new String[a_sCtlFields.length + 2];
        changes[0] = "lstReqTypes";
        changes[1] = a_sType;
        System.arraycopy(a_sCtlFields, 0, changes, 2, a_sCtlFields.length);
        return c.follow(submit(c, page, "ReqsCreate", changes));
    }

    /** Creates a requirement of the type in package 101 through the pages; returns its key. */
    private static int create(Client c, String a_sType, String a_sName, String... a_sFields) throws Exception {
        Response form = createForm(c, 101, a_sType);
        // Six fixed entries come first: Name, Text (which defaults to "Text of " plus the name, as
        // aChangeOfAnOlderVersionIsRefused checks) and Context 1. The caller's attribute keys and
        // values follow, as in "230", "231".
        String[] changes = new String[a_sFields.length + 6];
        changes[0] = "Name";
        changes[1] = a_sName;
        changes[2] = "Text";
        changes[3] = "Text of " + a_sName;
        changes[4] = "Context";
        changes[5] = "1";
        System.arraycopy(a_sFields, 0, changes, 6, a_sFields.length);
        Response r = submit(c, form, "ReqTabbedMod", changes);
        // A successful create answers with a redirect whose location carries the new ReqKey.
        assertEquals(r.body, 302, r.status);
        return keyOf(r);
    }

    /** Creates a child of the requirement through the pages; returns its key. */
    private static int createChild(Client c, int a_iParent, String a_sName) throws Exception {
        // Opening the create page with ParentKey instead of PkgKey makes a child. That page is
        // posted with no changes, so the type comes from what it shows.
        Response form = c.follow(submit(c, c.get("ReqsCreate_Page.jsp?ParentKey=" + a_iParent), "ReqsCreate"));
        // No status is asserted; keyOf fails if the location carries no ReqKey.
        return keyOf(submit(c, form, "ReqTabbedMod", "Context", "1", "Name", a_sName, "Text", "Part of " + a_sName + "."));
    }

    /** Submits the properties form of the requirement as shown, with the changes. */
    private static Response save(Client c, int a_iKey, int a_iContext, String... a_sChanges) throws Exception {
        // Reading the page first makes the post carry every shown field, including
        // ReqVersionNumber, so only the named changes differ from the stored state.
        return submit(c, props(c, a_iKey, a_iContext), "ReqTabbedMod", a_sChanges);
    }

    private static boolean isGone(Client c, int a_iKey) throws Exception {
        Response r = c.get("ReqTabbedProp_Page.jsp?ReqKey=" + a_iKey + "&Context=1");
        // A removed requirement shows up as a redirect to the error page rather than a 200.
        return r.status == 302 && r.location.contains("Error_Page.jsp");
    }

    /** How often the package's page lists a requirement of that name. */
    private static int listed(Client c, int a_iPkgKey, String a_sName) throws Exception {
        String s = c.get("ReqsPackageInMainFrame_Page.jsp?PkgKey=" + a_iPkgKey).body;
        // Splitting with limit -1 keeps trailing empty pieces, so a match at the very end still
        // counts, and the number of pieces minus one is the number of matches. For example, two
        // bold copies of the name give 3 pieces and so 2. Pattern.quote keeps the name from being
        // read as a regular expression.
        return s.split(Pattern.quote("<b>" + a_sName + "</b>"), -1).length - 1;
    }

    // ------------------------------------------------------------ create

    @Test
    public void createsARequirementOfATypeInAPackageWithItsAttributeValues() throws Exception {
        Client c = session();
        String sName = unique("Gift wrap");
        Response form = createForm(c, 101, "201");
        // Opened from package 101, the form carries that package in PackageID before anything is
        // posted.
        assertEquals("101", value(fields(form, "ReqTabbedMod"), "PackageID"));
        // Attribute values are posted under their keys: option 211 for the list 210, 7 for the
        // cost 214, a text for 215 and a date for 216.
        Response r = submit(c, form, "ReqTabbedMod", "Context", "1", "Name", sName, "Text", "Orders can be gift wrapped.",
                "210", "211", "214", "7", "215", "carol", "216", "01/02/2025");
        Response page = props(c, keyOf(r), 1);
        Map<String, List<String>> f = fields(page, "ReqTabbedMod");
        assertEquals(sName, value(f, "Name"));
        assertEquals("Orders can be gift wrapped.", value(f, "Text"));
        // Compared as a whole list, so exactly one option may be selected.
        assertEquals(Arrays.asList("211"), f.get("210"));
        assertEquals("7", value(f, "214"));
        assertEquals("carol", value(f, "215"));
        assertEquals("01/02/2025", value(f, "216"));
        assertEquals("101", value(f, "PackageID"));
        assertTrue(tagOf(page, "FEAT").matches("FEAT\\d+"));
    }

    @Test
    public void createsSeveralRequirementsAtOnce() throws Exception {
        Client c = session();
        String sName = unique("Batch");
        // The control fields ask the create page for three requirements, which then share one name
        // and are counted by listed.
        Response form = createForm(c, 101, "202", "isAbleCreateMultiReqs", "true", "CreateMultiReqs", "3");
        Response r = submit(c, form, "ReqTabbedMod", "Context", "1", "Name", sName, "Text", "One of three.");
        assertEquals(r.body, 302, r.status);
        assertEquals(3, listed(c, 101, sName));
    }

    @Test
    public void aRequirementWithoutTextIsNotCreated() throws Exception {
        Client c = session();
        String sName = unique("No text");
        // A text of one blank counts as none. listed must then find 0, so nothing was created
        // before the refusal.
        Response r = submit(c, createForm(c, 101, "201"), "ReqTabbedMod", "Context", "1", "Name", sName, "Text", " ");
        assertTrue(r.location, r.location.contains("Error_Page.jsp"));
        assertEquals(0, listed(c, 101, sName));
    }

    @Test
    public void creatingWithoutAChosenTypeEndsInTheErrorPage() throws Exception {
        Client c = session();
        // Posted with no changes, so lstReqTypes carries only what the page shows by itself.
        Response r = submit(c, c.get("ReqsCreate_Page.jsp?PkgKey=101"), "ReqsCreate");
        assertTrue(r.location, r.location.contains("Error_Page.jsp"));
    }

    @Test
    public void createsAChildOfARequirement() throws Exception {
        Client c = session();
        int iParent = create(c, "201", unique("Parent"));
        String sParentTag = tagOf(props(c, iParent, 1), "FEAT");
        // The child's hierarchy tab (Context 5) must show the parent's tag as text.
        Response form = c.follow(submit(c, c.get("ReqsCreate_Page.jsp?ParentKey=" + iParent + "&Context=10"), "ReqsCreate"));
        int iChild = keyOf(submit(c, form, "ReqTabbedMod", "Context", "1", "Name", unique("Child"), "Text", "A child."));
        assertTrue(props(c, iChild, 5).body.contains(">" + sParentTag + "<"));
    }

    // ------------------------------------------------------------ properties

    @Test
    public void savesChangedTextAndAttributesWithANewRevision() throws Exception {
        Client c = session();
        int iFeat = create(c, "201", unique("Change me"));
        String sReason = unique("Costs estimated");
        // DoProcessRevision with a label and a reason records a revision. After this single save
        // from the created state, the page shows ReqVersionNumber 2.
        save(c, iFeat, 1, "Text", "Changed text.", "210", "213", "214", "12", "216", "03/04/2025", "DoProcessRevision", "true",
                "RevLabel", "1.1", "RevReason", sReason);
        Map<String, List<String>> f = fields(props(c, iFeat, 1), "ReqTabbedMod");
        assertEquals("Changed text.", value(f, "Text"));
        assertEquals(Arrays.asList("213"), f.get("210"));
        assertEquals("12", value(f, "214"));
        assertEquals("03/04/2025", value(f, "216"));
        assertEquals("2", value(f, "ReqVersionNumber"));
        // ReqRev_Popup.jsp takes no key, so it relies on the session. The props call just before
        // it opened iFeat.
        String sRevisions = c.get("ReqRev_Popup.jsp").body;
        // In the popup, the label is followed by a non-breaking space inside its cell.
        assertTrue(sRevisions, sRevisions.contains(sReason) && sRevisions.contains(">1.1&nbsp;<"));

        // Created with 231 selected in the multi-list 230. The save posts 230 twice, and both
        // values replace 231.
        int iSupl = create(c, "203", unique("Qualities"), "230", "231");
        save(c, iSupl, 1, "230", "232", "230", "233");
        assertEquals(Arrays.asList("232", "233"), fields(props(c, iSupl, 1), "ReqTabbedMod").get("230"));
    }

    @Test
    public void aRevisionReasonOfTwoLinesIsShownOnTwoLines() throws Exception {
        Client c = session();
        int iKey = create(c, "201", unique("Two lines"));
        save(c, iKey, 1, "DoProcessRevision", "true", "RevLabel", "1.1", "RevReason", "Checked with the buyer.\nPrice agreed.");
        String sPage = props(c, iKey, 1).body;
        // The line break in the reason becomes <br> inside the script string js_sRevReason.
        assertTrue(sPage, sPage.contains("js_sRevReason = 'Checked with the buyer.<br>Price agreed.'"));
    }

    @Test
    public void aLinkInARevisionReasonKeepsTheQuotesOfItsAddress() throws Exception {
        Client c = session();
        int iKey = create(c, "201", unique("Linked"));
        save(c, iKey, 1, "DoProcessRevision", "true", "RevLabel", "1.1", "RevReason", "See http://example.com/find?q=\"gift\"&lang=en");
        // Opened only so the key-less revision popup shows this requirement.
        props(c, iKey, 1);
        String sRevisions = c.get("ReqRev_Popup.jsp").body;
        // The address as the popup writes it, with quotes as &QUOT; and & as &amp;. It must appear
        // both in HREF and as the link text.
        String sURL = "http://example.com/find?q=&QUOT;gift&QUOT;&amp;lang=en";
        assertTrue(sRevisions, sRevisions.contains("HREF=\"" + sURL + "\"") && sRevisions.contains(">" + sURL + "</A>"));
    }

    @Test
    public void aFileLinkAttributeOpensItsPathFromItsButton() throws Exception {
        Client c = session();
        // The admin tool page is opened before its control page is posted to, as the user would
        // open it.
        c.get("ProjAdminTool_Popup.jsp");
        // Fields of a new URL Link attribute on type 201, with a label of its own.
        String[] attr = {"rwAttrReqTypeKey", "201", "rwAttrLabel", unique("Spec"), "rwAttrType", "URL Link", "rwAttrDefValue", "",
                "rwAttrAffectsSuspect", "false", "rwAttrHidden", "false", "rwAttrRank", "9"};
        // The new attribute's key is read from rwJsonIdentifier in the control's reply, and is
        // then used as the field name on the create form.
        Matcher m = Pattern.compile("rwJsonIdentifier=\"\\{'Key':'(\\d+)'")
                .matcher(c.post("ProjAdminTool_Ctl.jsp?Type=rwAttr&Action=Create", attr).body);
        assertTrue(m.find());
        // The finally block deletes the attribute even when an assertion fails, so type 201 is
        // left as it was.
        try {
            // The Java literal stands for the network path \\files\O'Brien\spec.doc, which has an
            // apostrophe in it.
            int iKey = create(c, "201", unique("Specified"), m.group(1), "\\\\files\\O'Brien\\spec.doc");
            String sPage = props(c, iKey, 1).body;
            // In the onclick script string, every backslash of the path is doubled and the
            // apostrophe is escaped as \'. The Java literal needs twice as many backslashes again.
            assertTrue(sPage, sPage.contains("onclick=\"window.open('file:///\\\\\\\\files\\\\O\\'Brien\\\\spec.doc')\">"));
        } finally {
            // The delete post repeats the key followed by the same fields as the create.
            List<String> delete = new ArrayList<String>(Arrays.asList("Key", m.group(1)));
            delete.addAll(Arrays.asList(attr));
            c.post("ProjAdminTool_Ctl.jsp?Type=rwAttr&Action=Delete", delete.toArray(new String[0]));
        }
    }

    @Test
    public void anUnknownRequirementKeyShowsWhyItCannotBeOpened() throws Exception {
        Client c = session();
        Response r = c.get("ReqTabbedProp_Page.jsp?ReqKey=99999&Context=1");
        assertTrue(r.location, r.location.contains("Error_Page.jsp"));
        // the store's reason, which names the key, not a later error of the missing requirement
        String sError = c.follow(r).body;
        // The message must name the key and must not be the later error about the project.
        assertTrue(sError, sError.contains("99999") && !sError.contains("Could not get the project of the requirement."));
    }

    @Test
    public void aChangeOfAnOlderVersionIsRefused() throws Exception {
        Client c = session();
        String sName = unique("Versioned");
        int iKey = create(c, "201", sName);
        // Posting version 0 in place of the shown one makes the save stale. It must end in the
        // error page and leave the text as created.
        Response r = save(c, iKey, 1, "Text", "Late change.", "ReqVersionNumber", "0");
        assertTrue(r.location, r.location.contains("Error_Page.jsp"));
        assertEquals("Text of " + sName, value(fields(props(c, iKey, 1), "ReqTabbedMod"), "Text"));
    }

    @Test
    public void editsAnAttributeInThePopup() throws Exception {
        Client c = session();
        int iKey = create(c, "201", unique("Popup"));
        // The package page is opened first, so the popup is reached the way the package list
        // reaches it.
        c.get("ReqsPackageInMainFrame_Page.jsp?PkgKey=101");
        Response popup = c.get("EditAttrPopup_Page.jsp?ReqKey=" + iKey + "&AttrKey=214&PkgKey=101");
        // The popup answers 200 with a page rather than a redirect. The cost on the properties
        // page must then read 99.
        Response r = submit(c, popup, "EditAttrPopup", "214", "99", "RevReason", "Cost raised");
        assertEquals(r.body, 200, r.status);
        assertEquals("99", value(fields(props(c, iKey, 1), "ReqTabbedMod"), "214"));
    }

    // ------------------------------------------------------------ traces

    @Test
    public void addsAndRemovesTracesAndClearsASuspectTrace() throws Exception {
        Client c = session();
        int iA = create(c, "201", unique("Traced"));
        int iB = create(c, "202", unique("Target"));
        int iC = create(c, "202", unique("Source"));
        String sB = tagOf(props(c, iB, 1), "UC");
        String sC = tagOf(props(c, iC, 1), "UC");
        // Traces are added by tag, to B and from C. Posting null for isNewTraceFromSuspect leaves
        // that box out of the post, and the assertions expect a Tts_ field for B but no Tfs_ field
        // for C.
        save(c, iA, 4, "Add_Trace_To", sB, "Add_Trace_From", sC, "isNewTraceFromSuspect", null);
        Map<String, List<String>> f = fields(props(c, iA, 4), "ReqTabbedMod");
        assertNotNull(f.get("Tt_" + iB));
        assertNotNull(f.get("Tts_" + iB));
        assertNotNull(f.get("Tf_" + iC));
        assertNull(f.get("Tfs_" + iC));

        // Leaving both boxes out of the post unchecks them. The trace to B stays without its Tts_
        // field, while the trace from C goes.
        save(c, iA, 4, "Tts_" + iB, null, "Tf_" + iC, null);
        f = fields(props(c, iA, 4), "ReqTabbedMod");
        assertNotNull(f.get("Tt_" + iB));
        assertNull(f.get("Tts_" + iB));
        assertNull(f.get("Tf_" + iC));
    }

    @Test
    public void aTraceToAnUnknownTagIsRefused() throws Exception {
        Client c = session();
        int iA = create(c, "201", unique("Lonely"));
        // The tag UC99999 is refused, and afterwards no Tt_ field exists, so no partial trace was
        // stored.
        Response r = save(c, iA, 4, "Add_Trace_To", "UC99999");
        assertTrue(r.location, r.location.contains("Error_Page.jsp"));
        for (String sField : fields(props(c, iA, 4), "ReqTabbedMod").keySet()) {
            assertFalse(sField, sField.startsWith("Tt_"));
        }
    }

    @Test
    public void editsATraceInThePopupOfATraceMatrix() throws Exception {
        Client c = session();
        int iRow = create(c, "201", unique("Row"));
        int iCol = create(c, "202", unique("Column"));
        // Creates a matrix view (ViewType=2) with type 201 as rows and 202 as columns. The popup
        // below is opened afterwards in the same session and gets only the two keys.
        c.follow(c.get("ReqsViewCreate_Ctl.jsp?ViewType=2&RowReqType=201&ColReqType=202"));
        Response popup = c.get("EditTracePopup_Page.jsp?RowKey=" + iRow + "&ColKey=" + iCol);
        // Trace value 4 with suspect checked must appear on the row's trace tab as a trace to the
        // column, with its Tts_ box.
        Response r = submit(c, popup, "EditTracePopup", "trace", "4", "suspect", "on");
        assertEquals(r.body, 200, r.status);
        Map<String, List<String>> f = fields(props(c, iRow, 4), "ReqTabbedMod");
        assertNotNull(f.get("Tt_" + iCol));
        assertNotNull(f.get("Tts_" + iCol));
    }

    @Test
    public void theTracePopupMarksTheLinkToTheParentColumnSuspect() throws Exception {
        Client c = session();
        int iTop = create(c, "201", unique("Top"));
        int iCol = createChild(c, iTop, unique("Middle"));
        // Builds a chain Top, Middle, Bottom. The matrix below puts type 201 on both axes, so the
        // row can be the grandchild and the column its parent.
        int iRow = createChild(c, iCol, unique("Bottom"));
        c.follow(c.get("ReqsViewCreate_Ctl.jsp?ViewType=2&RowReqType=201&ColReqType=201"));
        Response popup = c.get("EditTracePopup_Page.jsp?RowKey=" + iRow + "&ColKey=" + iCol);
        // Only suspect is changed. Middle's hierarchy must then show Bottom suspect, while Top's
        // link to Middle must stay unmarked.
        Response r = submit(c, popup, "EditTracePopup", "suspect", "on");
        assertEquals(r.body, 200, r.status);
        assertNotNull(fields(props(c, iCol, 5), "ReqTabbedMod").get("SuspectCheckbox-" + iRow));
        assertNull(fields(props(c, iTop, 5), "ReqTabbedMod").get("SuspectCheckbox-" + iCol));
    }

    // ------------------------------------------------------------ hierarchy and type

    @Test
    public void theHierarchyTabMarksAChildSuspect() throws Exception {
        Client c = session();
        int iParent = create(c, "201", unique("Watched"));
        int iChild = createChild(c, iParent, unique("Watcher"));
        // Not suspect right after creation.
        assertNull(fields(props(c, iParent, 5), "ReqTabbedMod").get("SuspectCheckbox-" + iChild));
        // Checking the box on the parent's hierarchy tab marks the child.
        save(c, iParent, 5, "SuspectCheckbox-" + iChild, "on");
        assertNotNull(fields(props(c, iParent, 5), "ReqTabbedMod").get("SuspectCheckbox-" + iChild));
    }

    @Test
    public void makesARequirementTheChildOfAnotherAndChangesItsType() throws Exception {
        Client c = session();
        int iParent = create(c, "201", unique("Whole"));
        int iChild = create(c, "201", unique("Part"));
        String sParent = tagOf(props(c, iParent, 1), "FEAT");
        // ParentChoice 3 together with NewParentTag sets the parent by tag.
        save(c, iChild, 5, "ParentChoice", "3", "NewParentTag", sParent);
        assertTrue(props(c, iChild, 5).body.contains(">" + sParent + "<"));

        Response page = c.get("ReqChangeType_Page.jsp?ReqKey=" + iChild);
        // After the type changes to 202, the redirect goes back to the properties page at Context
        // 1, and the tag then starts with UC.
        Response changed = submit(c, page, "ReqChangeType", "lstReqTypes", "202");
        assertTrue(changed.location, changed.location.endsWith("ReqTabbedProp_Page.jsp?ReqKey=" + iChild + "&Context=1"));
        c.follow(changed);
        assertTrue(tagOf(props(c, iChild, 1), "UC").startsWith("UC"));
    }

    @Test
    public void theTypePageWithoutARequirementShowsTheError() throws Exception {
        Client c = session();
        Response r = c.get("ReqChangeType_Page.jsp");
        // Without ReqKey, the page redirects to the error page with its own message.
        assertTrue(r.body, r.status == 302 && r.location.contains("Error_Page.jsp"));
        assertTrue(c.follow(r).body.contains("No requirement is selected"));
    }

    @Test
    public void theHierarchyPageChangesTheParent() throws Exception {
        Client c = session();
        int iParent = create(c, "201", unique("Upper"));
        int iChild = create(c, "201", unique("Lower"));
        String sParent = tagOf(props(c, iParent, 1), "FEAT");
        // ReqHieMod_Page.jsp takes no key, so the child's hierarchy tab is opened first. The
        // redirect then ends with the child's key and no Context.
        props(c, iChild, 5);
        Response r = submit(c, c.get("ReqHieMod_Page.jsp"), "ReqHieMod", "ParentChoice", "3", "NewParentTag", sParent);
        assertTrue(r.location, r.location.endsWith("ReqTabbedProp_Page.jsp?ReqKey=" + iChild));
        assertTrue(props(c, iChild, 5).body.contains(">" + sParent + "<"));
    }

    @Test
    public void anUnknownParentTagIsRefused() throws Exception {
        Client c = session();
        int iKey = create(c, "201", unique("Orphan"));
        // The tag FEAT99999 is refused, and ParentChoice is expected to stay at 2, so the
        // hierarchy is unchanged.
        Response r = save(c, iKey, 5, "ParentChoice", "3", "NewParentTag", "FEAT99999");
        assertTrue(r.location, r.location.contains("Error_Page.jsp"));
        assertEquals("2", value(fields(props(c, iKey, 5), "ReqTabbedMod"), "ParentChoice"));
    }

    // ------------------------------------------------------------ display properties

    @Test
    public void displayPropertiesChooseTheTabsShown() throws Exception {
        Client c = session();
        int iKey = create(c, "201", unique("Shown"));
        // Each loadProjOptions value names a tab to show. With Attributes alone, attribute 214 is
        // present while the revision and trace fields are absent. The second post, with Revisions
        // and Traceability, reverses that.
        c.post("ReqDisplayProperties_Ctl.jsp", "loadProjOptions", "Attributes");
        Map<String, List<String>> f = fields(props(c, iKey, 1), "ReqTabbedMod");
        assertNotNull(f.get("214"));
        assertNull(f.get("RevLabel"));
        assertNull(f.get("Add_Trace_To"));
        c.post("ReqDisplayProperties_Ctl.jsp", "loadProjOptions", "Revisions", "loadProjOptions", "Traceability");
        f = fields(props(c, iKey, 1), "ReqTabbedMod");
        assertNull(f.get("214"));
        assertNotNull(f.get("RevLabel"));
        assertNotNull(f.get("Add_Trace_To"));
    }

    // ------------------------------------------------------------ delete

    @Test
    public void deletesARequirement() throws Exception {
        Client c = session();
        int iKey = create(c, "201", unique("Doomed"));
        // The delete page for one requirement is opened with Context 9.
        Response page = c.get("ReqDelete_Page.jsp?ReqKey=" + iKey + "&Context=9");
        // fields drops submit buttons, so the first button's value is posted back as SUBMIT.
        submit(c, page, "DelReq", "SUBMIT", buttons(page, "DelReq").get(0));
        assertTrue(isGone(c, iKey));
    }

    @Test
    public void deletesSeveralRequirementsAfterTheConfirmation() throws Exception {
        Client c = session();
        int iLone = create(c, "201", unique("Lone"));
        int iParent = create(c, "201", unique("Family"));
        Response childForm = c.follow(submit(c, c.get("ReqsCreate_Page.jsp?ParentKey=" + iParent), "ReqsCreate"));
        int iChild = keyOf(submit(c, childForm, "ReqTabbedMod", "Context", "1", "Name", unique("Kid"), "Text", "A kid."));
        String sLone = tagOf(props(c, iLone, 1), "FEAT");
        String sParent = tagOf(props(c, iParent, 1), "FEAT");

        // The confirmation page is posted directly, with keys, tags and a label list of
        // key,'tag',false items joined by &. For example, keys 7 and 8 with tags FEAT3 and FEAT4
        // give "7,'FEAT3',false&8,'FEAT4',false".
        Response confirm = c.post("ReqsMultiDelete_Confirmation.jsp", "RequirementKeys", iLone + "," + iParent, "RequirementTags",
                sLone + "," + sParent, "PkgKey", "101", "RequirementAllLabelsInfoTags",
                iLone + ",'" + sLone + "',false&" + iParent + ",'" + sParent + "',false");
        // After confirming, the lone requirement is gone, while the parent remains because it has
        // a child.
        Response r = submit(c, confirm, "DelReq", "SUBMIT", buttons(confirm, "DelReq").get(0));
        assertTrue(isGone(c, iLone));
        assertFalse(isGone(c, iParent));

        // the parent has a child: the page that asks what becomes of the children is posted to
        List<String> pairs = new ArrayList<String>();
        // The reply builds its next form in script. Each match takes the name from
        // setAttribute("name", …), skips one statement, and takes the value from the following
        // currentElement setAttribute("value", …), keeping page order.
        Matcher m = Pattern.compile("setAttribute\\(\"name\", \"(\\w+)\"\\);[^;]*;\\s*currentElement\\d*\\.setAttribute\\(\"value\", \"([^\"]*)\"\\)")
                .matcher(r.body);
        while (m.find()) {
            pairs.add(m.group(1));
            pairs.add(m.group(2));
        }
        // The built form must go to ReqsMultiDelete_Page.jsp and carry ReqKey; it is then posted
        // as built.
        assertTrue(r.body, r.body.contains("ReqsMultiDelete_Page.jsp") && pairs.contains("ReqKey"));
        Response children = c.post("ReqsMultiDelete_Page.jsp", pairs.toArray(new String[0]));
        // DeleteChoice All removes the parent together with its child.
        submit(c, children, "DelReq", "DeleteChoice", "All", "SUBMIT", buttons(children, "DelReq").get(0));
        assertTrue(isGone(c, iParent));
        assertTrue(isGone(c, iChild));
    }

    @Test
    public void deletingARequirementWithSelectedGrandchildrenStillDeletesTheSelectionAfterThem() throws Exception {
        Client c = session();
        int iParent = create(c, "201", unique("Clan"));
        int iMiddle = createChild(c, iParent, unique("Middle"));
        int iFirst = createChild(c, iMiddle, unique("Elder"));
        int iSecond = createChild(c, iMiddle, unique("Younger"));
        int iLast = create(c, "201", unique("Last"));
        // Selects the top requirement, whose child has two children, both grandchildren, and an
        // unrelated requirement listed last.
        int[] keys = {iParent, iFirst, iSecond, iLast};
        String sKeys = "", sTags = "", sLabels = "";
        for (int iKey : keys) {
            // Child tags carry dotted numbers, so the prefix allows digits and dots before the
            // final digits.
            String sTag = tagOf(props(c, iKey, 1), "FEAT[\\d.]*?");
            sKeys += (sKeys.isEmpty() ? "" : ",") + iKey;
            sTags += (sTags.isEmpty() ? "" : ",") + sTag;
            // Builds the same three strings as the previous test, for four keys.
            sLabels += (sLabels.isEmpty() ? "" : "&") + iKey + ",'" + sTag + "',false";
        }
        Response confirm = c.post("ReqsMultiDelete_Confirmation.jsp", "RequirementKeys", sKeys, "RequirementTags", sTags, "PkgKey", "101",
                "RequirementAllLabelsInfoTags", sLabels);
        submit(c, confirm, "DelReq", "SUBMIT", buttons(confirm, "DelReq").get(0));
        // The requirement after the grandchildren must still be deleted, while the top one waits
        // for the question about its children.
        assertTrue(isGone(c, iLast));
        assertFalse(isGone(c, iParent));
    }

    // ------------------------------------------------------------ change requests

    @Test
    public void theChangeRequestOfARequirementWithoutOneIsReportedMissing() throws Exception {
        Client c = session();
        // The CQ handler gets no key, so the new requirement is opened first to make it the
        // current one.
        props(c, create(c, "201", unique("Unlinked")), 1);
        // Context 2 together with a user and password; the reply is a 200 page with the message,
        // not a redirect.
        Response r = c.post("CQIntHandler_Ctl.jsp", "Context", "2", "txtCQUID", "cquser", "txtCQPWD", "cqpass");
        assertEquals(r.body, 200, r.status);
        assertTrue(r.body, r.body.contains("The requirement has no linked CQ record."));
    }

    // ------------------------------------------------------------ requirement browser

    @Test
    public void theRequirementBrowserFindsRequirementsByText() throws Exception {
        Client c = session();
        // The clock makes the word unique. It is searched in lower case, so the match must ignore
        // case.
        String sWord = "Browse" + System.nanoTime();
        // Type 203 gives a SUPL tag; the word appears in the name and in the default text.
        int iKey = create(c, "203", "Find " + sWord);
        String sTag = tagOf(props(c, iKey, 1), "SUPL");
        Response page = c.get("ReqBrowser.jsp");
        Response r = submit(c, page, "ReqSearchData", "TextSearchInput", sWord.toLowerCase());
        assertTrue(r.body, r.body.contains(sTag));
    }

    // ------------------------------------------------------------ resources

    @Test
    public void storesAnImageAsAResourceAndFetchesItBack() throws Exception {
        Client c = session();
        // ASCII bytes with a clock suffix, so the fetched body proves it is this upload.
        byte[] image = ("GIF89a" + System.nanoTime()).getBytes(StandardCharsets.US_ASCII);
        // A multipart post with the file under "file" and its name also sent as a plain field.
        Response r = c.postFile("Servlet/ResourceHandler/Resource", "file", "dot.gif", image, "filename", "dot.gif");
        // The stored address comes back inside a textarea. The /ReqWeb/ prefix is dropped, and the
        // rest is requested as a relative path like the other pages here.
        Matcher m = Pattern.compile("<textarea>/ReqWeb/(.*)</textarea>").matcher(r.body);
        assertTrue(r.body, m.find());
        // HTML-unescaped first, then the braces are percent-encoded, since raw { and } are not
        // allowed in a URI.
        String sURL = unescape(m.group(1)).replace("{", "%7B").replace("}", "%7D");
        assertTrue(sURL, sURL.startsWith("Servlet/ResourceHandler/Resource/dot.gif?"));
        Response got = c.get(sURL);
        assertEquals(200, got.status);
        // Turning the body back into US-ASCII bytes gives the exact upload, because every byte
        // sent is ASCII.
        assertArrayEquals(image, got.body.getBytes(StandardCharsets.US_ASCII));
    }

    @Test
    public void aResourceInsertedInTheEditorIsFetchedBackAtTheURLItGot() throws Exception {
        Client c = session();
        byte[] image = ("PNG" + System.nanoTime()).getBytes(StandardCharsets.US_ASCII);
        Response r = c.postFile("dojo090_extensions/dijit/extensions/templates/insertresource_ctl.jsp", "file", "inserted.png", image);
        // Group 1 is the path to request, and group 2 the file's path under the resource store.
        Matcher m = Pattern.compile("<textarea>/ReqWeb/(ResourceHandler/Resource/(.*))</textarea>").matcher(r.body);
        assertTrue(r.body, m.find());
        Response got = c.get(m.group(1));
        // stored beside the sample project's file
        File stored = new File("stubs/sample/OrderSystem/resources", m.group(2));
        // Deleted right after the fetch and before the assertions, so a failing assertion still
        // leaves no file. File.delete on the folder succeeds only once it is empty, so other
        // stored resources keep it in place.
        stored.delete();
        stored.getParentFile().delete();
        assertEquals(200, got.status);
        assertArrayEquals(image, got.body.getBytes(StandardCharsets.US_ASCII));
    }
}
