/*
 * Holds the submitted username and password; validate() accepts them only when both are non-null
 * and non-empty.
 */
package cn.weltanex.form;

import cn.weltanex.core.ActionForm;

public class LoginForm extends ActionForm {

    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public boolean validate() {
        // Example: username "" with password "x" yields false.
        return username != null && !username.isEmpty() && password != null && !password.isEmpty();
    }
}
