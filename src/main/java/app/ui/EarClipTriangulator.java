package app.ui;

import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.ShortArray;

/**
 * Triangulates a polygon into triangles using ear clipping.
 */
public final class EarClipTriangulator {

	/** Holds the indices of the polygon's vertices that are not yet clipped. */
	public final ShortArray remaining = new ShortArray();
	public short[] vertexOrder;
	public float[] points;
	public int vertexCount;
	/** Used to record if a vertex is convex or reflex. */
	public final IntArray convexFlags = new IntArray();
	/** Receives the vertex indices of the computed triangles. */
	public final ShortArray triangles = new ShortArray();

	/** Triangulates the given (x,y) pairs into an array of the triangulated vertices.
	 * @param verts the array of (x,y) pairs
	 * @return the triangle vertex indices. Note that the returned buffer is reused for later calls to this method. */
	public final ShortArray triangulate (float[] verts) {
		this.points = verts;
		// Two floats per vertex, so 10 floats give 5 vertices; a trailing odd float is ignored.
		int vertexCount = verts.length >> 1;
		this.vertexCount = vertexCount;

		ShortArray remaining = this.remaining;
		remaining.size = 0;
		remaining.ensureCapacity(vertexCount);
		remaining.size = vertexCount;
		short[] vertexOrder = remaining.items;
		this.vertexOrder = vertexOrder;

		// vertexOrder always walks the polygon in the winding isPolygonClockwise reports as
		// clockwise; other input is stored reversed.
		if (isPolygonClockwise(verts)) {
			for (short i = 0; i < vertexCount; i++) {
				vertexOrder[i] = i;
			}
		} else {
			for (int i = 0, n = vertexCount - 1; i < vertexCount; i++) {
				vertexOrder[i] = (short)(n - i);
			}
		}

		IntArray convexFlags = this.convexFlags;
		convexFlags.size = 0;
		if (vertexCount < 0) {
			throw new IllegalArgumentException("additionalCapacity must be >= 0: " + vertexCount);
		}
		int sizeNeeded = convexFlags.size + vertexCount;
		if (sizeNeeded > convexFlags.items.length) {
			// The size was just reset to 0, so 5 vertices give a capacity of 8.
			convexFlags.ensureCapacity(vertexCount);
		}
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			convexFlags.add(orientation(vertex));
		}

		// A polygon with n vertices has a triangulation of n-2 triangles.
		ShortArray triangles = this.triangles;
		triangles.size = 0;
		// Three indices per triangle, so 5 vertices need 9; fewer than 3 vertices reserve nothing.
		triangles.ensureCapacity(Math.max(0, vertexCount - 2) * 3);

		// Read after the capacity check; the loop writes orientations straight into this array.
		int[] flags = convexFlags.items;

