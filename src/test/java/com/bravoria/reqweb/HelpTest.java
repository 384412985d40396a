/*
 * Checks the help pages and the change-request integration over HTTP. The contents pages of the
 * default and ja-JP help link to topics that their help frames open. The about page must show the
 * store version, got by calling Application directly, and the version in the installed manifest. A
 * requirement's change-request attribute stays empty until the integration handler accepts the
 * right credentials, and the shortcut page then carries that value.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.bravoria.reqweb.test.WebTestBase;

public class HelpTest extends WebTestBase {

    /** A topic the contents page links to, other than the getting-started one. */
    private static String topicLinkedFrom(String contents) {
        // Topic names are taken from links of the form Help_Frame.jsp?Context=name; the first one
        // that is not procgetstart is returned, and if none is found the page becomes the
        // AssertionError message.
        Matcher m = Pattern.compile("href=\"Help_Frame.jsp\\?Context=(\\w+)\"").matcher(contents);
        while (m.find()) {
            if (!m.group(1).equals("procgetstart")) {
                return m.group(1);
            }
        }
        throw new AssertionError(contents);
    }

    /** The text of the requirement's change-request attribute on its properties page. */
    private static String changeRequestOf(Client c, String reqKey) throws Exception {
        String page = c.get("ReqTabbedProp_Page.jsp?ReqKey=" + reqKey).body;
        // The label's FOR number is captured and reused through \1, so the TEXTAREA read is the
        // one labelled CQ Requirement; DOTALL lets the lazy .*? cross line ends.
        Matcher m = Pattern.compile("<LABEL FOR=\"(\\d+)\">CQ Requirement</LABEL>.*?<TEXTAREA NAME=\"\\1\"[^>]*>([^<]*)</TEXTAREA>",
                Pattern.DOTALL).matcher(page);
        assertTrue(page, m.find());
        return m.group(2);
    }

    @Test
    public void helpContentsOpenTheirTopicsInTheHelpFrame() throws Exception {
        Client c = new Client();
        String topic = topicLinkedFrom(c.get("help/Help_Contents.jsp").body);
        Response frame = c.get("help/Help_Frame.jsp?Context=" + topic);
        // The default help frame redirects to the topic's .html file, while the ja-JP frame is a
        // page embedding the contents anchor and the topic's .htm file.
        assertTrue(frame.location, frame.location.endsWith("/" + topic + ".html"));

        String jaTopic = topicLinkedFrom(c.get("help/ja-JP/Help_Contents.jsp").body);
        String jaFrame = c.get("help/ja-JP/Help_Frame.jsp?Context=" + jaTopic).body;
        assertTrue(jaFrame, jaFrame.contains("src=\"Help_Contents.jsp#" + jaTopic + "\""));
        assertTrue(jaFrame.contains(jaTopic + ".htm\"") && !jaFrame.contains("Missing string"));
    }

    @Test
    public void aboutShowsTheStoreAndServerVersions() throws Exception {
        String page = new Client().get("help/About_Help.jsp").body;
        // The expected version comes from calling Application in the test itself, with an empty
        // argument.
        assertTrue(page, page.contains(new com.bravoria.reqweb.webservices.Application().getReqProVersion("")));
        // The manifest is in the first entry under installedApps whose name ends in "Cell".
        Path manifest = Files.list(Path.of("installedApps")).filter(p -> p.toString().endsWith("Cell")).findFirst().get()
                .resolve("ReqWeb.ear/ReqWeb.war/META-INF/MANIFEST.MF");
        // The version is the value after "Implementation-Version:" with spaces and a trailing ";"
        // removed, so "Implementation-Version: 4.1;" gives "4.1".
        String version = Files.readAllLines(manifest).stream().filter(l -> l.startsWith("Implementation-Version:"))
                .findFirst().get().replaceAll("^Implementation-Version: *|;$", "");
        assertTrue(page.contains(" " + version));
    }

    @Test
    public void changeRequestFromRequirementAndItsShortcut() throws Exception {
        Client c = loginBehindLicence();
        c.get("ProjInfo_Page.jsp"); // the home page the main frame opens after login
        // Before any handler login, requirement 321 shows an empty value.
        assertEquals("", changeRequestOf(c, "321"));

        // A wrong password sends the user back to the handler page with the password field again,
        // and leaves the value empty.
        Response r = c.post("CQIntHandler_Ctl.jsp", "Context", "1", "txtCQUID", "cquser", "txtCQPWD", "wrong");
        assertEquals("CQIntHandler_Page.jsp?Context=1", r.location);
        assertTrue(c.follow(r).body.contains("name=\"txtCQPWD\""));
        assertEquals("", changeRequestOf(c, "321"));

        // The right credentials answer 200 without a redirect, after which the attribute holds an
        // id.
        assertEquals(200, c.post("CQIntHandler_Ctl.jsp", "Context", "1", "txtCQUID", "cquser", "txtCQPWD", "cqpass").status);
        String id = changeRequestOf(c, "321");
        assertTrue(id.length() > 0);

        // Context "2" redirects to the shortcut page, whose link must carry the same id as
        // entityId.
        r = c.post("CQIntHandler_Ctl.jsp", "Context", "2", "txtCQUID", "cquser", "txtCQPWD", "cqpass");
        assertEquals("CQLaunchShortCut_Page.jsp", r.location);
        String shortcut = c.follow(r).body;
        assertTrue(shortcut, shortcut.contains("&amp;entityId=" + id + "\""));
    }
}
