/*
 * Reads CSV text from a file or a byte array, always decoded as UTF-8, one logical record at a
 * time. readRecord joins physical lines with CRLF until the record holds an even number of double
 * quotes, so a quoted field can span lines. By default it also strips a leading BOM and skips
 * blank lines and lines starting with '#'. parseLine then splits a record into fields:
 * findFieldEnd finds the next comma outside quotes and unquoteField removes the quoting. At end of
 * input the reader is closed, so each instance reads its source only once.
 */
package com.velrelix.baselib.android.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 另一说明: CSV文件格式的通常规范。 CSV文件由任意数目的记录组成，记录间以某种换行符分隔；每条记录由字段组成，字段
 * 间的分隔符是其它字符或字符串，最常见的是逗号或制表符。 所有记录都有完全相同的字段序列，相当于数据库中的表。通常都是纯文本文件。
 * 
 * 如果字段分隔符在字段中出现，字段必须由双引号括住。 字段也可能是双引号括住的，如果字段内部有双引号，就用两个双引号代表一个。
 *
 * 
 * CSV文本类型的支持类。
 * 
 */
public final class CsvReader
{
    /** CSV文本读取器 */
    private BufferedReader reader = null;
    /** 是否跳过空白行 : 默认为true */
    private boolean skipBlankLines = true;
    /** 是否跳过注释(以#开头的行) : 默认为true */
    private boolean skipComments = true;

    /** CsvReader构造函数 */
    public CsvReader(String filename) throws FileNotFoundException,
            UnsupportedEncodingException
    {
        this(filename, "utf-8");
    }
    /**
     * The charset constructors are private, so the public constructors always decode as UTF-8.
     */
    private CsvReader(String filename, String charset)
            throws FileNotFoundException, UnsupportedEncodingException
    {
        super();
        reader = new BufferedReader(new InputStreamReader(new FileInputStream(
                filename), charset));
        skipBlankLines = true;
        skipComments = true;
    }

    public CsvReader(byte[] input) throws UnsupportedEncodingException
    {
        this(input, "utf-8");
    }
    
    private CsvReader(byte[] input, String charset) throws UnsupportedEncodingException
    {
        super();
        reader = new BufferedReader(new InputStreamReader(
                    new ByteArrayInputStream(input), charset));
        skipBlankLines = true;
        skipComments = true;
    }
    
    /**
     * 查找字段结束位置，考虑字符串中使用双引号来表示特定的含义。如 1,"2,3",4 的第一个逗号，第二个需要判断双引号
     * 
     * @param str the line of content
     * @param start index location of str where begin find next
     */
    private static int findFieldEnd(String str, int start)
    {
        // Returns the index of the first comma outside quotes, or the length if there is none.
        // Every quote flips the state, so a doubled quote "" flips twice and stays inside the
        // field. Example: in 1,"2,3",4, starting from index 2 the quote at 2 opens, the comma at 4
        // is skipped, the quote at 6 closes, and the result is 7.
        final int length = str.length();
        boolean inQuota = false;
        while (start < length)
        {
            final char itemChar = str.charAt(start);
            if ((!inQuota) && (itemChar == ','))
            {
                break;
            }
            // the field string is quoted, such as "ip"
            if ('\"' == itemChar)
            {
                inQuota = !inQuota;
            }
            ++start;
        }
        return start;
    }

    /**
     * Copies the characters in [start, end) and drops quotes, except that a quote that is not the
     * first character and is followed by another quote yields one literal quote. Example: "a""b"
     * gives a"b, and "" gives an empty string.
     */
    private static String unquoteField(String str, int start, int end)
    {
        int currentLoc = start;
        StringBuilder buffer = new StringBuilder();
        char itemChar;
        while (currentLoc < end)
        {
            itemChar = str.charAt(currentLoc++);
            if (itemChar != '\"')
            {
                buffer.append(itemChar);
            }
            else if ((start + 1 < currentLoc) && (currentLoc < end) && (str.charAt(currentLoc) == '\"'))
            {
                // 字段内两个连续的双引号代表一个双引号
                buffer.append(itemChar);
                ++currentLoc;
            }
        }
        return buffer.toString();
    }

