package cn.weltanex.core;

/**
 * Subclasses declare one setter taking a String per request parameter name.
 */
public abstract class ActionForm {
//    这个类是用来表单验证的 以后的作用就是识别并验证当前的表单（需要将表单的格式齐备 如{验证码：#!@#， 用户名字：asjdijsi}
//验证码和用户名字就是成员属性 让自己定义的xxxForm实现并表单验证接口
    public abstract boolean validate();
}
