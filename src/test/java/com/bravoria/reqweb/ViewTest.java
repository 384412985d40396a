/*
 * Drives requirement views through their JSP pages as a browser would. A view is created with
 * ReqsViewCreate_Ctl or opened with ReqsView_Frame, the redirect is followed to the frame, and the
 * frame's inner view page is fetched from its src. The view being edited is held in the server
 * session, so each test keeps one Client and calls pages in order: a view is opened or created
 * before its properties page is read or posted. Property changes reuse the page's own form through
 * form, so a test names only the fields it alters. Rows are compared by the keys each page marks.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.bravoria.reqweb.test.WebTestBase;

/**
 * Views: attribute matrix, traceability matrix and tree, their properties, when-traced filters,
 * XML export and deletion, driven through the view pages. The sample project's Use Cases are
 * UC1-UC3 (keys 311-313, status Approved/Proposed/Proposed); FEAT1 (cost 40) traces to UC1 and
 * UC2, FEAT2 (cost 25) to UC1, UC1 to SUPL1.
 */
public class ViewTest extends WebTestBase {

    private static final Pattern ROW_KEY = Pattern.compile("<key(\\d+)>");
    /**
     * Matches the src of the frame's inner page for any of the three view kinds, keeping its query
     * string up to the closing quote.
     */
    private static final Pattern VIEW_PAGE = Pattern.compile("src=\"(ReqsView(?:Attr|Matrix|Tree)_Page\\.jsp[^\"]*)\"");
    /**
     * A closing </SELECT> is matched as a tag of its own so form knows when the options gathered
     * since the opening SELECT are complete. The tag name is captured as written and upper-cased
     * by form.
     */
    private static final Pattern FIELD = Pattern.compile("<(INPUT|SELECT|/SELECT|OPTION)\\b([^>]*)>", Pattern.CASE_INSENSITIVE);

    /** A session behind the licence that has shown the home page, as after a login. */
    private static Client viewer() throws Exception {
        Client c = loginBehindLicence();
        // Opening the project's home page after the login follows the order a browser takes before
        // any view page.
        c.get("ProjInfo_Page.jsp");
        return c;
    }

    /** Follows r to the view frame and returns the view page it shows. */
    private static Response viewPage(Client c, Response r) throws Exception {
        // Fails with the frame body if it holds no view page src. Fails again if the inner page
        // does not answer 200.
        Response frame = c.follow(r);
        Matcher m = VIEW_PAGE.matcher(frame.body);
        assertTrue(frame.body, m.find());
        Response page = c.get(m.group(1));
        assertEquals(page.body, 200, page.status);
        return page;
    }

    private static Response create(Client c, String type, String rowType, String colType) throws Exception {
        // ViewType selects the kind of view: the tests pair 1 with a row type only, 2 with row and
        // column types, and 3 with a row type, and check attribute matrix, trace matrix and trace
        // tree pages for them. An empty colType still sends ColReqType with no value.
        return c.get("ReqsViewCreate_Ctl.jsp?ViewType=" + type + "&RowReqType=" + rowType + "&ColReqType=" + colType);
    }

    /**
     * Collects every <keyN> marker in page order, so comparing two lists checks both the rows and
     * their order. A page without markers gives an empty list.
     */
    private static List<String> rows(Response attrPage) {
        List<String> keys = new ArrayList<String>();
        Matcher m = ROW_KEY.matcher(attrPage.body);
        while (m.find()) {
            keys.add(m.group(1));
        }
        return keys;
    }

    private static String attr(String tag, String name) {
        // Finds the double-quoted value of an attribute case-insensitively, with spaces allowed
        // around =. \b keeps a name such as NAME from matching inside a longer name ending in it.
        // A value without double quotes is not found and gives null, as a missing attribute does.
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(tag);
        return m.find() ? m.group(1) : null;
    }

