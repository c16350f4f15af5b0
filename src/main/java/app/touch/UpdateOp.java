package app.touch;

/**
 * Contains important information, such as the command, position that are operated
 */
public final class UpdateOp {
	public int cmd;
	public int positionStart;
	public Object payload;
	public int itemCount;

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj instanceof UpdateOp) {
			UpdateOp other = (UpdateOp) obj;

			// Ops with different commands are never equal, even with the same positions.
			if (cmd != other.cmd) {
				return false;
			}
			// A move by one position equals the reversed move
			if (cmd == 8 && Math.abs(itemCount - positionStart) == 1 && itemCount == other.positionStart && positionStart == other.itemCount) {
				return true;
			}
			if (itemCount != other.itemCount || positionStart != other.positionStart) {
				return false;
			}
			// Payloads compare by equals, and two null payloads count as equal.
			if (payload != null) {
				if (!payload.equals(other.payload)) {
					return false;
				}
			} else if (other.payload != null) {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Payload is left out, so cmd 1, start 2, count 3 hashes to (31 + 2) * 31 + 3 = 1026
		// whatever the payload.
		return (cmd * 31 + positionStart) * 31 + itemCount;
	}

	@Override
	public final String toString() {
		// The identity hash tells apart separate ops with the same fields.
		return Integer.toHexString(System.identityHashCode(this)) +
			"[" + (cmd == 1 ? "add" : cmd == 2 ? "rm" :
			(cmd == 4 ? "up" : (cmd == 8 ? "mv" : "??"))) + ",s:" +
			positionStart + "c:" + itemCount + ",p:" + payload + "]";
	}
}