		// Each pass clips one vertex until one triangle is left.
		while (vertexCount > 3) {
			// Find ear
			int vertex = 0;
			while (true) {
				if (vertex >= vertexCount) {
					// No ear found: take the first vertex that is not reflex, else the first vertex.
					vertex = 0;
					// Falling back instead of failing makes each pass clip a vertex, even when no
					// true ear exists.
					for (int i = 0; i < vertexCount; i++) {
						if (flags[i] != -1) {
							vertex = i;
							break;
						}
					}
					break;
				}

				boolean isEar = false;
				// A flag of -1 marks a reflex vertex, which is never taken as an ear here.
				if (flags[vertex] != -1) {
					int previousVertex = vertex == 0 ? vertexCount - 1 : vertex - 1;
					int nextVertex = (vertex + 1) % vertexCount;
					int pPrevIndex = vertexOrder[previousVertex] << 1;
					int pIndex = vertexOrder[vertex] << 1;
					int pNextIndex = vertexOrder[nextVertex] << 1;

					float p1X = verts[pPrevIndex];
					float p1Y = verts[pPrevIndex + 1];
					float p2X = verts[pIndex];
					float p2Y = verts[pIndex + 1];
					float p3X = verts[pNextIndex];
					float p3Y = verts[pNextIndex + 1];

					isEar = true;
					// Tests every remaining vertex except the candidate triangle's own three;
					// vertices flagged convex (1) are skipped.
					for (int r = ((vertex + 2) % vertexCount); r != previousVertex; r = ((r + 1) % vertexCount)) {
						if (flags[r] == 1) {
							continue;
						}

						int v = vertexOrder[r] << 1;
						float point2X = verts[v];
						float point2Y = verts[v + 1];

						// Find if any point is inside the current triangle formed by the candidate ear.
						if (isOrientedClockWise(p3X, p3Y, p1X, p1Y, point2X, point2Y)
								&& isOrientedClockWise(p1X, p1Y, p2X, p2Y, point2X, point2Y)
								&& isOrientedClockWise(p2X, p2Y, p3X, p3Y, point2X, point2Y)) {
							// Zero counts as clockwise, so a point lying on an edge also rejects
							// the ear.
							isEar = false;
							break;
						}
					}
				}
				if (isEar) {
					break;
				}
				vertex++;
			}

			// Cut off the triangle.
			triangles.add(vertexOrder[(vertex == 0 ? vertexCount : vertex) - 1]);
			triangles.add(vertexOrder[vertex]);
			triangles.add(vertexOrder[(vertex + 1) % vertexCount]);

			// Remove the clipped vertex.
			if (vertex >= remaining.size) {
				throw new IndexOutOfBoundsException("index can't be >= size: " + vertex + " >= " + remaining.size);
			}
			// items is the same array as vertexOrder, so this removal shifts the ring the loop
			// walks.
			short[] items = remaining.items;
			remaining.size--;
			if (remaining.ordered) {
				System.arraycopy(items, vertex + 1, items, vertex, remaining.size - vertex);
			} else {
				items[vertex] = items[remaining.size];
			}
			// Removed at the same index so the flags stay aligned with vertexOrder.
			convexFlags.removeIndex(vertex);
			vertexCount--;
			this.vertexCount = vertexCount;

			// Update concave and convex info.
			int ii = (vertex == 0 ? vertexCount : vertex) - 1;
			if (vertex == vertexCount) {
				vertex = 0;
			}
			// Only the two neighbours of the clipped vertex can change convexity.
			flags[ii] = orientation(ii);
			flags[vertex] = orientation(vertex);
		}

		// Fewer than 3 vertices give an empty result.
		if (vertexCount == 3) {
			triangles.add(vertexOrder[0]);
			triangles.add(vertexOrder[1]);
			triangles.add(vertexOrder[2]);
		}

		return triangles;
	}

	/**
	 * Shoelace sum. The square (0,0),(1,0),(1,1),(0,1) sums to 2 and gives false. One vertex or
	 * none also gives false.
	 */
	private boolean isPolygonClockwise (float[] verts) {
		if (verts.length <= 2) {
			return false;
		}
		float area = 0;
		int last = verts.length - 2;
		float p1X = verts[last];
		float p1Y = verts[last + 1];
		for (int p = 0; p <= last; p += 2) {
			float p2X = verts[p];
			float p2Y = verts[p + 1];
			area += p1X * p2Y - p2X * p1Y;
			p1X = p2X;
			p1Y = p2Y;
		}
		return area < 0;
	}

	/**
	 * The sign is truncated to an int, and collinear points (zero) count as clockwise.
	 */
	private boolean isOrientedClockWise (float pX, float pY, float p2X, float p2Y, float p3X, float p3Y) {
		return (int)Math.signum((p2Y - pY) * p3X + MathUtil.ramp(pY, p3Y, p2X, (p3Y - p2Y) * pX)) >= 0;
	}

	/**
	 * Returns -1, 0 or 1. It relies on vertexOrder, points and vertexCount as set by triangulate,
	 * with neighbours wrapping around the ring.
	 */
	public final int orientation (int vertex) {
		int pn = vertex == 0 ? this.vertexCount - 1 : vertex - 1;
		int pp = (vertex + 1) % this.vertexCount;

		short[] vertexOrder = this.vertexOrder;
		int pnIndex = vertexOrder[pn] << 1;
		int pIndex = vertexOrder[vertex] << 1;
		int ppIndex = vertexOrder[pp] << 1;

		float[] verts = points;
		float pnX = verts[pnIndex];
		float pnY = verts[pnIndex + 1];

		float pX = verts[pIndex];
		float pY = verts[pIndex + 1];
		float ppX = verts[ppIndex];
		float ppY = verts[ppIndex + 1];
		return (int)Math.signum((pY - pnY) * ppX + MathUtil.ramp(pnY, ppY, pX, (ppY - pY) * pnX));
	}
}
