package app.lottie;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The cache of compositions fetched over the network: one file a URL in {@link #s()}, written
 * first under a ".temp" name and renamed once it has been parsed.
 */
public class c_2 {
    private final File dir;

    public c_2(File dir) {
        this.dir = dir;
    }

    /** The cache file name of url: its letters and digits, the extension, and ".temp" while unparsed. */
    public static String j(String url, FileExtension extension, boolean isTemp) {
        String suffix = isTemp ? ".temp" + extension.extension : extension.extension;
        return "lottie_cache_" + url.replaceAll("\\W+", "") + suffix;
    }

    /** The cache directory, created when missing. */
    public File s() {
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Writes stream to url's temporary cache file and returns that file; the stream is closed. */
    public File t(String url, InputStream stream, FileExtension extension) throws IOException {
        File file = new File(s(), j(url, extension, true));
        try (InputStream in = stream; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        }
        return file;
    }
}
