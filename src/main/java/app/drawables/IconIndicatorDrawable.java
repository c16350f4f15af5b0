package app.drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * An indicator shape taken from a drawable resource (heart, hand, triangle...). The icon fills the
 * inner area inside the shadow margin and is tinted with the indicator's background colour.
 */
public final class IconIndicatorDrawable extends ShadowDrawable {
    public final Drawable icon;

    public IconIndicatorDrawable(float innerHeight, Context context, int iconRes) {
        super(innerHeight);
        Drawable drawable = ContextCompat.getDrawable(context, iconRes);
        this.icon = drawable != null ? drawable.mutate() : null;
    }

    @Override
    public void draw(Canvas canvas) {
        if (icon == null) {
            return;
        }
        icon.setBounds((int) shadowPadding, (int) shadowPadding,
                (int) (shadowPadding + innerWidth), (int) (shadowPadding + innerHeight));
        icon.setTint(paint.getColor());
        icon.draw(canvas);
    }

    @Override
    public boolean getPadding(Rect rect) {
        // The icon and value sit in the middle third of the shape.
        rect.top = (int) (innerHeight / 3);
        return true;
    }
}
