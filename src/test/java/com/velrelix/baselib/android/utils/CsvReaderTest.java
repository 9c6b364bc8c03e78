/*
 * Checks that CsvReader reads records from UTF-8 bytes and that parseLine splits a record into its
 * fields.
 */
package com.velrelix.baselib.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Arrays;

public class CsvReaderTest {
    @Test
    public void readsQuotedFieldsAndSkipsCommentsAndBlankLines() throws Exception {
        // The text opens with a byte order mark, then has a comment line, a blank line, a quoted
        // comma, doubled quotes and a trailing empty field.
        String text = "\ufeff# 注释\n\nF001,\"宫保,鸡丁\",\"说\"\"好\"\"\",\n\n#x\nF002,米饭,2\n";
        CsvReader reader = new CsvReader(text.getBytes("UTF-8"));
        assertEquals(Arrays.asList("F001", "宫保,鸡丁", "说\"好\"", ""), CsvReader.parseLine(reader.readRecord()));
        assertEquals(Arrays.asList("F002", "米饭", "2"), CsvReader.parseLine(reader.readRecord()));
        assertNull(reader.readRecord());
    }
}