    /**
     * The fields of the page's form as a browser posts them, with changes: name, value pairs; a
     * null value leaves the field out. A changed field takes the place of all its values.
     */
    private static String[] form(String html, String... changes) {
        List<String> fields = new ArrayList<String>();
        // select holds the name of the SELECT being read and is null outside one. options collects
        // value and selected pairs for it until the closing tag.
        String select = null;
        boolean multiple = false;
        List<String[]> options = new ArrayList<String[]>();
        Matcher m = FIELD.matcher(html);
        while (m.find()) {
            String tag = m.group(1).toUpperCase();
            String a = m.group(2);
            if (tag.equals("INPUT")) {
                // An INPUT without TYPE counts as text, as in HTML.
                String type = attr(a, "TYPE") == null ? "text" : attr(a, "TYPE").trim().toLowerCase();
                String name = attr(a, "NAME");
                String value = attr(a, "VALUE") == null ? "" : attr(a, "VALUE");
                // Unnamed inputs and buttons are left out, as a browser leaves them out. A button
                // the control needs, such as SubmitTracedFrom or EditRowQuery, is added through
                // changes.
                if (name == null || Arrays.asList("submit", "reset", "button", "image").contains(type)) {
                    continue;
                }
                // Checkboxes and radios count only when their tag holds the word CHECKED. (?s)
                // lets the match span line breaks inside the tag.
                if ((type.equals("checkbox") || type.equals("radio")) && !a.toUpperCase().matches("(?s).*\\bCHECKED\\b.*")) {
                    continue;
                }
                fields.add(name);
                // A checked box without VALUE posts "on", as browsers do. Any other field posts
                // its VALUE, or an empty string when it has none.
                fields.add(type.equals("checkbox") && attr(a, "VALUE") == null ? "on" : value);
            } else if (tag.equals("SELECT")) {
                select = attr(a, "NAME");
                // The word multiple anywhere in the tag text marks the select as multiple.
                multiple = a.toLowerCase().contains("multiple");
                // Clearing here keeps options of an earlier select out of this one.
                options.clear();
            } else if (tag.equals("OPTION") && select != null) {
                // SELECTED anywhere in the tag text marks the option as chosen; options outside a
                // named select are ignored.
                options.add(new String[] {attr(a, "VALUE"), String.valueOf(a.toUpperCase().contains("SELECTED"))});
            } else if (tag.equals("/SELECT") && select != null) {
                boolean any = false;
                for (String[] o : options) {
                    if (o[1].equals("true")) {
                        fields.add(select);
                        fields.add(o[0]);
                        any = true;
                    }
                }
                // With nothing chosen, a single select posts its first option as a browser does. A
                // multiple or empty select posts nothing. Options Low, High with none selected
                // give name=Low.
                if (!any && !multiple && !options.isEmpty()) {
                    fields.add(select);
                    fields.add(options.get(0)[0]);
                }
                // Later OPTION tags are ignored until the next SELECT.
                select = null;
            }
        }
        // changes is read as name, value pairs, so its length must be even. Each existing pair
        // with that name is removed, then the new pair is appended unless its value is null.
        // Fields a=1, b=2, a=3 with the change a=9 become b=2, a=9.
        for (int i = 0; i < changes.length; i += 2) {
            // Scanning from the end in steps of two means a removal never shifts a pair still to
            // be checked.
            for (int j = fields.size() - 2; j >= 0; j -= 2) {
                if (fields.get(j).equals(changes[i])) {
                    // Removing at j twice drops the name and then the value that moved into its
                    // place.
                    fields.remove(j);
                    fields.remove(j);
                }
            }
            if (changes[i + 1] != null) {
                fields.add(changes[i]);
                fields.add(changes[i + 1]);
            }
        }
        return fields.toArray(new String[0]);
    }

    /** Posts the session view's properties page with changes. */
    private static Response changeProperties(Client c, String... changes) throws Exception {
        // The page is read fresh on each call so the form carries the session view's current
        // settings. A non-200 answer fails before anything is posted.
        Response props = c.get("ReqsViewProps_Page.jsp");
        assertEquals(props.body, 200, props.status);
        return c.post("ReqsViewProps_Ctl.jsp", form(props.body, changes));
    }

    private static int savedKey(Response r) {
        // The key comes from the save's redirect; a Location containing ViewKey=57 gives 57.
        // String.valueOf turns a missing Location into the text null, so the assertion fails with
        // a message instead of a NullPointerException.
        Matcher m = Pattern.compile("ViewKey=(\\d+)").matcher(String.valueOf(r.location));
        assertTrue(String.valueOf(r.location), m.find());
        return Integer.parseInt(m.group(1));
    }

