package app.ui;

import com.badlogic.gdx.utils.ShortArray;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.graphics.g3d.model.MeshPart;

/**
 * Low level interface to create vertices & index buffers using libGDX.
 */
public final class VertexBatcher
{
	/** The vertex data buffer. */
	public VertexBuffer vertexData;

	/** The index data buffer. */
	public ShortArray indexData;

	/** Vertex size (in floats). */
	public int vertexSize;

	/** Total number of vertices used. */
	public int vertexCount;

	/** Offset into {@link #indexData} where the current region begins. */
	public int vertexOffset;

	/** Position attribute offset. */
	public int positionOffset;

	/** Number of components of the position attribute (max 3). */
	public int positionComponents;

	/** Normal attribute offset. */
	public int normalOffset;

	/** Tangent attribute offset. */
	public int tangentOffset;

	/** Binormal attribute offset. */
	public int binormalOffset;

	/** Color attribute offset. */
	public int colorOffset;

	/** Number of components of the color attribute (max 4). */
	public int colorComponents;

	/** Packed color attribute offset. */
	public int packedColorOffset;

	/** Texture coordinate attribute offset. */
	public int texCoordOffset;

	/** The current region or <code>null</code>. */
	public MeshPart currentRegion;

	public ActorList lightState;

	/** The tint color for {@link #applyTint}. */
	public final Color tint;

	/** If <code>true</code>, the {@link #tint} value must be applied. */
	public boolean applyTint;

	/** Primitive type (see <code>GL20.GL_X</code>). */
	public int primitiveType;

	/** Offset value for scrolling effect for the U component. */
	public float uOffset;

	/** Scale value for scrolling effect for the U component. */
	public float uScale;

	/** Offset value for scrolling effect for the V component. */
	public float vOffset;

	/** Scale value for scrolling effect for the V component. */
	public float vScale;

	/** If <code>true</code>, the current element is scrolling. */
	public boolean scrolling;

	/** The (local) vertex array data. */
	public float[] vertexArray;

	/** If <code>true</code>, a transformation is set. */
	public boolean transformEnabled;

	/** The transform to apply. */
	public final Matrix4 transform;

	/** Transform stack. */
	public final Tracker transformStack;

	/** Current bounds in local space. */
	public final BoundingBox clipBounds;

	/** The last index used in the vertex array or -1 if vertex array has no elements. */
	public int lastIndex;

	/** Tmp vector. */
	public final Vector3 tmpVector2;

	/** Tmp vector. */
	public static final Vector3 tmpVector;

    /**
     * These four corner states are reused by every addRegionQuad call, so their contents last only
     * until the next call.
     */
    public final CameraState topLeftVertex = new CameraState();
    public final CameraState topRightVertex = new CameraState();
    public final CameraState bottomRightVertex = new CameraState();
    public final CameraState bottomLeftVertex = new CameraState();

    /** Tmp color. */
    public final Color tmpColor = new Color();

	public BatchOwner owner;

	static
	{
		new ShortArray();
		new VertexBuffer();
		// Shared by all instances. Every transform call overwrites it, so its value holds only
		// until the next such call.
		tmpVector = new Vector3();
	}

	public VertexBatcher()
	{
		// Default settings
		this.vertexData = new VertexBuffer();
		this.indexData = new ShortArray();

		this.vertexSize = 0;
		this.vertexCount = 0;
		this.vertexOffset = 0;
		this.lightState = new ActorList();
		this.uOffset = 0.0f;
		this.uScale = 1.0f;
		this.vOffset = 0.0f;
		this.vScale = 1.0f;
		this.scrolling = false;
		this.tint = new Color(Color.WHITE);
		this.applyTint = false;
		this.transform = new Matrix4();
		this.transformStack = new Tracker();
		this.transformEnabled = false;
		this.clipBounds = new BoundingBox();
		// Stays -1 until the first addVertex.
		this.lastIndex = -1;
		this.tmpVector2 = new Vector3();
	}

