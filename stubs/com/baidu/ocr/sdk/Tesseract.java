// Part of the stand-in for the Baidu OCR SDK (com.baidu.ocr): not a member of the SDK but the
// recognition that the cloud service does, handed on to Debian's tesseract (tesseract-ocr with
// tesseract-ocr-chi-sim, installed by .ci/run). The stand-in server's OCR endpoints read the
// uploaded pictures with it too.
package com.baidu.ocr.sdk;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs {@code tesseract <image> stdout} on an image file.
 */
public final class Tesseract {

    private Tesseract() {
    }

    /**
     * The non-blank lines of Chinese and English text read in the image, trimmed, top down; an
     * IOException when tesseract can't be run or can't read the image.
     */
    public static List<String> lines(File image) throws IOException {
        ProcessBuilder tesseract = new ProcessBuilder("tesseract", image.getPath(), "stdout", "-l", "chi_sim+eng")
                .redirectError(new File("/dev/null"));
        // one thread: its threads wait by spinning, and on busy CPUs a picture then takes many seconds
        tesseract.environment().put("OMP_THREAD_LIMIT", "1");
        Process process = tesseract.start();
        List<String> lines = new ArrayList<>();
        try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line = out.readLine(); line != null; line = out.readLine()) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
        }
        try {
            if (process.waitFor() != 0) {
                throw new IOException("tesseract can't read " + image.getPath());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        return lines;
    }
}