    private static boolean isError(Response r) {
        // Status is tested first, so the Location of a non-redirect is never read.
        return r.status == 302 && r.location.endsWith("Error_Page.jsp");
    }

    /**
     * Opening view 130 by its key loads it into the session before its rows are read. Rows 301 to
     * 304 must all be present, and Use Case 311 must be absent.
     */
    @Test
    public void sampleViewOpensWithTheRowsOfItsQuery() throws Exception {
        Client c = viewer();
        List<String> keys = rows(viewPage(c, c.get("ReqsView_Frame.jsp?ViewKey=130")));
        assertTrue(keys.toString(), keys.containsAll(Arrays.asList("301", "302", "303", "304")));
        assertFalse(keys.contains("311"));
    }

    @Test
    public void aValueSetFromTheMatrixComesBackInItsDateAndAuthorColumns() throws Exception {
        Client c = viewer();
        // Opening view 130 first makes it the session's view before the edit is posted.
        viewPage(c, c.get("ReqsView_Frame.jsp?ViewKey=130"));
        Response r = c.post("EditAttrPopup_Ctl.jsp?ReqKey=302&AttrKey=214", "214", "8", "RevReason", "from the matrix",
                "RequirementKeys", "302");
        // the sample view shows Date and Author: the answer names their columns for the page's script
        assertTrue(r.body, Pattern.compile("\\[\\d+,\"\\d{4}-\\d\\d-\\d\\d").matcher(r.body).find());
        // In the regex the backslash pair matches a literal backslash before the quote, the
        // escaped quote inside a string of the answer.
        assertTrue(r.body, Pattern.compile("\\[\\d+,\"<a href=\\\\\"UserMod_Page").matcher(r.body).find());
    }

    /**
     * Creates an attribute matrix of row type 202 and checks its first three rows in order. It
     * then saves the view under a fresh name into package 103. Reopening by the new key must give
     * the same rows, the view's menu must offer creating a type 202 requirement in that package,
     * and the properties page must show the saved name.
     */
    @Test
    public void attributeMatrixIsCreatedInAPackageAndOpened() throws Exception {
        Client c = viewer();
        Response page = viewPage(c, create(c, "1", "202", ""));
        assertEquals(Arrays.asList("311", "312", "313"), rows(page).subList(0, 3));
        assertFalse(rows(page).contains("301"));
        assertTrue(page.body.contains("{ name: \"Status\"}"));
        // a cell shows its value as it is (UC1's status)
        assertTrue(page.body.contains(",\"Approved\","));

        String name = "AM view " + System.nanoTime();
        // SaveAs stores a new view, and the Location of the answer carries its key, which savedKey
        // reads.
        Response saved = changeProperties(c, "OptSaveView", "SaveAs", "ViewNameSaveAs", name, "PackageID", "103");
        int key = savedKey(saved);
        assertTrue(key > 0);
        assertEquals(rows(page), rows(viewPage(c, c.get("ReqsView_Frame.jsp?ViewKey=" + key))));
        assertTrue(c.get("ReqsView_Menu.jsp?ViewKey=" + key).body.contains("ReqsCreate_Page.jsp?ReqTypeKey=202&PkgKey=103"));
        String props = c.get("ReqsViewProps_Page.jsp").body;
        assertTrue(props, props.contains("NAME=\"ViewName\" ID=\"ViewName\" VALUE=\"" + name + "\"") && !props.contains("Missing string"));
    }

    /**
     * With PageSize 2, ViewPosRow picks the first row shown, counting from 1. Row 1 gives the
     * first two rows of the unpaged list, and row 3 starts at its third.
     */
    @Test
    public void attributeMatrixPagesThroughItsRows() throws Exception {
        Client c = viewer();
        List<String> all = rows(viewPage(c, create(c, "1", "202", "")));
        // The Location of the Modify answer is reused as the frame URL, so it must already hold a
        // query string for &ViewPosRow to follow.
        String frame = changeProperties(c, "OptSaveView", "Modify", "PageSize", "2").location;
        List<String> first = rows(viewPage(c, c.get(frame + "&ViewPosRow=1")));
        List<String> second = rows(viewPage(c, c.get(frame + "&ViewPosRow=3")));
        assertEquals(all.subList(0, 2), first);
        assertEquals(all.get(2), second.get(0));
    }

