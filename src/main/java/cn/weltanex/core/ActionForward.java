package cn.weltanex.core;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The page a request goes on to, as a path from the web application's root, such as "/welcome.jsp".
 */
public class ActionForward {

    private String path;

    public ActionForward(String path) {
        this.path = path;
    }

    public void forward(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // A server-side forward keeps the same request, so attributes such as "username" stay
        // visible to the target page.
        request.getRequestDispatcher(path).forward(request, response);
    }
}
