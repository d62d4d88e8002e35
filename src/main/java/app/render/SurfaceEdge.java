/*
 * Value holder for a list of surfaces that must not be null, compared and hashed by the list's
 * contents.
 */
package app.render;

import java.util.List;

final class SurfaceEdge extends SurfaceEdgeBase {

	private final List surfaces;

	@Override
	public List getSurfaces() {
		return surfaces;
	}
	
	SurfaceEdge(List list1) {
		super();
		// Null is rejected here, so getSurfaces, equals and hashCode never see a null list.
		if (list1 != null) {
			surfaces = list1;
		} else {
			throw new NullPointerException("Null surfaces");
		}
	}

	@Override
	public String toString() {
		return "SurfaceEdge{surfaces=" + surfaces + "}";
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof SurfaceEdgeBase) {
			return surfaces.equals(((SurfaceEdge) (SurfaceEdgeBase) obj).surfaces);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The list's own hash XORed with the constant 1000003.
		return surfaces.hashCode() ^ 1000003;
	}

}