    @Test
    public void changedColumnsFilterAndSortChangeTheRows() throws Exception {
        Client c = viewer();
        viewPage(c, create(c, "1", "202", ""));
        // sample Use Cases whose Status is Proposed, by name descending, without the Difficulty column
        changeProperties(c, "OptSaveView", "Modify", "Operator-20", "4", "Value-20", " an order", "Operator220", "5", "Value220", "221",
                "SortOrder-20", "2", "Show224", null);
        // Modify keeps the changes in the session view, so the frame opened without a ViewKey
        // shows them. The rows must then be exactly 312 and 313, in that order.
        Response page = viewPage(c, c.get("ReqsView_Frame.jsp"));
        assertEquals(Arrays.asList("312", "313"), rows(page));
        assertTrue(page.body.contains("{ name: \"Status\"}"));
        assertFalse(page.body.contains("{ name: \"Difficulty\"}"));
    }

    @Test
    public void whenTracedFilterSelectsByTheTracedRequirements() throws Exception {
        Client c = viewer();
        viewPage(c, create(c, "1", "202", ""));
        // Choosing the trace operator and type together with the SubmitTracedFrom button makes the
        // control redirect to the when-traced page instead of applying the change. That page's own
        // form is then posted with criteria whose field names combine the traced type and an
        // attribute key.
        Response toWhenTraced = changeProperties(c, "OptSaveView", "Modify", "Operator-101", "5", "TraceReqTypes-101", "201",
                "SubmitTracedFrom", "x");
        assertTrue(toWhenTraced.location, toWhenTraced.location.contains("ReqsViewWhenTraced_Page.jsp?TraceDir=2"));
        Response whenTraced = c.get(toWhenTraced.location);
        // traced from a Feature of bob's costing less than 30
        Response r = c.post("ReqsViewWhenTraced_Ctl.jsp", form(whenTraced.body, "PSKey_201_Operator214", "9", "PSKey_201_Value214", "30",
                "PSKey_201_Operator215", "11", "PSKey_201_Value215", "bob"));
        // FEAT1, cost 40, fails the bound of 30, and FEAT2, cost 25, traces only to UC1, so key
        // 311 is the single row.
        assertEquals(Arrays.asList("311"), rows(viewPage(c, r)));
    }

    @Test
    public void traceMatrixShowsTracesAndSetsAndClearsThem() throws Exception {
        Client c = viewer();
        // The trace matrix's parts are separate frames, each fetched on its own. Cell ids join the
        // row key and the column key.
        viewPage(c, create(c, "2", "201", "202"));
        assertTrue(c.get("TraceView_RowsFrame.jsp").body.contains("id=\"row_301\""));
        assertTrue(c.get("TraceView_ColumnsFrame.jsp").body.contains("id=\"col_313\""));
        assertTrue(c.get("TraceView_upperLeftCellFrame.jsp").body.contains("TMUpperLeftCell"));
        String cells = c.get("TraceView_RelationshipsFrame.jsp").body;
        assertTrue(cells.contains("id=\"301_311\" class=\"req_traceto_matrix_gif\""));
        assertTrue(cells.contains("id=\"304_313\" class=\"empty\""));

        // The hidden-frame control sets cell 304_313 with trace=4 and clears it with trace=0.
        // After each change the frame is reopened with refresh=true, and the reloaded
        // relationships frame must show the same class as the control's answer.
        assertTrue(c.get("TraceView_HiddenFrame_Ctl.jsp?needSubmit=1&trace=4&Cells=304_313").body
                .contains("id=\"304_313\" class=\"req_traceto_matrix_gif\""));
        viewPage(c, c.get("ReqsView_Frame.jsp?refresh=true"));
        assertTrue(c.get("TraceView_RelationshipsFrame.jsp").body.contains("id=\"304_313\" class=\"req_traceto_matrix_gif\""));

        assertTrue(c.get("TraceView_HiddenFrame_Ctl.jsp?needSubmit=1&trace=0&Cells=304_313").body
                .contains("id=\"304_313\" class=\"empty\""));
        viewPage(c, c.get("ReqsView_Frame.jsp?refresh=true"));
        assertTrue(c.get("TraceView_RelationshipsFrame.jsp").body.contains("id=\"304_313\" class=\"empty\""));
    }