	/**
	 * Transforms the given local position in the given position-like
	 * <paramref>array</paramref>, (i.e. position, normal, tangent, ...) at the
	 * given <paramref>offset</paramref>, and using the given stack.
	 * <p/>
	 * <p/>
	 * This will take the stack into account!
	 * <p/>
	 *
	 * @param array
	 *            the array to transform.
	 * @param offset
	 *            the offset into <paramref>array</paramref>, measured in
	 *            floats.
	 * @param tracker
	 *            the transform stack to use.
	 */
	public static final void transformInPlace(float[] array, int offset, Tracker tracker)
	{
		// transform normal
		Vector3 tmp = tmpVector;
		// Reads three floats starting at offset, so offset + 2 must lie inside the array. The
		// result of the stack and project is written back over the input.
		tmp.set(array[offset], array[offset + 1], array[offset + 2]).mul(tracker).nor();
		{
			array[offset] = tmp.x;
			array[offset + 1] = tmp.y;
			array[offset + 2] = tmp.z;
		}
	}

	/**
	 * Ends a region and update bounds.
	 */
	public final void endRegion()
	{
		// Does nothing when no region is open.
		if (currentRegion != null)
		{
			// Update bounds
			currentRegion.center.set(clipBounds.getCenter(new Vector3()));
			// extent is half of the dimensions, and radius is its length. For example, dimensions
			// (4, 0, 3) give extent (2, 0, 1.5) and radius 2.5.
			currentRegion.halfExtents.set(clipBounds.getDimensions(new Vector3())).scl(0.5f);
			currentRegion.radius = currentRegion.halfExtents.len();
			clipBounds.inf();

			// Update region
			currentRegion.offset = vertexOffset;
			// The region covers indices from vertexOffset up to the current index count. For
			// example, an offset of 12 and a size of 30 give startVertex 12 and vertexCount 18.
			currentRegion.size = indexData.size - vertexOffset;

			// Move vertex
			vertexOffset = indexData.size;

			// Clear region
			currentRegion = null;
		}
	}

	/**
	 * Sets the transformation to use.
	 *
	 * @param mat
	 *            the transformation or <code>null</code> to disable
	 *            transformation.
	 */
	public final void setTransform(Matrix4 mat)
	{
		// A null matrix disables the transform and empties the stack.
		this.transformEnabled = (mat != null);
		if (this.transformEnabled)
		{
			this.transform.set(mat.val);

			// Start stack
			this.transformStack.set(mat).inv().transpose();
		}
		else
		{
			this.transform.idt();
			this.transformStack.idt();
		}
	}

	/**
	 * Makes sure that there is enough size in the vertex buffer to add the
	 * given number of vertices.
	 *
	 * @param numVertices
	 *            the number of vertices.
	 */
	public final void ensureVertexCapacity(int numVertices)
	{
		int additionalCapacity = this.vertexSize * numVertices;
		// A negative product is rejected: a negative count, a negative vertexSize or an int
		// overflow.
		if (additionalCapacity < 0)
		{
			throw new IllegalArgumentException("additionalCapacity must be >= 0: " + additionalCapacity);
		}

		int sizeNeeded = this.vertexData.size + additionalCapacity;
		if (sizeNeeded > this.vertexData.data.length)
		{
			// Grows to the largest of 8, the size needed, and 1.75 times the used size. For
			// example, a size of 100 needing 120 grows to 175.
			this.vertexData.resize(Math.max(Math.max(8, sizeNeeded), (int) (this.vertexData.size * 1.75f)));
		}
	}

	/**
	 * Makes sure that there is enough size in the index buffer to add the
	 * given number of primitives.
	 *
	 * @param numPrimitives
	 *            the number of primitives.
	 */
	public final void ensureIndexCapacity(int numPrimitives)
	{
		int indices;
		// Per primitive, the counts match addQuad: 4 point indices, 8 line indices or 6 triangle
		// indices.
		if (this.primitiveType == GL20.GL_POINTS)
		{
			indices = 4 * numPrimitives;
		}
		else if (this.primitiveType == GL20.GL_LINES)
		{
			indices = 8 * numPrimitives;
		}
		else
		{
			indices = 6 * numPrimitives;
		}

		this.indexData.ensureCapacity(indices);
	}

