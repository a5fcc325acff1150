/*
 * Runs the web application from src/main/webapp under /app in an embedded Jetty server and checks
 * login over HTTP. The static server is started once before all tests and stopped after them, and
 * send builds each URL from the port the server actually bound. One test posts two logins and uses
 * the servlet context's "actionpool" attribute to check that both requests used the same
 * LoginAction. The other test sends an empty username and expects the login form back.
 */
package cn.weltanex;

import static org.junit.Assert.*;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Properties;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cn.weltanex.action.LoginAction;

public class LoginAppTest {

    private static Server server;
    private static WebAppContext context;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system pick a free port, which send reads back from the first connector.
        server = new Server(0);
        context = new WebAppContext("src/main/webapp", "/app");
        server.setHandler(context);
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static String send(HttpRequest.Builder request, String path) throws Exception {
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        return HttpClient.newHttpClient().send(request.uri(URI.create("http://localhost:" + port + path)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    private static String login(String body) throws Exception {
        return send(HttpRequest.newBuilder().header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body)), "/app/login.do");
    }

    @Test
    public void loginWelcomesAndReusesOneAction() throws Exception {
        assertTrue(login("username=Ann&password=x").contains("Welcome, Ann"));
        // The pool is keyed by the action's class name.
        Properties pool = (Properties) context.getServletContext().getAttribute("actionpool");
        Object action = pool.get(LoginAction.class.getName());
        assertTrue(action instanceof LoginAction);
        assertTrue(login("username=Bob&password=y").contains("Welcome, Bob"));
        // assertSame compares identity, so creating a new LoginAction per request fails this
        // assertion.
        assertSame(action, pool.get(LoginAction.class.getName()));
    }

    @Test
    public void emptyUsernameShowsTheFormAgain() throws Exception {
        String body = send(HttpRequest.newBuilder().GET(), "/app/login.do?username=&password=x");
        assertTrue(body, body.contains("<form action=\"login.do\""));
    }
}
