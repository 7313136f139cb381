/*
 * Reads one key from a properties file, falling back to the default value when the key is absent
 * or the file cannot be opened or parsed.
 */
package com.ralbero.fileutil;

import java.io.FileInputStream;
import java.util.Properties;

public final class PropertiesLoader {
    public static String readProperty(String path, String key, String defaultValue) {
        FileInputStream inputStream = null;
        String value;
        try {
            inputStream = new FileInputStream(path);
            Properties properties = new Properties();
            properties.load(inputStream);
            value = properties.getProperty(key, defaultValue);
        }
        catch (Exception ex) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (Exception e) {
                    // 关闭失败时忽略
                }
            }
            // Any failure, including a missing file, yields defaultValue after closing whatever
            // stream was opened.
            return defaultValue;
        }
        try {
            inputStream.close();
        }
        catch (Exception e) {
            // 关闭失败时忽略
        }
        return value;
    }
}
