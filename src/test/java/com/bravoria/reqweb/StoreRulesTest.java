/*
 * Checks rules the application enforces through its store, seen both from the JSP control pages
 * and from the REST service. Page tests log in with loginBehindLicence and post forms through the
 * Client from WebTestBase. REST tests send Basic-authenticated requests straight to the service
 * with a fresh HttpClient. Tests that write first create their own package with newPackage, whose
 * name carries System.nanoTime(), so reruns never meet an earlier package. The other tests read
 * fixed keys of the sample OrderSystem project.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.bravoria.reqweb.test.WebTestBase;

/**
 * The rules of the store the pages and the REST service leave to it: group permissions (bob's group
 * Users may only read packages and may not delete Features requirements or manage the project; alice
 * is an administrator), traces kept by a save that does not show them, requirement numbers, the
 * inherit bit of package permissions, list defaults and the store's error for a bad value.
 */
public class StoreRulesTest extends WebTestBase {

    /**
     * Text the refusal page contains when a write lacks permission. The page tests look for it in
     * the page body because a refused post may redirect to an error page rather than fail with a
     * status code.
     */
    private static final String REFUSED = "does not have permission";
    /**
     * Expected text of the REST service's Error-Code header for a permission refusal, kept as the
     * decimal string of the sum so it compares with the header value directly.
     */
    private static final String E_PERMISSION = String.valueOf(0x80040000 + 1207);

    /** The page r ends on: the error page it redirects to, else r itself. */
    private static String page(Client c, Response r) throws Exception {
        // Only one redirect is followed. Any other status, error statuses included, returns r's
        // own body.
        return (r.status == 302) ? c.follow(r).body : r.body;
    }

