package app.touch;

// Checks view start/end against bounds start/end; each 3-bit group of flags allows greater (1), equal (2) or less (4)
public final class BoundFlags {
	public int viewStart;
	public int viewEnd;
	public int boundsStart;
	public int boundsEnd;
	public int flags;

	public final boolean matches() {
		// A group whose three bits are all zero places no constraint on that comparison; flags 0x2
		// with equal starts passes.
		if ((flags & 0x7) != 0) {
			if ((flags & (viewStart > boundsStart ? 1 : viewStart == boundsStart ? 2 : 4)) == 0) {
				return false;
			}
		}

		if ((flags & 0x70) != 0) {
			// Shifted by 4 into this group's bits, so viewStart > boundsEnd tests 0x10.
			if ((flags & ((viewStart > boundsEnd ? 1 : viewStart == boundsEnd ? 2 : 4) << 4)) == 0) {
				return false;
			}
		}

		if ((flags & 0x700) != 0) {
			if ((flags & ((viewEnd > boundsStart ? 1 : viewEnd == boundsStart ? 2 : 4) << 8)) == 0) {
				return false;
			}
		}

		if ((flags & 0x7000) != 0) {
			// Earlier groups already passed, so this group alone decides the result.
			if ((flags & ((viewEnd > boundsEnd ? 1 : viewEnd == boundsEnd ? 2 : 4) << 12)) != 0) {
				return true;
			}
			return false;
		}

		return true;
	}
}
