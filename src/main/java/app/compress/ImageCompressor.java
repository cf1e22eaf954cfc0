/*
 * Compresses the image at a path into a file beside it using the ImageCompress builder, then
 * reports either the compressed file's path or the error message to an optional EncodeListener.
 * The filter keeps GIFs and empty paths out of compression. The rename hook names the output after
 * the source file. Nothing runs until launch() is called, and the callbacks only log and forward.
 */
package app.compress;

import app.imaging.CompressCallback;
import app.imaging.CompressFilter;
import app.imaging.ImageCompress;
import app.imaging.RenameListener;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.common.util.LogUtil;
import com.garnorio.complain.listener.EncodeListener;

import java.io.File;

public class ImageCompressor {

    public static void compress(Context context, String path, EncodeListener encodeListener) {
        // The output goes to the source file's own directory; getParent() is null when the path
        // has no directory part.
        ImageCompress.with(context).load(path).ignoreBy(100).setTargetDir(new File(path).getParent()).filter(new CompressFilter() {
            @Override
            public boolean apply(String path) {
                // The check ignores case, so "A.GIF" is rejected as well as "a.gif".
                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
            }
        }).setRenameListener(new RenameListener() {
            @Override
            public String rename(String filePath) {
                // The name comes from the outer path, not filePath. "a/pic.jpg" gives
                // "pic_compress.jpg". A name with no dot takes the suffix at its end: "a/pic" gives
                // "pic_compress".
                File file = new File(path);
                int dot = file.getName().lastIndexOf(".") < 0 ? file.getName().length() : file.getName().lastIndexOf(".");
                return file.getName().substring(0, dot) + "_compress" + file.getName().substring(dot);
            }
        }).setCompressListener(new CompressCallback() {
            @Override
            public void onStart() {
                LogUtil.d("start");
            }

            @Override
            public void onSuccess(File file) {
                LogUtil.d("end path:" + path + " compressPath:" + file.getPath());
                if (encodeListener != null) {
                    encodeListener.suc(file.getPath());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("onError " + e.getMessage());
                if (encodeListener != null) {
                    // Failures here always carry code 0, so only the message tells them apart.
                    encodeListener.fail(0, e.getMessage());
                }
            }
        }).launch();
    }

}
