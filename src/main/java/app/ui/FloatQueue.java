package app.ui;

public final class FloatQueue
{
	public float[] values;
	public int readPos = 0;
	public int index;
	public float sampleOffset = 0.0f;
	/** How many slots hold a sample, up to the capacity, and the mean of a full window. */
	public int size;
	public float mean;

	public FloatQueue(int maxSamples)
	{
		// Capacity is fixed at maxSamples, and both positions start at 0.
		this.values = new float[maxSamples];
	}
}
