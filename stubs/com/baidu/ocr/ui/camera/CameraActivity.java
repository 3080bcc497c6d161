// Stand-in for the Baidu OCR SDK (com.baidu.ocr): its camera screen. The camera is a device, not
// on this machine, so the user picks an image file instead. Only the members the app calls.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a picture for OCR: lets the user pick an image, copies it to the path given under
 * "outputFilePath" and returns RESULT_OK; RESULT_CANCELED when nothing was picked or copied.
 */
public class CameraActivity extends Activity {

    private static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        String outputPath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (resultCode == RESULT_OK && data != null && data.getData() != null && outputPath != null
                && copy(data, outputPath)) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private boolean copy(Intent data, String outputPath) {
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(outputPath)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