	/**
	 * Adds the given vertex.
	 *
	 * @param vertex
	 *            the vertex info.
	 * @return the index in the vertex array (index buffer).
	 */
	public final short addVertex(CameraState vertex)
	{
		// Input
		Vector3 pos = vertex.hasPosition ? vertex.position : null;
		// Absent attributes become null. The position is read unconditionally, so a vertex without
		// hasPosition throws NullPointerException.
		Vector3 n = vertex.hasUpVector ? vertex.upVector : null;
		Color col = vertex.dirty ? vertex.tint : null;
		Vector2 tex = vertex.hasOffset ? vertex.offset : null;

		// Max number of vertices
		if (this.vertexCount > 0xffff)
		{
			// The check runs before the increment, so indices 0 to 0xffff can be issued. Indices
			// above 0x7fff come back as negative shorts and must be read as unsigned.
			throw new GameRuntimeException("Too many vertices used");
		}

		// Write vertex data to array
		{
			// Position
			this.vertexArray[this.positionOffset] = pos.x;
			// positionComponents runs from 1 to 3. Only the components that exist are written.
			if (this.positionComponents > 1)
			{
				this.vertexArray[this.positionOffset + 1] = pos.y;
			}
			if (this.positionComponents > 2)
			{
				this.vertexArray[this.positionOffset + 2] = pos.z;
			}

			// Normal
			if (this.normalOffset >= 0)
			{
				// Generate normal if none was provided
				if (n == null)
				{
					// With no normal supplied, one is derived from the position.
					Vector3 tmp = this.tmpVector2.set(pos.x, pos.y, pos.z).nor();
					{
						n = tmp;
					}
				}

				this.vertexArray[this.normalOffset] = n.x;
				this.vertexArray[this.normalOffset + 1] = n.y;
				this.vertexArray[this.normalOffset + 2] = n.z;
			}

			// Color
			if (this.colorOffset >= 0)
			{
				if (col == null)
				{
					col = Color.WHITE;
				}

				this.vertexArray[this.colorOffset] = col.r;
				this.vertexArray[this.colorOffset + 1] = col.g;
				this.vertexArray[this.colorOffset + 2] = col.b;
				if (this.colorComponents > 3)
				{
					this.vertexArray[this.colorOffset + 3] = col.a;
				}
			}
			else
			{
				// The packed color is the single float produced by toFloatBits. It is written only
				// when there is no per-channel color attribute.
				if (this.packedColorOffset > 0)
				{
					if (col == null)
					{
						col = Color.WHITE;
					}

					this.vertexArray[this.packedColorOffset] = col.toFloatBits();
				}
			}

			// Texture offset
			if (tex != null && this.texCoordOffset >= 0)
			{
				// Without texture coordinates, these slots keep whatever vertexArray held from the
				// previous vertex.
				this.vertexArray[this.texCoordOffset] = tex.x;
				this.vertexArray[this.texCoordOffset + 1] = tex.y;
			}
		}

		// Add vertex data
        // Store the newly added vertex
        final int start = this.vertexData.size;
        // start is taken before the put, so the steps below edit this vertex's stored copy in
        // vertexData, not vertexArray.
        this.vertexData.put(0, this.vertexSize, this.vertexArray);
		this.lastIndex = this.vertexCount++;

		// Transform vertex
		if (this.transformEnabled)
		{
			final int _offset = start + this.positionOffset;

			// position
            float[] items = this.vertexData.data;
            // The position uses the matrix, with missing components padded with 0. Only the
            // components that exist are written back.
            if (this.positionComponents > 2)
            {
                Vector3 ws = tmpVector;
                ws.set(items[_offset], items[_offset + 1], items[_offset + 2]).mul(transform);
                items[_offset] = ws.x;
                items[_offset + 1] = ws.y;
                items[_offset + 2] = ws.z;
            }
            else if (this.positionComponents > 1)
            {
                Vector3 ws = tmpVector;
                ws.set(items[_offset], items[_offset + 1], 0).mul(transform);
                items[_offset] = ws.x;
                items[_offset + 1] = ws.y;
            }
            else
            {
                items[_offset] = tmpVector.set(items[_offset], 0, 0).mul(transform).x;
            }

			// normal
			if (this.normalOffset >= 0)
			{
				// Direction attributes go through the transform stack instead of the matrix.
				transformInPlace(this.vertexData.data, start + this.normalOffset, this.transformStack);
			}

			// tangent
			if (this.tangentOffset >= 0)
			{
				transformInPlace(this.vertexData.data, start + this.tangentOffset, this.transformStack);
			}

			// binormal
			if (this.binormalOffset >= 0)
			{
				transformInPlace(this.vertexData.data, start + this.binormalOffset, this.transformStack);
			}
		}

		// Clip bounds
		{
			// Get position
			final float _offset = this.vertexData.data[start + this.positionOffset];
			float y = 0;
			float z = 0;
			if (this.positionComponents > 1)
			{
				// Bounds use the transformed position, and missing components count as 0.
				y = this.vertexData.data[start + this.positionOffset + 1];
			}
			if (this.positionComponents > 2)
			{
				z = this.vertexData.data[start + this.positionOffset + 2];
			}

			// Update bounds
			Vector3 lower = this.clipBounds.min;
			float minX = lower.x;
			if (minX > _offset)
			{
				minX = _offset;
			}
			float minY = lower.y;
			if (minY > y)
			{
				minY = y;
			}
			float minZ = lower.z;
			if (minZ > z)
			{
				minZ = z;
			}
			// Per-axis minimum and maximum across every vertex added since the last reset.
			this.clipBounds.set(lower.set(minX, minY, minZ),
					this.clipBounds.max.set(Math.max(this.clipBounds.max.x, _offset), Math.max(this.clipBounds.max.y, y), Math.max(this.clipBounds.max.z, z)));
		}

		// Apply tint
		if (this.applyTint)
		{
			// Color
			if (this.colorOffset >= 0)
			{
				// The tint multiplies the stored color. For example, a red of 0.8 with a tint red
				// of 0.5 becomes 0.4.
				this.vertexData.data[start + this.colorOffset] *= this.tint.r;
				this.vertexData.data[start + this.colorOffset + 1] *= this.tint.g;
				this.vertexData.data[start + this.colorOffset + 2] *= this.tint.b;
				if (this.colorComponents > 3)
				{
					this.vertexData.data[start + this.colorOffset + 3] *= this.tint.a;
				}
			}
			else
			{
				if (this.packedColorOffset >=  0)
				{
					// The packed color is unpacked, multiplied by the tint and repacked.
					Color.abgr8888ToColor(tmpColor,  this.vertexData.data[start + this.packedColorOffset]);
					this.vertexData.data[start + this.packedColorOffset] = tmpColor.mul(this.tint).toFloatBits();
				}
			}
		}

		// Scrolling
		if (this.scrolling && this.texCoordOffset >= 0)
		{
			// u becomes u × uScale + uOffset. For example, 0.5 × 2 + 0.25 = 1.25.
			this.vertexData.data[start + this.texCoordOffset] = this.vertexData.data[start + this.texCoordOffset] * this.uScale + this.uOffset;
			this.vertexData.data[start + this.texCoordOffset + 1] = this.vertexData.data[start + this.texCoordOffset + 1] * this.vScale + this.vOffset;
		}

		// Done
		return (short)this.lastIndex;
	}