    @Test
    public void traceMatrixRowQueryAndTraceDirectionChangeTheMatrix() throws Exception {
        Client c = viewer();
        viewPage(c, create(c, "2", "201", "202"));
        Response props = c.get("ReqsViewPropsTM_Page.jsp");
        // EditRowQuery sends the post to the row query page, and displayType from is set in the
        // same post. Posting the query page's form then redirects to the frame, which viewPage
        // follows.
        Response toQuery = c.post("ReqsViewPropsTM_Ctl.jsp", form(props.body, "OptSaveView", "Modify", "displayType", "from",
                "EditRowQuery", "x"));
        assertTrue(toQuery.location, toQuery.location.contains("ReqsViewPropsTMQuery_Page.jsp?cmd=EditRowQuery"));
        Response query = c.get(toQuery.location);
        // rows: Features of priority High
        viewPage(c, c.post("ReqsViewPropsTMQuery_Ctl.jsp", form(query.body, "Operator210", "5", "Value210", "211")));
        String rowsFrame = c.get("TraceView_RowsFrame.jsp").body;
        assertTrue(rowsFrame.contains("id=\"row_301\"") && rowsFrame.contains("id=\"row_302\""));
        assertFalse(rowsFrame.contains("id=\"row_303\""));
        // only traces from a column requirement are shown
        assertTrue(c.get("TraceView_RelationshipsFrame.jsp").body.contains("id=\"301_311\" class=\"empty\""));
    }

    @Test
    public void traceTreeShowsTheTracedRequirementsUnderEachRow() throws Exception {
        Client c = viewer();
        String page = viewPage(c, create(c, "3", "201", "")).body;
        assertTrue(page.contains("summary=\"Traceability Tree (traced out of)\""));
        // Tags become spaces and whitespace is collapsed, so the test searches plain text.
        String tree = page.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
        assertTrue(tree, tree.contains("FEAT1 Place orders online"));
        int feat1 = tree.indexOf("FEAT1");
        int feat2 = tree.indexOf("FEAT2");
        // UC1 and UC2 must come between FEAT1 and FEAT2, and UC1 again after FEAT2, matching
        // FEAT1's two traces and FEAT2's one.
        assertTrue(tree.indexOf("UC1", feat1) < feat2 && tree.indexOf("UC2", feat1) < feat2);
        assertTrue(tree.indexOf("UC1", feat2) > feat2);
        // a second level shows UC1's trace to SUPL1; the tree opened again starts at the first level
        assertFalse(tree.contains("SUPL1"));
        assertTrue(c.get("ReqsViewTree_Page.jsp?TraceDepthLevel=2").body.contains("SUPL1"));
        int key = savedKey(changeProperties(c, "OptSaveView", "SaveAs", "ViewNameSaveAs", "Tree " + System.nanoTime()));
        // Opening view 130 in between replaces the tree in the session, so the saved tree is
        // loaded again by its key.
        viewPage(c, c.get("ReqsView_Frame.jsp?ViewKey=130"));
        assertFalse(viewPage(c, c.get("ReqsView_Frame.jsp?ViewKey=" + key)).body.contains("SUPL1"));
    }

    @Test
    public void traceTreePageWithoutASessionViewSaysNoRequirementsMatch() throws Exception {
        // viewer() opens only the home page, so the session holds no view when the tree page is
        // asked for.
        Response page = viewer().get("ReqsViewTree_Page.jsp");
        assertEquals(page.body, 200, page.status);
        assertTrue(page.body, page.body.contains("No requirements match the criteria of the traceability tree."));
    }

    @Test
    public void viewIsExportedAsXml() throws Exception {
        Client c = viewer();
        List<String> keys = rows(viewPage(c, create(c, "1", "202", "")));
        Response xml = c.get("ReqsViewExportXML_Ctl.jsp");
        List<String> exported = new ArrayList<String>();
        // Keys of the obj elements with type 3, in document order, must equal the matrix rows,
        // order included.
        Matcher m = Pattern.compile("<obj type=\"3\" key=\"(\\d+)\"").matcher(xml.body);
        while (m.find()) {
            exported.add(m.group(1));
        }
        assertEquals(keys, exported);
    }

