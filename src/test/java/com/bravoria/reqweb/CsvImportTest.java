/*
 * Drives the CSV import wizard over HTTP on a logged-in session, step by step as a browser would.
 * The steps are upload, requirement type, column match, conflict choice, preview, the destination
 * when creating, status commit and summary. toConflictChoice and commit chain these steps,
 * checking each redirect or page body before the next post, because the server-side wizard state
 * advances only in that order. After a commit, keyOf finds the requirement in a sample view and
 * props reads its fields back, so each test checks what was actually stored. Unique names keep
 * tests apart from each other and from earlier runs.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.bravoria.reqweb.test.WebTestBase;

/**
 * The CSV import wizard: upload, requirement type, column match, conflict choice, preview,
 * destination, status and summary. Imports Feature requirements (type 201: 210 Priority list
 * 211 High, 212 Medium default, 213 Low; 214 Cost; 215 Owner) into package 101 Features.
 */
public class CsvImportTest extends WebTestBase {

    /**
     * A summary row holds the tag named for the file row, then a cell whose last word is the
     * resulting tag (FEAT followed by digits and dots). The word before that tag is not captured.
     */
    private static final Pattern SUMMARY_ROW = Pattern.compile("<tr><td>([^<]*)</td><td>\\S+ (FEAT[\\d.]+)</td></tr>");
    /**
     * The src of the view frame names the attribute, matrix or tree page that lists the rows.
     */
    private static final Pattern VIEW_PAGE = Pattern.compile("src=\"(ReqsView(?:Attr|Matrix|Tree)_Page\\.jsp[^\"]*)\"");

    /** A name no other test uses. */
    private static String unique(String a_sWord) {
        // The clock suffix makes names differ between runs, so a lookup by name cannot hit a
        // requirement left by an earlier run.
        return a_sWord + " " + System.nanoTime();
    }

    /** A session behind the licence that has shown the home page. */
    private static Client session() throws Exception {
        Client c = loginBehindLicence();
        c.get("ProjInfo_Page.jsp");
        return c;
    }

    /** Opens the wizard on package 101 and uploads the file; returns the upload's answer. */
    private static Response upload(Client c, String a_sFileName, String a_sContent) throws Exception {
        // The wizard page for package 101 must answer 200 before the file is posted.
        assertEquals(200, c.get("CSVImport_Page.jsp?PkgKey=101").status);
        return c.postFile("CSVImport_Ctl.jsp", "CSVfile", a_sFileName, a_sContent.getBytes(StandardCharsets.UTF_8));
    }

    /** Uploads the file, chooses Feature, accepts the column match and answers the conflict page (a_sBox: its check box). */
    private static Response toConflictChoice(Client c, String a_sContent, String a_sChoice, String... a_sBox) throws Exception {
        Response r = upload(c, "requirements.csv", a_sContent);
        // A good upload redirects to the type page; on failure the page body becomes the assertion
        // message.
        assertEquals(r.body, "CSVImport_ReqType_Page.jsp", r.location);
        Response type = c.follow(r);
        // Feature is expected to be preselected before it is posted as the choice.
        assertTrue(type.body, type.body.contains("<OPTION VALUE=\"201\" SELECTED>"));
        Response match = c.follow(c.post("CSVImport_ReqType_Ctl.jsp", "reqTypeChoice", "201"));
        // Header names equal to attribute names are matched automatically, e.g. Priority to
        // Priority.
        assertTrue(match.body, match.body.contains("<tr><td>Priority</td><td>Priority</td>"));
        Response conflict = c.follow(c.post("CSVImport_Match_Ctl.jsp"));
        // The conflict page must offer the chosen option; the check box value is posted only when
        // one is given.
        assertTrue(conflict.body, conflict.body.contains("VALUE=\"" + a_sChoice + "\""));
        return c.post("CSVImport_Conflict_Ctl.jsp", a_sBox.length > 0 ? new String[] {"conflictResolutionChoice", a_sChoice,
                "conflictResolutionCheckbox", a_sBox[0]} : new String[] {"conflictResolutionChoice", a_sChoice});
    }

