package app.ui;

public final class FloatQueue
{
	public float[] data;
	public int readPos = 0;
	public int writePos;
	public float sampleOffset = 0.0f;

	public FloatQueue(int maxSamples)
	{
		// Capacity is fixed at maxSamples, and both positions start at 0.
		this.data = new float[maxSamples];
	}
}
