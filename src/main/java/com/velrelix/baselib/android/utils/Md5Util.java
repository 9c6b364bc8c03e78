/*
 * Computes a file's MD5 by streaming it in 1 KB chunks and returns the digest converted by
 * MiniUtil.bytesToHex. A missing file, a read error or a missing algorithm returns the empty
 * string instead of throwing, so callers must check for it.
 */
package com.velrelix.baselib.android.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util
{
    public static String fileMd5(String filePath)
    {
        String md5str = "";
        InputStream is = null;
        byte[] buffer = new byte[1024];
        int read;
        MessageDigest digest;
        try
        {
            is = new FileInputStream(filePath);
            digest = MessageDigest.getInstance("MD5");
            try
            {
                while ((read = is.read(buffer))>0)
                {
                    digest.update(buffer,0,read);
                }
            }
            finally
            {
                // The stream is closed even when a read throws.
                is.close();
            }
            byte[] md5bytes = digest.digest();
            md5str = MiniUtil.bytesToHex(md5bytes);
        }
        catch (NoSuchAlgorithmException e)
        {
            
        }
        catch (IOException e)
        {
            
        }
        return md5str;
    }
}
