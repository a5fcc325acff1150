package cn.weltanex.core;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * One instance per configured class name is cached in the servlet context and shared by all
 * requests.
 */
public abstract class Action {
    /**
     * 方法：execute
     * 功能：存放具体的业务，包括form处理
     * @param request
     * @param response
     * @param form
     * @return
     */
    public abstract ActionForward execute(HttpServletRequest request, HttpServletResponse response, ActionForm form);

}