    /** Sends a request to the REST service as user:password. */
    private static HttpResponse<String> rest(String method, String path, String credentials, String body) throws Exception {
        // A new HttpClient per call carries no cookies between requests, so each request
        // authenticates only through its Basic header, which holds the Base64 of the UTF-8
        // "user:password" text. A null body sends none, as the DELETE calls need, and the answer
        // is read as UTF-8.
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + port() + "/ReqWeb/service/project/OrderSystem/" + path))
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
    }

    /**
     * Returns capture group 1 of the first match of regex in body. A missing match fails the test,
     * naming the regex and the whole body, instead of returning null.
     */
    private static String group(String body, String regex) {
        Matcher m = Pattern.compile(regex).matcher(body);
        assertTrue(regex + " in " + body, m.find());
        return m.group(1);
    }

    /** A package alice makes in Use Cases (102), where bob's group may only read packages. */
    private static String newPackage(Client alice) throws Exception {
        // The create control answers with a redirect whose Location carries the new key; a
        // Location containing PkgKey=512 gives "512".
        return group(alice.post("PkgCreate_Ctl.jsp", "PackageID", "102", "PkgName", "Rules " + System.nanoTime(), "PkgDesc", "").location,
                "PkgKey=(\\d+)");
    }

    /**
     * Each entry of writes is a control page followed by its name, value fields. bob posts first
     * and must see the refusal, then alice posts the same fields and must get a redirect that is
     * not to Error_Page.jsp. The delete comes last so the earlier writes still find the package.
     */
    @Test
    public void bobMeetsTheStoresRefusalOnEachWriteFromThePagesAndAliceDoesNot() throws Exception {
        Client alice = loginBehindLicence();
        Client bob = loginBehindLicence("bob", "bob", "OrderSystem");
        String key = newPackage(alice);
        // The two renames differ only in PackageID, so each value is checked on its own.
        String[][] writes = {
            {"PkgMod_Ctl.jsp", "PkgKey", key, "PkgName", "Renamed " + key, "PkgDesc", "", "PackageID", "-1"},
            {"PkgMod_Ctl.jsp", "PkgKey", key, "PkgName", "Renamed " + key, "PkgDesc", "", "PackageID", "101"},
            {"PkgSecurity_Ctl.jsp?PkgKey=" + key, "11_pkg", "15"},
            {"PkgDelete_Ctl.jsp?PkgKey=" + key}};
        for (String[] w : writes) {
            // Drops the page name, leaving the flat name, value list that post takes. The delete
            // entry has no fields and carries its key in the query string.
            String[] fields = Arrays.copyOfRange(w, 1, w.length);
            String refused = page(bob, bob.post(w[0], fields));
            assertTrue(w[0] + ": " + refused, refused.contains(REFUSED));
            Response done = alice.post(w[0], fields);
            // A successful write also answers with a redirect, so success is told from refusal by
            // a Location that does not name the error page.
            assertTrue(w[0] + ": " + done.location, done.status == 302 && !done.location.contains("Error_Page.jsp"));
        }
        // Project administration goes through one control chosen by Type and Action in the query.
        // Creating a requirement type and creating a user are only checked for bob's refusal;
        // alice posts neither.
        String type = page(bob, bob.post("ProjAdminTool_Ctl.jsp?Type=rwReqType&Action=Create", "rwReqTypePrefix", "BOB",
                "rwReqTypeName", "Bob's type", "rwReqTypeDesc", "", "rwReqTypeMustContain", "", "rwReqTypeExtTraceable", "false",
                "rwReqTypeInitNumber", "1", "rwReqTypeColor", "0", "rwReqTypeStyle", "0"));
        assertTrue(type, type.contains(REFUSED));
        String user = page(bob, bob.post("ProjAdminTool_Ctl.jsp?Type=rwUser&Action=Create", "rwUsername", "mallory", "rwUserFullName", "",
                "rwUserEmail", "", "rwUserPassword", "pw", "rwUserConfPassword", "pw", "rwUserGroupKey", "10",
                "rwUserLDAPAuthenticated", "false", "rwUserLDAPLogin", ""));
        assertTrue(user, user.contains(REFUSED));
    }

    /**
     * All five refused calls are sent before any assertion. Each must answer 409 with the
     * permission code, and a failure names the URI and body. The final DELETE by alice removes the
     * package bob could not delete.
     */
    @Test
    public void bobMeetsTheStoresRefusalOnEachWriteOfTheRestServiceAndAliceDoesNot() throws Exception {
        String key = newPackage(loginBehindLicence());
        HttpResponse<?>[] refused = {
            rest("POST", "package/" + key, "bob:bob", "<Package Name=\"Bob's\"/>"),
            rest("PUT", "package/" + key, "bob:bob", "<Package Name=\"Bob's\"/>"),
            rest("DELETE", "package/" + key, "bob:bob", null),
            rest("DELETE", "requirement/303", "bob:bob", null),
            rest("POST", "requirementtype", "bob:bob", "<RequirementType Prefix=\"BOB\" Name=\"Bob's type\"/>")};
        for (HttpResponse<?> r : refused) {
            assertEquals(r.uri() + " " + r.body(), 409, r.statusCode());
            // orElse(null) makes a missing header fail as a mismatch rather than throw.
            assertEquals(E_PERMISSION, r.headers().firstValue("Error-Code").orElse(null));
        }
        assertEquals(200, rest("DELETE", "package/" + key, "alice:alice", null).statusCode());
    }

    /**
     * Loads the Attributes display options, so the save form carries no trace fields, and saves
     * requirement 302. It then loads the Traceability options and requires the trace field Tt_311
     * to be back on the page.
     */
    @Test
    public void aSaveWithTraceabilityHiddenKeepsTheTraces() throws Exception {
        Client c = loginBehindLicence();
        c.post("ReqDisplayProperties_Ctl.jsp", "loadProjOptions", "Attributes");
        // The properties page is opened before the post, in the order a browser takes.
        c.get("ReqTabbedProp_Page.jsp?ReqKey=302&Context=1");
        Response r = c.post("ReqTabbedProp_Ctl.jsp", "ReqKey", "302", "Context", "1", "Name", "Pay by card or invoice",
                "Text", "Customers pay for an order by credit card or ask for an invoice.", "DoProcessRevision", "false");
        // A successful save redirects back to the same properties page. Any other Location, such
        // as the error page, fails with the response body in the message.
        assertEquals(r.body, "ReqTabbedProp_Page.jsp?ReqKey=302&Context=1", r.location);
        c.post("ReqDisplayProperties_Ctl.jsp", "loadProjOptions", "Traceability");
        String page = c.get("ReqTabbedProp_Page.jsp?ReqKey=302&Context=1").body;
        assertTrue(page, page.contains("NAME=\"Tt_311\""));
    }

    /**
     * Creates and deletes a requirement with prefix SUPL twice and reads its number from the Tag
     * attribute. SUPL7 then SUPL8 passes, while SUPL7 twice, a deleted number issued again, fails.
     */
    @Test
    public void aNewRequirementAfterADeleteGetsANewNumber() throws Exception {
        int[] numbers = new int[2];
        for (int i = 0; i < 2; i++) {
            String body = rest("POST", "requirement", "alice:alice", "<Requirement TagPrefix=\"SUPL\" Name=\"Numbered\" FullText=\"Numbered.\"/>").body();
            // The leading space keeps the pattern from matching an attribute whose name only ends
            // in Tag. The Key pattern below works the same way, so it cannot match names such as
            // PkgKey.
            numbers[i] = Integer.parseInt(group(body, " Tag=\"SUPL(\\d+)\""));
            // Each requirement is deleted before the next create, so the second number is issued
            // after the first is gone.
            assertEquals(200, rest("DELETE", "requirement/" + group(body, " Key=\"(\\d+)\""), "alice:alice", null).statusCode());
        }
        assertTrue(numbers[0] + " then " + numbers[1], numbers[1] > numbers[0]);
    }

    /**
     * Reads package 101's permission popup and checks, for the fields 11_pkg and 11_req, the value
     * each shows and its companion _16 box. The _pkg box must be followed directly by checked, and
     * the _req box by onclick.
     */
    @Test
    public void aPackagePermissionTakenFromAboveTicksItsInheritBox() throws Exception {
        String popup = loginBehindLicence().get("PkgSecurity_Popup.jsp?PkgKey=101").body;
        assertTrue(popup, popup.contains("name=\"11_pkg\" id=\"11_pkg\" value=\"17\"") && popup.contains("id=\"11_pkg_16\" value=\"16\" checked"));
        assertTrue(popup.contains("name=\"11_req\" id=\"11_req\" value=\"7\"") && popup.contains("id=\"11_req_16\" value=\"16\" onclick"));
    }

    @Test
    public void aListAttributeShowsItsDefaultItem() throws Exception {
        // Requirement type 201's attribute page must show the list values and, in the next cell,
        // Medium. \s* allows any whitespace between the cells, and &nbsp; ends each cell's text.
        String page = loginBehindLicence().get("ProjReqTypeAttrs_Page.jsp?ReqTypeKey=201").body;
        assertTrue(page, Pattern.compile("High, Medium, Low&nbsp;</td>\\s*<td align=\"left\">Medium&nbsp;</td>").matcher(page).find());
    }

    @Test
    public void aBadValueGetsTheStoresErrorFromTheRestService() throws Exception {
        // Sends the text many for requirement 303's Cost field. The 409 answer's Error-Message
        // header must quote the value. orElse("") makes a missing header fail the contains check
        // rather than throw.
        HttpResponse<String> r = rest("PUT", "requirement/303", "alice:alice", "<Requirement><FVs><FV FLbl=\"Cost\" FTxt=\"many\"/></FVs></Requirement>");
        assertEquals(r.body(), 409, r.statusCode());
        assertTrue(r.headers().firstValue("Error-Message").orElse("").contains("\"many\""));
    }
}
