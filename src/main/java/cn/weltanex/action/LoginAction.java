/*
 * Decides where a login request goes next: a form that passes validate() is forwarded to the
 * welcome page, and any other form goes back to the login page.
 */
package cn.weltanex.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import cn.weltanex.core.Action;
import cn.weltanex.core.ActionForm;
import cn.weltanex.core.ActionForward;
import cn.weltanex.form.LoginForm;

public class LoginAction extends Action {

    @Override
    public ActionForward execute(HttpServletRequest request, HttpServletResponse response, ActionForm form) {
        if (form.validate()) {
            // The cast requires the form to be a LoginForm.
            request.setAttribute("username", ((LoginForm) form).getUsername());
            return new ActionForward("/welcome.jsp");
        }
        return new ActionForward("/login.jsp");
    }
}