    /**
     * Returns an empty list for null or empty input, and fields are not trimmed. After each field
     * the scan moves past the comma; if that lands exactly at the end, the line ended in a comma
     * and an empty last field is added. Example: "a,b," gives [a, b, ""], "a,b" gives [a, b] and
     * "a,,b" gives [a, "", b].
     */
    public static ArrayList parseLine(String line)
    {
        ArrayList list = new ArrayList();
        if ((line != null) && (line.length() != 0))
        {
            int currentLoc = 0; // current processed char position
            final int length = line.length();
            while (currentLoc < length)
            {
                int tokenLoc = findFieldEnd(line, currentLoc);
                String token = unquoteField(line, currentLoc, tokenLoc);
                list.add(token);
                currentLoc = tokenLoc + 1;
                
                /*
                 * Special case: postponed empty field at end of record
                 */
                if (currentLoc == length)
                {
                    list.add("");
                }
            }
        }
        return list;
    }

    /**
     * 计算字符串中双引号的个数
     */
    private static int countQuotes(String str)
    {
        // Escaped quotes are counted too, but a doubled quote adds two, so the parity readRecord
        // relies on does not change.
        int ret = 0;
        for (int i = 0, len = str.length(); i < len; ++i)
        {
            if (str.charAt(i) == '\"')
            {
                ++ret;
            }
        }
        return ret;
    }

    /**
     * 从CSV文本中读取一条记录
     * <p>
     * 依据设定会滤掉空白行及注释行
     * <p>
     * 
     * @return 返回一条记录, 如果读到了文件尾或读取出错, 返回null;
     */
    public final String readRecord()
    {
        boolean finished = false;
        StringBuilder sb = new StringBuilder();
        while (!finished)
        {
            // Lines after the first are joined with CRLF, so a line break inside a quoted field
            // comes out as \r\n whatever the source used.
            if (sb.length() > 0)
            {
                sb.append("\r\n");
            }
            String line = null;
            try
            {
                if (skipBlankLines)
                {
                    boolean emptyline = false;
                    // emptyline turns true once a line has a character other than space, NUL, CR
                    // or LF; tabs count as content. A zero-length line skips the check and is read
                    // past.
                    while (!emptyline)
                    {
                        line = reader.readLine();
                        /*
                        读到最后一行正好又是空行的情况需要处理
                         */
                        if ((line != null) && (line.length() > 0))
                        {
                            /*
                            手动处理UTF-8 BOM码(\ufeff)
                            */
                            if(line.charAt(0) == 0xfeff)
                            {
                                // A BOM is stripped from whichever line it starts; a line holding
                                // only the BOM counts as blank and is skipped.
                                if(line.length() > 1)
                                {
                                    line = line.substring(1);
                                }
                                else
                                {
                                    //去掉\ufeff，当前行就空了，继续读
                                    continue;
                                }
                            }
                            int length = line.length();
                            for (int i = 0; i < length; ++i)
                            {
                                final char charI = line.charAt(i);
                                final char spaceChar = ' ';
                                final char nullChar = '\0';
                                final char cRet = '\r';
                                final char cNew = '\n';
                                if ((charI != spaceChar) && (charI != nullChar) && (charI != cRet) && (charI != cNew))
                                {
                                    emptyline = true;
                                    break;
                                }
                            }
                            if (!emptyline)
                            {
                                continue;
                            }
                        }
                        // Only end of input leaves the inner loop with a null line; the code below
                        // handles that case.
                        if (line == null)
                        {
                            break;
                        }
                    }
                }
                else
                {
                    line = reader.readLine();
                    /*
                    处理UTF-8 BOM码
                    */
                    if ((line != null) && (line.charAt(0) == 0xfeff))
                    {
                        if(line.length() > 1)
                        {
                            line = line.substring(1);
                        }
                        else
                        {
                            line = "";
                        }
                    }
                }
            }
            catch (IOException ee)
            {
                // A read error returns null, just as end of input does, and any partial record is
                // lost.
                return null;
            }
            if (line == null)
            {
                // The end of input releases the file; a later call reads nothing and gives null.
                try
                {
                    reader.close();
                }
                catch (IOException ee)
                {
                }
                // A record still inside open quotes at end of input is returned with what was
                // read; null comes back only when nothing was collected.
                return sb.length() <= 0 ? null : sb.toString();
            }
            // Comments are checked per physical line, so a line starting with # inside a
            // multi-line quoted field is dropped as well.
            if (skipComments && (line.length() > 0) && ('#' == line.charAt(0)))
            {
                continue;
            }
            sb.append(line);
            // 读到的行里有奇数个双引号 return the line until reach
            // another line containing a even number of double quote
            finished = ((countQuotes(sb.toString()) % 2) == 0);
        }
        return sb.toString();
    }
}
