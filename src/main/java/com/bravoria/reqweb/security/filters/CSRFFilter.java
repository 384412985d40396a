/*
 * Refuses with 403 any request whose Referer header cannot be parsed as a URL or whose host
 * differs, ignoring case, from the server name the request was sent to; other requests continue
 * down the filter chain.
 */
package com.bravoria.reqweb.security.filters;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CSRFFilter implements Filter {
    public void init(FilterConfig filterConfig) throws ServletException {
    }
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
    throws IOException, ServletException {
        String referer = ((HttpServletRequest)request).getHeader ("referer");
        // Requests without a Referer are passed on unchecked, so only a present header is
        // compared.
        if (referer != null) {
            URL theUrl;
            try {
                theUrl = new URL(referer);
                String refHost = theUrl.getHost();
                // Only the host part is compared, so a Referer with a different scheme or port
                // still passes.
                if (refHost == null || !refHost.equalsIgnoreCase (request.getServerName())) {
                    ((HttpServletResponse)response).sendError (HttpServletResponse.SC_FORBIDDEN);
                    return;
                }
            } catch (MalformedURLException e) {
                ((HttpServletResponse)response).sendError (HttpServletResponse.SC_FORBIDDEN);
                return;
            }
        }
        chain.doFilter (request, response);
    }
    public void destroy() {
    }
}
