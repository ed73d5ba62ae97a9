/*
 * Read-only holder of a file path and a URL; nothing in the class sets them, so both stay null
 * unless filled from outside.
 */
package app.model;

public class UpdateInfo {
    private String filePath;
    private String url;

    public String getFilePath() {
        return filePath;
    }

    public String getUrl() {
        return url;
    }
}