    @Test
    public void deletedViewCanNoLongerBeOpened() throws Exception {
        Client c = viewer();
        // The view is saved into package 101 and then deleted. The delete page must carry its key
        // in a value attribute, the control must redirect to package 101, and opening the key
        // afterwards must redirect to the error page.
        viewPage(c, create(c, "1", "203", ""));
        int key = savedKey(changeProperties(c, "OptSaveView", "SaveAs", "ViewNameSaveAs", "Doomed " + System.nanoTime(),
                "PackageID", "101"));
        assertTrue(c.get("ReqsViewDel_Page.jsp?ViewKey=" + key).body.contains("value=\"" + key + "\""));
        Response deleted = c.get("ReqsViewDel_Ctl.jsp?ViewKey=" + key);
        assertTrue(deleted.location, deleted.location.contains("PkgKey=101"));
        assertTrue(isError(c.get("ReqsView_Frame.jsp?ViewKey=" + key)));
    }

    @Test
    public void viewCreationNeedsItsRequirementTypes() throws Exception {
        Client c = viewer();
        // Each create lacks something: type 1 has no row type, type 2 has no column type, and 9 is
        // a kind none of the other tests use. Each must redirect to Error_Page.jsp.
        assertTrue(isError(create(c, "1", "", "")));
        assertTrue(isError(create(c, "2", "201", "")));
        assertTrue(isError(create(c, "9", "201", "")));
    }

    @Test
    public void propertiesRejectAnEmptyNameABadPageSizeAndABadValue() throws Exception {
        Client c = viewer();
        viewPage(c, create(c, "1", "201", ""));
        // The view is saved and reopened by key so that Save has a stored view to write to.
        int key = savedKey(changeProperties(c, "OptSaveView", "SaveAs", "ViewNameSaveAs", "Kept " + System.nanoTime(),
                "PackageID", "101"));
        viewPage(c, c.get("ReqsView_Frame.jsp?ViewKey=" + key));
        String before = c.get("ReqsViewProps_Page.jsp").body;
        // Three bad Saves: a blank name, a page size of 0, and the text much for attribute 214
        // under operator 10. Each must redirect to the error page, and the properties page read
        // after reopening must equal the text read before.
        assertTrue(isError(changeProperties(c, "OptSaveView", "Save", "ViewName", " ")));
        assertTrue(isError(changeProperties(c, "OptSaveView", "Save", "PageSize", "0")));
        assertTrue(isError(changeProperties(c, "OptSaveView", "Save", "Operator214", "10", "Value214", "much")));
        viewPage(c, c.get("ReqsView_Frame.jsp?ViewKey=" + key));
        assertEquals(before, c.get("ReqsViewProps_Page.jsp").body);
        // not traced-from takes no when-traced criteria
        assertTrue(isError(changeProperties(c, "OptSaveView", "Modify", "Operator-101", "-5", "TraceReqTypes-101", "202",
                "SubmitTracedFrom", "x")));
    }

    @Test
    public void queriesJoinConditionsWithOrAndParenthesesAndSpanAllTypes() throws Exception {
        Client c = viewer();
        // name or text contains the word: "Change an order" by its name, no other Use Case
        String found = c.get("ReqBrowser.jsp?ReqTypesSelect=202&TextSearchInput=change&SearchPressed=true&actionType=first").body;
        // \b keeps UC2 from matching inside a longer tag such as UC20, and the class [13] covers
        // both other sample Use Cases.
        assertTrue(Pattern.compile("\\bUC2\\b").matcher(found).find());
        assertFalse(Pattern.compile("\\bUC[13]\\b").matcher(found).find());
        // all types: text and name
        String item = c.get("dojo090_extensions/dijit/extensions/templates/insertreqpro_ctl.jsp?action=find"
                + "&itemName=Fast&itemDesc=seconds").body;
        assertTrue(item, item.contains("value=\"SUPL1\""));
    }
}
