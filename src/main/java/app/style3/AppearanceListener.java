/*
 * Receives an accent colour plus width and height values, one setter for each.
 */
package app.style3;

public interface AppearanceListener {
    void setAccentColor(int color);
    void setWidth(int width);
    void setHeight(int height);
}
