/*
 * Item decoration for a carousel RecyclerView that draws one line per entry in keylines along the
 * carousel's axis. The paint is set up once, and its stroke width is refreshed from a dimension
 * resource on every draw.
 */
package carousel;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.evrelix.statusbar.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CarouselDebugDecoration extends RecyclerView.ItemDecoration {
	public final Paint paint = new Paint();
	/**
	 * An unmodifiable view over a list created right here, so keylines cannot be changed through
	 * this field.
	 */
	public final List keylines = Collections.unmodifiableList(new ArrayList());

	public CarouselDebugDecoration() {
		Paint paint = this.paint;
		paint.setStrokeWidth(5.0f);
		paint.setColor(-65281);
	}

	@Override
	public final void onDraw(Canvas c, RecyclerView parent) {
		// Reloaded on every draw, overriding the 5px stroke width set in the constructor.
		float keylineWidth = parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
		Paint p = this.paint;
		p.setStrokeWidth(keylineWidth);
		Iterator items = this.keylines.iterator();
		while (items.hasNext()) {
			// The entry itself is not read; each one only triggers a draw, with the color taken
			// from j0.b_2.b.
			items.next();
			p.setColor(j0.b_2.b(-65281, 0.0f, -16776961));
			// These casts throw ClassCastException unless the parent uses a CarouselLayoutManager.
			CarouselLayoutManager layoutManager = (CarouselLayoutManager) parent.getLayoutManager();
			// When the carousel is horizontal, the line runs along x = 0 from the top to the bottom
			// padding edge; otherwise it runs along y = 0 from the left to the right padding edge.
			if (layoutManager.isHorizontal()) {
				CarouselLayoutManager manager = (CarouselLayoutManager) parent.getLayoutManager();
				float viewLeft = manager.getPaddingTop();
				CarouselLayoutManager manager2 = (CarouselLayoutManager) parent.getLayoutManager();
				c.drawLine(0.0f, viewLeft, 0.0f, manager2.getHeight() - manager2.getPaddingBottom(), p);
				continue;
			}
			CarouselLayoutManager manager3 = (CarouselLayoutManager) parent.getLayoutManager();
			float viewTop = manager3.getPaddingLeft();
			CarouselLayoutManager manager4 = (CarouselLayoutManager) parent.getLayoutManager();
			c.drawLine(viewTop, 0.0f, manager4.getWidth() - manager4.getPaddingRight(), 0.0f, p);
		}
	}
}
