/*
 * Keeps image temp files in one app-owned directory and makes downscaled JPEG copies there;
 * zipFile writes into getStorageDirectory, so both share the folder.
 */
package com.fendatix.changan.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fendatix.changan.app.GlobalContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 图片临时文件目录与压缩
 */
public class FileUtils {

    /**
     * 存放拍照、压缩、上传用临时图片的目录，以 "/" 结尾，不存在时创建
     */
    public static String getStorageDirectory() {
        File dir = GlobalContext.getInstance().getExternalFilesDir("images");
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead.
        if (dir == null) {
            dir = new File(GlobalContext.getInstance().getFilesDir(), "images");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 把图片按宽高各减半重新解码，另存为新的 JPEG，返回新文件路径；无法解码或写入时抛出 IOException
     */
    public static String zipFile(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Example: a 4000x3000 photo decodes as 2000x1500, a quarter of the pixels.
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("无法解码图片: " + path);
        }
        // A random UUID name means the source file is never overwritten, and it stays in place.
        String newPath = getStorageDirectory() + UUID.randomUUID().toString() + ".jpg";
        FileOutputStream out = new FileOutputStream(newPath);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            bitmap.recycle();
            out.close();
        }
        return newPath;
    }
}
