/*
 * Tests a byte against a fixed set: isSolid compares it with the bytes as given, and canUse
 * compares it with their Matcher2.mirror forms, which the constructor computes once.
 */
package app.ui;

public class ByteSetMatcher extends DefaultRules
{
	public final byte[] acceptedBytes;
	public final byte[] mappedBytes;

	public ByteSetMatcher(byte... bytes)
	{
        this.acceptedBytes = bytes;

        this.mappedBytes = new byte[bytes.length];

        for (int i = 0; i < bytes.length; i++)
        {
            // mappedBytes[i] pairs with acceptedBytes[i]; acceptedBytes keeps the caller's array,
            // so later edits to that array reach isSolid but not canUse.
            this.mappedBytes[i] = Matcher2.mirror(bytes[i]);
        }
	}

	@Override
	public final boolean isSolid(byte value)
	{
        for (byte accepted : this.acceptedBytes)
		{
			if (value == accepted)
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public final boolean canUse(Unit2 unit, Entity entity, byte value, byte data)
	{
	    // Compare against mapped bytes
        for (byte mapped : this.mappedBytes)
        {
            if (value == mapped)
            {
                return true;
            }
        }

        return false;
	}
}
