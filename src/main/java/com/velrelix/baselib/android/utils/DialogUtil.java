/*
 * Builds AlertDialogs through one full overload that every shorter overload calls. The shorter
 * ones pass null for missing buttons, listeners and view, and 0 for no icon. Only non-null parts
 * are set on the builder, so a null button label leaves that button out. The dialog is created but
 * not shown, so callers such as AppUpdater call show themselves. setDialogShowing works apart from
 * the builders and forces a dialog's mShowing field through reflection.
 */
package com.velrelix.baselib.android.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.lang.reflect.Field;

/**
 * 创建一些通用的对话框
 * 
 */
public final class DialogUtil
{

    /**
     * 构造AlertDialog（一个按钮）
     * 
     * @param context - 当前context
     * @param title - 标题文本
     * @param message - 正文
     * @param okbutton - 确定按钮
     */
    public static AlertDialog showAlertDialog(Context context, String title, String message, String okbutton)
    {
        // One positive button with no listener, no title icon and no custom view.
        return showAlertDialog(context, title, message, okbutton, null, null, null, null, null, 0);
    }
    
    /**
     * 构造AlertDialog（一个按钮+自定义图标）
     * 
     * @param context - 当前context
     * @param title - 标题文本
     * @param message - 正文
     * @param okbutton - 确定按钮
     * @param iconId - 图标ID
     */
    public static AlertDialog showAlertDialog(Context context, String title, String message, String okbutton, int iconId)
    {
        return showAlertDialog(context, title, message, okbutton, null, null, null, null, null, iconId);
    }
    
    /**
     * 构造AlertDialog（两个按钮）
     * 
     * @param context - 当前context
     * @param title - 标题文本
     * @param message - 正文
     * @param okbutton - 确定按钮
     * @param cancelbutton - 取消按钮
     * @param okListener - 确定按钮监听
     * @param cancelListener - 取消按钮监听
     */
    public static AlertDialog showAlertDialog(Context context, String title, String message, String okbutton, String cancelbutton, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener)
    {
        // Two buttons and no neutral button; the icon id 0 means no icon.
        return showAlertDialog(context, title, message, okbutton, cancelbutton, null, okListener, cancelListener, null, 0);
    }
    
    /**
     * 构造AlertDialog（两个按钮+自定义图标）
     * 
     * @param context - 当前context
     * @param title - 标题文本
     * @param message - 正文
     * @param okbutton - 确定按钮
     * @param cancelbutton - 取消按钮
     * @param okListener - 确定按钮监听
     * @param cancelListener - 取消按钮监听
     * @param iconId - 自定义图标ID
     */
    public static AlertDialog showAlertDialog(Context context, String title, String message, String okbutton, String cancelbutton, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener, int iconId)
    {
        return showAlertDialog(context, title, message, okbutton, cancelbutton, null, okListener, cancelListener, null, iconId);
    }

    /**
     * 构造AlertDialog（三个按钮+自定义图标）
     * 
     * @param context - 当前context
     * @param title - 标题文本
     * @param message - 正文
     * @param okbutton - 确定按钮
     * @param cancelbutton - 取消按钮
     * @param neuterbutton - 中性按钮
     * @param okListener - 确定按钮监听
     * @param cancelListener - 取消按钮监听
     * @param neuterListener - 中性按钮监听
     * @param iconId - 自定义图标ID
     */
    public static AlertDialog showAlertDialog(Context context, String title, String message, String okbutton, String cancelbutton, String neuterbutton, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener neuterListener, int iconId)
    {
        // Passes a null custom view, so only the message text fills the body.
        return showAlertDialog(context, title, message, okbutton, cancelbutton, neuterbutton, okListener, cancelListener, neuterListener, iconId, null);
    }
    
    public static AlertDialog showAlertDialog(Context context, String title, String message, String okbutton, String cancelbutton, String neuterbutton, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener neuterListener, int iconId, View layout)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Only a positive resource id sets an icon, so 0 or a negative value means none.
        if(iconId > 0)
        {
            builder.setIcon(iconId);
        }
        if(title != null)
        {
            builder.setTitle(title);
        }
        if(message != null)
        {
            builder.setMessage(message);
        }
        // A custom view is set in addition to the message, so both appear when both are given.
        if(layout != null)
        {
            builder.setView(layout);
        }
        // Each button is added only when its label is non-null; a null listener is passed through
        // to the builder unchanged.
        if(okbutton != null)
        {
            builder.setPositiveButton(okbutton, okListener);
        }
        if(cancelbutton != null)
        {
            builder.setNegativeButton(cancelbutton, cancelListener);
        }
        if(neuterbutton != null)
        {
            builder.setNeutralButton(neuterbutton, neuterListener);
        }
        // create builds the dialog without showing it; the caller must call show.
        return builder.create();
    }
    
    /**
     * 通过反射手动修改Dialog的mShowing状态
     * 
     * @param dialog - 目标Dialog控件
     * @param status - 显示状态, {@code true}为显示
     */
    public static void setDialogShowing(DialogInterface dialog, boolean status)
    {
        // getDeclaredField only sees fields declared by that exact class, so mShowing is looked up
        // first on the dialog's direct superclass and then on its own class. If neither declares
        // it, nothing is changed and only stack traces are printed.
        Field field = null;
        try
        {
            field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace ();  
        }
        if(field == null)
        {
            try
            {
                field = dialog.getClass().getDeclaredField("mShowing");
            }
            catch (NoSuchFieldException e)
            {
                e.printStackTrace ();  
            }
        }
        if (field != null)
        {
            // setAccessible allows the private field to be written; an IllegalAccessException is
            // printed and never thrown to the caller.
            field.setAccessible(true);
            try
            {
                field.setBoolean(dialog, status);
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
        }
    }
}