    /**
     * From the preview on: destination (when creating), status, the commit of rows 1..n in file
     * order as the status page's script sends them, and the summary. Returns the summary's rows:
     * tag in the file to the tag of the created or updated requirement.
     */
    private static Map<String, String> commit(Client c, int a_iRows, boolean a_bCreate) throws Exception {
        Response r = c.follow(c.post("CSVImport_Preview_Ctl.jsp"));
        // Only creating passes through the destination page; updating goes from the preview
        // straight to the status page.
        if (a_bCreate) {
            assertTrue(r.body, r.body.contains("action=\"CSVImport_Destination_Ctl.jsp\""));
            r = c.follow(c.post("CSVImport_Destination_Ctl.jsp", "destinationChoice", "destinationCurrentDatabase"));
        }
        assertTrue(r.body, r.body.contains("action=\"CSVImport_Status_Ctl.jsp\""));
        // csvCommit=yes starts the commit. The GET then sends every row index, as the status
        // page's script does; for 2 rows that is ?reqIndex=1&reqIndex=2. csvCommit=no leads on to
        // the summary.
        c.follow(c.post("CSVImport_Status_Ctl.jsp", "csvCommit", "yes"));
        StringBuilder sQuery = new StringBuilder("CSVImport_Status_Ctl.jsp");
        for (int i = 1; i <= a_iRows; i++) {
            sQuery.append(i == 1 ? '?' : '&').append("reqIndex=").append(i);
        }
        assertEquals(200, c.get(sQuery.toString()).status);
        Response summary = c.follow(c.post("CSVImport_Status_Ctl.jsp", "csvCommit", "no"));
        Map<String, String> rows = new LinkedHashMap<String, String>();
        Matcher m = SUMMARY_ROW.matcher(summary.body);
        while (m.find()) {
            rows.put(m.group(1), m.group(2));
        }
        // Finishing the summary returns to the package page after creating and to the home page
        // after updating.
        assertEquals(a_bCreate ? "PkgMod_Page.jsp?PkgKey=101" : "ProjInfo_Page.jsp", c.post("CSVImport_Summary_Ctl.jsp").location);
        return rows;
    }

    /** The key of the requirement with the tag, from the sample view of the Features package, page by page. */
    private static int keyOf(Client c, String a_sTag) throws Exception {
        // A view row is a <keyN> marker followed by a link whose text is the tag.
        Pattern row = Pattern.compile("<key(\\d+)><a [^>]*>([^<]*)</a>");
        String sFirstOfPage = null;
        // Each frame request starts at ViewPosRow iPos and advances by the rows it listed; with 20
        // rows a page, that gives 1, 21, 41. A page starting with the previous page's first key
        // means the view ended without the tag, and an empty page fails too.
        for (int iPos = 1; ; ) {
            Response frame = c.follow(c.get("ReqsView_Frame.jsp?ViewKey=130&ViewPosRow=" + iPos));
            Matcher m = VIEW_PAGE.matcher(frame.body);
            assertTrue(frame.body, m.find());
            m = row.matcher(c.get(m.group(1)).body);
            int iRows = 0;
            while (m.find()) {
                if (iRows++ == 0) {
                    assertTrue(a_sTag + " not in the view", !m.group(1).equals(sFirstOfPage));
                    sFirstOfPage = m.group(1);
                }
                if (m.group(2).equals(a_sTag)) {
                    return Integer.parseInt(m.group(1));
                }
            }
            assertTrue(a_sTag + " not in the view", iRows > 0);
            iPos += iRows;
        }
    }

    /** The requirement's properties: Name, Text and the attributes by key (list: selected item key). */
    private static Map<String, String> props(Client c, int a_iKey) throws Exception {
        String s = c.get("ReqTabbedProp_Page.jsp?ReqKey=" + a_iKey + "&Context=1").body;
        Map<String, String> f = new LinkedHashMap<String, String>();
        // Matches text inputs named Name or an attribute key; a later match of the same name
        // replaces an earlier one.
        Matcher m = Pattern.compile("<INPUT TYPE =\"TEXT\" NAME=\"(Name|\\d+)\"[^>]*VALUE=\"([^\"]*)\"").matcher(s);
        while (m.find()) {
            f.put(m.group(1), m.group(2));
        }
        m = Pattern.compile("<TEXTAREA NAME=\"(Text|\\d+)\"[^>]*>([^<]*)").matcher(s);
        while (m.find()) {
            f.put(m.group(1), m.group(2).trim());
        }
        // For a list attribute, the key of its SELECTED option is stored under the attribute key.
        m = Pattern.compile("(?s)<SELECT NAME=\"(\\d+)\".*?<OPTION VALUE=\"(\\d+)\" SELECTED>").matcher(s);
        while (m.find()) {
            f.put(m.group(1), m.group(2));
        }
        return f;
    }

