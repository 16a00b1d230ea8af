/*
 * Reads a file or stream as UTF-8 text and returns its lines joined without line terminators;
 * readFile wraps readStream and turns read failures into an empty string.
 */
package com.raltatia;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Random;

public final class FileUtils {

    public static final Random random = new Random();
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Reads the whole file, joining its lines; returns an empty string if it can't be read.
     */
    public static String readFile(File file) {
        StringBuilder stringBuilder = new StringBuilder();

        InputStream stream = null;
        try {
            stream = new FileInputStream(file);
            // readStream builds the full string before anything is appended, so an exception
            // leaves the builder empty and the catches below return an empty string.
            stringBuilder.append(readStream(stream));
        } catch (FileNotFoundException e) {
            stringBuilder.setLength(0);
        } catch (SecurityException e) {
            stringBuilder.setLength(0);
        } catch (IOException e) {
            stringBuilder.setLength(0);
        } finally {
            StreamUtils.closeQuietly(stream);
        }
        return stringBuilder.toString();
    }

    public static String readStream(InputStream inputStream) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        InputStreamReader reader = new InputStreamReader(inputStream, UTF8);
        String line;
        BufferedReader bufferedReader = new BufferedReader(reader);
        // readLine strips each terminator, so the lines a and b become ab, and a file holding only
        // newlines reads as an empty string.
        while ((line = bufferedReader.readLine()) != null)
            stringBuilder.append(line);
        return stringBuilder.toString();
    }
}
