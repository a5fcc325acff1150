/*
 * Front controller that maps each request to a form class and an action class named in a
 * properties file. init loads that file, from the webapp root plus the "configurl" init parameter,
 * into the context attribute "config" and creates an empty "actionpool" cache. Every GET or POST
 * runs doPost, which cuts the URI down to a key, fills a new form from the request parameters,
 * runs the cached or newly created Action and follows its ActionForward. init must finish first,
 * because doPost reads both attributes.
 */
package cn.weltanex.core;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 功能：
 * 1、收取所有请求
 * 2、根据不同的请求进入不同的action
 * 3、在后台初始化的时候就应该把配置文件（即配置action的和配置Form的那个几个配置文件）存放在内存中
 */
public class ActionServlet extends HttpServlet {

    private static final long serialVersionUID = 4760206147841888191L;

    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // GET and POST requests take the same path.
        doPost(req,resp);
    }

    //       根据URI找到根据配置文件 然后实例化form；
//       根据action配置文件实例化action
//       根据成员属性调用setter方法完成填充

    @Override
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        //      首先识别uri
//        解析一下，只留下需要的uri的那一部分
        Properties actionpool = (Properties) getServletContext().getAttribute("actionpool");
        Properties config = (Properties)getServletContext().getAttribute("config");

        String uri = request.getRequestURI();

        // Keeps the last path segment without its extension, so "/app/login.do" becomes "login";
        // with no dot after the last slash the whole URI stays as the key.
        int slashIndex = uri.lastIndexOf("/");
        int dotIndex = uri.lastIndexOf(".");
        if(slashIndex!=-1&&dotIndex!=-1&&dotIndex>slashIndex){
            uri = uri.substring(slashIndex+1,dotIndex);
        }
        System.out.println("URI:"+uri);

//        实例化用户填的表单
        String formuri = uri + "Form";
        // For key "login" this looks up the property "loginForm", which must name an ActionForm
        // subclass.
        formuri = config.getProperty(formuri);

        // Any failure in this block is only printed, so the action still runs with af null or only
        // partly filled.
        ActionForm af = null;
        try {
            System.out.println("formuri"+formuri);
            Class c = Class.forName(formuri);
            af = (ActionForm) c.newInstance();
            // 填充
            //通过反射完成填充
            /**
             * 思路：
             * 1、得到请求中填写的参数
             * 2、逐个取出，调用form对应的set方法即可
             */

            Set<Map.Entry<String,String[]>> parms = request.getParameterMap().entrySet();
            for (Map.Entry<String,String[]> entry:parms)//遍历map  entry里面装的是某个属性名username和vlaue
            {
                String param = entry.getKey();
                // Parameter "username" calls setUsername(String) declared on the form class
                // itself, with only the first value; a missing setter throws and skips the
                // remaining parameters.
                Method method = c.getDeclaredMethod("set"+param.substring(0,1).toUpperCase()+param.substring(1),String.class);
                method.invoke(af,entry.getValue()[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


//        调用合适的Action来完成对应的任务
        String className = config.getProperty(uri);
        Action action = null;
        try {
            // One Action instance per class name is cached and shared by all later requests.
            Object obj = actionpool.get(className);
            if(obj==null){
                Class c =Class.forName(className);
                action = (Action) c.newInstance();
                actionpool.put(className,action);
            }else{
                action = (Action) obj;
            }
            System.out.println(af==null);
            ActionForward forward = action.execute(request,response,af);
            System.out.println("开始转跳");
            // A null forward from execute throws here and the request fails with an error.
            forward.forward(request, response);
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping in ServletException lets the container report the failure.
            throw new ServletException(e);
        }
    }

    @Override
    public void init() throws ServletException {
        System.out.println("进入了actionservlet的init方法");
        Properties actionpool = new Properties();
        String path = this.getServletConfig().getInitParameter("configurl");
        // The configured path is appended directly to the real path of the webapp root.
        String configpath = this.getServletContext().getRealPath("/")+path;
        Properties config = new Properties();
        try (FileInputStream in = new FileInputStream(configpath)) {
            config.load(in);
            // Both attributes are set only if loading succeeds; otherwise init fails.
            this.getServletContext().setAttribute("config", config);
            this.getServletContext().setAttribute("actionpool", actionpool);
    } catch (Exception e) {
        e.printStackTrace();
        throw new ServletException(e);
    }
}
}
