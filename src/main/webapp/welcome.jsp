<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<body>
<p>Welcome, ${username}</p>
</body>
</html>
