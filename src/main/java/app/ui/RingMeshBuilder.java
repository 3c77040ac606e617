/*
 * Appends a filled fan to a VertexBatcher: a centre vertex at (0, centerY, 0), then segments+1 rim
 * vertices on an ellipse in the x-z plane, each after the first joined to the previous one and the
 * centre by a triangle.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

public final class RingMeshBuilder extends Palette {

	public static void buildRing(final VertexBatcher buffer, final float outerRadius, final float innerRadius, final int segments, final float centerY, final float normalY, final float axisX, final float angleStart, final float angleEnd) {
		float centerX = 0.0f;
		float centerZ = 0.0f;
		float normalX = 0.0f;
		float normalZ = 0.0f;
		float axisY = 0.0f;
		float axisZ = 0.0f;
		float tangentX = 0.0f;
		float tangentY = 0.0f;
		float tangentZ = 1.0f;

		// Centre plus segments+1 rim vertices: segments 8 reserves 10.
		buffer.ensureVertexCapacity(segments + 2);
		final int primType = buffer.primitiveType;
		final int indexCount;
		// Type 1 reserves six indices per segment and types 4 and 0 three; any other type throws
		// before anything is added.
		if (primType == 1) {
			indexCount = segments * 6;
		} else if ((primType == 4) || (primType == 0)) {
			indexCount = segments * 3;
		} else {
			throw new GameRuntimeException("Incorrect primtive type");
		}
		buffer.indexData.ensureCapacity(indexCount);

		final float angleStartRad = angleStart * MathUtils.degreesToRadians;
		// 0 to 360 with 4 segments gives a step of π/2 and rim angles 0, 90, 180, 270, 360, so the
		// last rim vertex repeats the first.
		final float angleStep = (angleEnd - angleStart) * MathUtils.degreesToRadians / segments;
		// With axisY and axisZ at 0, one semi-axis lies on x at axisX·outerRadius/2 and the other
		// on z at innerRadius/2.
		final Vector3 vRadius = blackTint.set(axisX, axisY, axisZ).scl(outerRadius * 0.5f);
		final Vector3 hRadius = redTint.set(tangentX, tangentY, tangentZ).scl(innerRadius * 0.5f);
		greenTint.set(axisX, axisY, axisZ).scl(0.0f);
		blueTint.set(tangentX, tangentY, tangentZ).scl(0.0f);

		final CameraState tempClip = greenStyle.setLookAt(null, null);
		tempClip.hasUpVector = true;
		tempClip.hasPosition = true;
		tempClip.hasOffset = true;
		tempClip.offset.x = 0.5f;
		tempClip.offset.y = 0.5f;
		tempClip.position.set(centerX, centerY, centerZ);
		tempClip.upVector.set(normalX, normalY, normalZ);

		final CameraState tempVertex = blueStyle.setLookAt(null, null);
		tempVertex.hasUpVector = true;
		tempVertex.hasPosition = true;
		tempVertex.hasOffset = true;
		tempVertex.offset.x = 0.5f;
		tempVertex.offset.y = 0.5f;
		tempVertex.position.set(centerX, centerY, centerZ);
		tempVertex.upVector.set(normalX, normalY, normalZ);

		// The first vertex is the centre; each rim vertex after the first closes a triangle with the previous one.
		final CameraState scratch = tempVertex;
		final short last = buffer.addVertex(scratch);

		short previous = 0;
		for (int i = 0; i <= segments; ++i) {
			final float angle = angleStep * i + angleStartRad;
			final float cos = MathUtils.cos(angle);
			final float sin = MathUtils.sin(angle);

			scratch.position.set(centerX, centerY, centerZ)
				.add((vRadius.x * cos) + (hRadius.x * sin), (vRadius.y * cos) + (hRadius.y * sin), (vRadius.z * cos) + (hRadius.z * sin));
			// Texture offsets map cos and sin from [-1,1] into [0,1]: angle 0 gives (1, 0.5), and
			// the centre keeps (0.5, 0.5).
			scratch.offset.x = cos * 0.5f + 0.5f;
			scratch.offset.y = sin * 0.5f + 0.5f;

			final short current = buffer.addVertex(scratch);
			// The centre's index, held in last, closes every triangle; i = 0 adds none, so
			// segments triangles are made.
			if (i != 0) {
				buffer.addTriangle(current, previous, last);
			}
			previous = current;
		}
	}

}