    /** The message of an error page. */
    private static String error(Response a_oErrorPage) {
        // Returns the first error cell of the page, trimmed, and fails when the page has none.
        Matcher m = Pattern.compile("(?s)<td align=\"center\" class=\"error\">(.*?)</td>").matcher(a_oErrorPage.body);
        assertTrue(a_oErrorPage.body, m.find());
        return m.group(1).trim();
    }

    @Test
    public void importsTheRowsOfAFileAsNewRequirementsWithTheirAttributeValues() throws Exception {
        // The quoted Text field with a comma must arrive as one value. The summary names the
        // created rows FEATnew1 and FEATnew2, in file order. List attributes are checked by item
        // key: High 211, Low 213.
        Client c = session();
        String sOne = unique("Gift cards");
        String sTwo = unique("Order history");
        String sCsv = "Feature Tag,Text,Name,Priority,Cost,Owner\n"
                + "FEAT1,\"Customers pay with gift cards, also in part.\"," + sOne + ",High,12,carol\n"
                + "FEAT2,Customers see their past orders.," + sTwo + ",Low,7,dave\n";
        Response preview = c.follow(toConflictChoice(c, sCsv, "conflictResolutionCreate"));
        assertTrue(preview.body, preview.body.contains("<td>" + sOne + "</td><td>High</td><td>12</td><td>carol</td>"));
        Map<String, String> rows = commit(c, 2, true);
        assertEquals(rows.toString(), 2, rows.size());
        Map<String, String> one = props(c, keyOf(c, rows.get("FEATnew1")));
        assertEquals(sOne, one.get("Name"));
        assertEquals("Customers pay with gift cards, also in part.", one.get("Text"));
        assertEquals("211", one.get("210"));
        assertEquals("12", one.get("214"));
        assertEquals("carol", one.get("215"));
        Map<String, String> two = props(c, keyOf(c, rows.get("FEATnew2")));
        assertEquals(sTwo, two.get("Name"));
        assertEquals("213", two.get("210"));
        assertEquals("dave", two.get("215"));
    }

    @Test
    public void aValueThatIsNoItemOfAListAttributeGoesThroughTheErrorPageAndGetsTheDefault() throws Exception {
        // Urgent is no item of Priority, so the conflict post leads to the error page. That page
        // shows the value and the default Medium, then sends the browser back to the preview, and
        // the stored item is Medium's key 212.
        Client c = session();
        String sName = unique("Wish list");
        Response r = toConflictChoice(c, "Feature Tag,Text,Name,Priority\nFEAT1,Customers keep a wish list.," + sName + ",Urgent\n",
                "conflictResolutionCreate");
        assertEquals("CSVImport_AttrError_Page.jsp", r.location);
        Response errors = c.follow(r);
        assertTrue(errors.body, errors.body.contains("Urgent") && errors.body.contains("Medium"));
        assertTrue(errors.body.contains("window.location='CSVImport_Preview_Page.jsp'"));
        assertEquals(200, c.get("CSVImport_Preview_Page.jsp").status);
        Map<String, String> rows = commit(c, 1, true);
        Map<String, String> f = props(c, keyOf(c, rows.get("FEATnew1")));
        assertEquals(sName, f.get("Name"));
        assertEquals("212", f.get("210"));
    }

