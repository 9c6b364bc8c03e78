/*
 * Holds a name and a File together in one mutable object; both fields are public.
 */
package com.velrelix.baselib.android.utils;

import java.io.File;

/**
 * 文件和名称的绑定
 */
final class NamedFile
{
    public String name;
    public File file;
    
    NamedFile(String n, File f)
    {
        super();
        name = n;
        file = f;
    }
}