	/**
	 * Adds a triangle using the given vertices.
	 *
	 * @param a
	 *            the first vertex index.
	 * @param b
	 *            the second vertex index.
	 * @param c
	 *            the third vertex index.
	 */
	public final void addTriangle(short a, short b, short c)
	{
		// Under GL_POINTS, a triangle adds its three indices. Under GL_LINES, it adds the edges
		// a-b, b-c and c-a.
		if (this.primitiveType == GL20.GL_TRIANGLES || this.primitiveType == GL20.GL_POINTS)
		{
			this.indexData.ensureCapacity(3);
			this.indexData.add(a);
			this.indexData.add(b);
			this.indexData.add(c);
		}
		else if (this.primitiveType == GL20.GL_LINES)
		{
			this.indexData.ensureCapacity(6);
			this.indexData.add(a);
			this.indexData.add(b);

			this.indexData.add(b);
			this.indexData.add(c);

			this.indexData.add(c);
			this.indexData.add(a);
		}
		else
		{
			throw new GameRuntimeException("Incorrect primitive type");
		}
	}

	/**
	 * Adds a quad using the given vertices.
	 *
	 * @param a
	 *            the first vertex index.
	 * @param b
	 *            the second vertex index.
	 * @param c
	 *            the third vertex index.
	 * @param d
	 *            the fourth vertex index.
	 */
	public final void addQuad(short a, short b, short c, short d)
	{
		// The quad is split into triangles a-b-c and c-d-a.
		if (this.primitiveType == GL20.GL_TRIANGLES)
		{
			this.indexData.ensureCapacity(6);
			this.indexData.add(a);
			this.indexData.add(b);
			this.indexData.add(c);

			this.indexData.add(c);
			this.indexData.add(d);
			this.indexData.add(a);
		}
		else if (this.primitiveType == GL20.GL_LINES)
		{
			this.indexData.ensureCapacity(8);
			this.indexData.add(a);
			this.indexData.add(b);

			this.indexData.add(b);
			this.indexData.add(c);

			this.indexData.add(c);
			this.indexData.add(d);

			this.indexData.add(d);
			this.indexData.add(a);
		}
		else if (this.primitiveType == GL20.GL_POINTS)
		{
			this.indexData.ensureCapacity(4);
			this.indexData.add(a);
			this.indexData.add(b);
			this.indexData.add(c);
			this.indexData.add(d);
		}
		else
		{
			throw new GameRuntimeException("Incorrect primitive type");
		}
	}

