<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<body>
<form action="login.do" method="post">
    Username: <input type="text" name="username"><br>
    Password: <input type="password" name="password"><br>
    <input type="submit" value="Log in">
</form>
</body>
</html>