    @Test
    public void aRowWithTheTagOfAnExistingRequirementUpdatesItWhenChosenOnTheConflictPage() throws Exception {
        // A first import creates the requirement, and a second one in update mode names its tag
        // and a tag absent from the project. Only the existing one is updated: Name and Text keep
        // their values, while Priority and Owner change.
        Client c = session();
        String sName = unique("Coupons");
        c.follow(toConflictChoice(c, "Feature Tag,Text,Name,Priority,Owner\nFEAT1,Customers redeem coupons.," + sName + ",High,carol\n",
                "conflictResolutionCreate"));
        String sTag = commit(c, 1, true).get("FEATnew1");
        int iKey = keyOf(c, sTag);

        // A tag made from the clock, which the project is not expected to have.
        String sMissing = "FEAT9" + (System.nanoTime() % 100000000);
        Response preview = c.follow(toConflictChoice(c, "Feature Tag,Text,Priority,Owner\n" + sTag + ",Ignored text,Low,erin\n"
                + sMissing + ",Not in the project,Low,frank\n", "conflictResolutionUpdate"));
        assertTrue(preview.body, preview.body.contains("<td>" + sTag + "</td>"));
        Map<String, String> rows = commit(c, 2, false);
        assertEquals(sTag, rows.get(sTag));
        assertFalse(rows.toString(), rows.containsKey(sMissing));
        Map<String, String> f = props(c, iKey);
        assertEquals(sName, f.get("Name"));
        assertEquals("Customers redeem coupons.", f.get("Text"));
        assertEquals("213", f.get("210"));
        assertEquals("erin", f.get("215"));
    }

    @Test
    public void aChildRowIsCreatedUnderItsParentsTagAndUpdatedWhenImportedAgain() throws Exception {
        // The child tag parent.1 is imported twice in update mode with the check box on. The first
        // pass creates it under the parent, the second updates its name, and both summaries report
        // the same tag.
        Client c = session();
        c.follow(toConflictChoice(c, "Feature Tag,Text,Name,Priority\nFEAT1,Customers rate products.," + unique("Ratings") + ",Low\n",
                "conflictResolutionCreate"));
        String sParent = commit(c, 1, true).get("FEATnew1");
        keyOf(c, sParent);
        String sChild = sParent + ".1";
        for (String sName : new String[] {unique("Stars"), unique("Reviews")}) {
            c.follow(toConflictChoice(c, "Feature Tag,Text,Name,Priority\n" + sChild + ",Customers give stars.," + sName + ",Low\n",
                    "conflictResolutionUpdate", "on"));
            assertEquals(sChild, commit(c, 1, false).get(sChild));
            assertEquals(sName, props(c, keyOf(c, sChild)).get("Name"));
        }
    }

    @Test
    public void aTagWhoseFirstSegmentIsZeroIsImportedWithoutThatSegment() throws Exception {
        // FEAT0.5 goes on to the preview without an error page and is created as FEATnew5, without
        // the zero segment.
        Client c = session();
        String sName = unique("Cards");
        Response r = toConflictChoice(c, "Feature Tag,Text,Name,Priority\nFEAT0.5,Customers pay by card.," + sName + ",Low\n",
                "conflictResolutionCreate");
        assertEquals(r.body, "CSVImport_Preview_Page.jsp", r.location);
        assertEquals(sName, props(c, keyOf(c, commit(c, 1, true).get("FEATnew5"))).get("Name"));
    }

    @Test
    public void anEmptyOrMalformedFileIsRefusedOnTheFirstPage() throws Exception {
        // An empty file, a one-column file and a file without a tag heading are each sent back to
        // the first page with an error status. The empty file gets its own message; the other two
        // share one.
        Client c = session();
        Response empty = c.follow(upload(c, "empty.csv", ""));
        Response oneColumn = c.follow(upload(c, "list.csv", "Text\nCustomers pay.\n"));
        Response noHeading = c.follow(upload(c, "other.csv", "Key,Label\n1,Customers pay.\n"));
        for (Response r : new Response[] {empty, oneColumn, noHeading}) {
            assertTrue(r.body, r.body.contains("Status=&QUOT;error&QUOT;") && r.body.contains("forwardURL('CSVImport_Page.jsp')"));
        }
        assertFalse(error(empty).equals(error(oneColumn)));
        assertEquals(error(oneColumn), error(noHeading));
    }
}
