/*
 * Supplies edge positions of a CarouselLayoutManager for one of two orientations, each method
 * switching on orientation 0 versus anything else. The superclass receives the opposite code: 1
 * becomes 0 and every other value becomes 1.
 */
package carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

import app.measure.MeasuresBase;

public final class CarouselMeasures extends MeasuresBase {
	public final int orientation;
	public final CarouselLayoutManager layoutManager;

	public CarouselMeasures(CarouselLayoutManager layoutManager, int orientation) {
		super(orientation == 1 ? 0 : 1);
		this.orientation = orientation;
		this.layoutManager = layoutManager;
	}

	@Override
	public final int getEndBound() {
		switch (this.orientation) {
			case 0:
				return this.layoutManager.getHeight();
			default:
				{
					CarouselLayoutManager layoutManager = this.layoutManager;
					return layoutManager.getHeight() - layoutManager.getPaddingBottom();
				}
		}
	}

	@Override
	public final int getStartBound() {
		switch (this.orientation) {
			case 0:
				return this.layoutManager.getPaddingLeft();
			default:
				return 0;
		}
	}

	@Override
	public final int getEndAfterPadding() {
		switch (this.orientation) {
			case 0:
				{
					CarouselLayoutManager layoutManager = this.layoutManager;
					// Orientation 0 ends at width minus right padding, so width 1080 and padding
					// 40 give 1040; other orientations use the full width.
					return layoutManager.getWidth() - layoutManager.getPaddingRight();
				}
			default:
				return this.layoutManager.getWidth();
		}
	}

	@Override
	public final int getStartAfterPadding() {
		switch (this.orientation) {
			case 0:
				return 0;
			default:
				{
					CarouselLayoutManager layoutManager = this.layoutManager;
					// Layout direction 1 is right-to-left, where the start is the right edge at
					// the full width.
					return layoutManager.getLayoutDirection() == 1 ? layoutManager.getWidth() : 0;
				}
		}
	}

	@Override
	public final int getStartPadding() {
		switch (this.orientation) {
			case 0:
				return 0;
			default:
				return this.layoutManager.getPaddingTop();
		}
	}
}
