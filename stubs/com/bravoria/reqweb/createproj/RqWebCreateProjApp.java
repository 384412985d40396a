/*
 * Stand-in for the project creation component (not available here). The pages
 * only obtain it and hand it on (to ask about database logins); the project
 * itself is created from its template by the store's Application.CreateProject.
 */
package com.bravoria.reqweb.createproj;

import com.bravoria.rjcb.ComObjectProxy;

public class RqWebCreateProjApp extends ComObjectProxy {

    /** A component of its own when o is null, else one speaking for the same one as o. */
    public RqWebCreateProjApp(Object o) {
        super(o);
    }
}
