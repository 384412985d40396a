/*
 * Checks login over HTTP. The login page must list the catalog's projects. A known user's login
 * must end on the licence refusal page, even from a client with no cookies of its own, while an
 * empty user id must lead back to the login page. Sessions from loginBehindLicence must reach the
 * user settings page and the main frame.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.bravoria.reqweb.test.WebTestBase;

public class LoginTest extends WebTestBase {

    @Test
    public void loginPageListsTheCatalogProjects() throws Exception {
        Response r = new Client().get("Login_Page.jsp");
        assertEquals(200, r.status);
        assertTrue(r.body.contains(">OrderSystem</option>"));
    }

    @Test
    public void knownUserEndsInTheLicenceRefusal() throws Exception {
        Client c = new Client();
        // The login page is fetched first, as a browser would, before the form is posted.
        c.get("Login_Page.jsp");
        Response r = c.post("Login_Ctl.jsp", "txtUID", "alice", "txtPWD", "alice", "cboCatalog", "OrderSystem");
        // The post answers 302; the refusal text is on the page it redirects to, which also links
        // back to the login page.
        assertEquals(302, r.status);
        Response page = c.follow(r);
        assertTrue(page.body, page.body.contains("No licence is available for this user."));
        assertTrue(page.body.contains("Login_Page.jsp"));
    }

    @Test
    public void loginFromABrowserWithoutCookiesReachesTheLicenceCheck() throws Exception {
        new Client().get("Login_Page.jsp"); // another browser's visit loads the project catalog
        // A second client with no cookies posts at once, so the login must not need a session made
        // by the login page.
        Client c = new Client();
        Response page = c.follow(c.post("Login_Ctl.jsp", "txtUID", "alice", "txtPWD", "alice", "cboCatalog", "OrderSystem"));
        assertTrue(page.body, page.body.contains("No licence is available for this user."));
    }

    @Test
    public void newUserHasDiscussionsShownByDefault() throws Exception {
        String page = loginBehindLicence().get("UserMod_Page.jsp").body;
        // (?s) lets .* cross line ends; the UserShowDisc box must be marked CHECKED.
        assertTrue(page, page.matches("(?s).*NAME=\"UserShowDisc\"[^>]*CHECKED.*"));
    }

    @Test
    public void emptyUserIdGoesBackToTheLoginPage() throws Exception {
        Client c = new Client();
        c.get("Login_Page.jsp");
        Response page = c.follow(c.post("Login_Ctl.jsp", "txtUID", "", "txtPWD", "", "cboCatalog", "OrderSystem"));
        assertTrue(page.body, page.body.contains("Login_Page.jsp"));
        // No "licence" text means the licence check was never reached.
        assertTrue(!page.body.contains("licence"));
    }

    @Test
    public void mainFrameOpensBehindTheLicence() throws Exception {
        Client c = loginBehindLicence();
        Response r = c.get("MainFrame.jsp");
        assertEquals(200, r.status);
        assertTrue(r.body, r.body.contains("TopBanner_Frame.jsp"));
    }
}
