/*
 * Holds a context and a file name, and removes that app-private file through Context.deleteFile
 * when deleteFile is called, synchronized on the instance.
 */
package app.cache;

public final class FileDeleter {
    public static final java.util.HashMap cache = new java.util.HashMap();
    public final android.content.Context context;
    public final java.lang.String fileName;

    public FileDeleter(android.content.Context context,
                       java.lang.String fileName) {
        super();
        this.context = context;
        this.fileName = fileName;
    }

    public final synchronized void deleteFile() {
        this.context.deleteFile(this.fileName);
    }
}