    /**
     * Adds a quad from four positions sharing one direction vector.
     *
     * @param a The position of the first vertex
     * @param b The position of the second vertex
     * @param c The position of the third vertex
     * @param d The position of the fourth vertex
     * @param n The shared direction vector
     */
    public final void addRegionQuad(Vector3 a, Vector3 b, Vector3 c, Vector3 d, Vector3 n)
    {
        // Corners a to d get the texture offsets (0,1), (1,1), (1,0) and (0,0).
        CameraState v0 = topLeftVertex.setLookAt(a, n).setOffset(0, 1);
        CameraState v1 = topRightVertex.setLookAt(b, n).setOffset(1, 1);
        CameraState v2 = bottomRightVertex.setLookAt(c, n).setOffset(1, 0);
        CameraState v3 = bottomLeftVertex.setLookAt(d, n).setOffset(0, 0);

        // Add indices
        this.ensureVertexCapacity(4);
        // Java evaluates arguments left to right, so the vertices are added in order v0 to v3.
        this.addQuad(this.addVertex(v0), this.addVertex(v1), this.addVertex(v2), this.addVertex(v3));
    }

	/**
	 * Reset all offsets to <code>0</code>, scale to <code>1</code> and
	 * disable scrolling.
	 */
	public final void resetOffsetsAndScale()
	{
		this.scrolling = false;
		// Chained assignment sets both offsets to 0 and both scales to 1.
		this.vOffset = this.uOffset = 0.0f;
		this.vScale = this.uScale = 1.0f;
	}
}
