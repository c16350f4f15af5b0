/*
 * Keeps per-character pixel widths for a text view's text and for a second sequence, currentText,
 * each measured with its own paint set to the view's size, color and typeface. initialize must run
 * first: it binds the view, fills the paints and text fields, registers a global-layout callback
 * and does the first measurement. measureCharWidths reads textView, paint, text and currentText,
 * so calling it earlier fails.
 */
package app.autofit;

import android.text.TextPaint;
import android.util.AttributeSet;

import app.listeners.GlobalLayoutCallback;

import java.util.ArrayList;

public abstract class AutoFitTextHelper {
    
    public float spacing = 0.0F;
    
    public AnimatedTextView textView;
    
    public CharSequence text;
    
    public CharSequence currentText;
    
    public float textSize;
    
    public float scale;
    
    public TextPaint paint;
    
    public TextPaint measurePaint;
    
    public final ArrayList charWidths = new ArrayList();
    
    public final ArrayList currentCharWidths = new ArrayList();
    
    /**
     * Rebuilds both width lists from scratch, one entry per char in index order; e.g. text "ab"
     * yields two widths. Clearing first means repeated calls replace entries rather than append
     * them.
     */
    public final void measureCharWidths() {
        textSize = textView.getTextSize();
        paint.setTextSize(textSize);
        paint.setColor(textView.getCurrentTextColor());
        paint.setTypeface(textView.getTypeface());
        charWidths.clear();
        for (int i = 0; i < text.length(); i++) {
            charWidths.add(paint.measureText(String.valueOf(text.charAt(i))));
        }
        
        measurePaint.setTextSize(textSize);
        measurePaint.setColor(textView.getCurrentTextColor());
        measurePaint.setTypeface(textView.getTypeface());
        currentCharWidths.clear();
        for (int i = 0; i < currentText.length(); i++) {
            currentCharWidths.add(measurePaint.measureText(String.valueOf(currentText.charAt(
                    i))));
        }
    }
    
    public void initialize(AnimatedTextView view, AttributeSet attrs) {
        textView = view;
        // Starts empty, so the first measurement leaves currentCharWidths empty.
        currentText = "";
        text = view.getText();
        scale = 1.0F;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; measurePaint begins as a copy of these settings.
        paint = new TextPaint(1);
        measurePaint = new TextPaint(paint);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutCallback(5, this));
        measureCharWidths();
    }
    
}
