/*
 * Holds 16384 sine samples over one full turn, each taken at a bin centre; indices 0, 4096, 8192
 * and 12288 are pinned exactly.
 */
package app.ui;

public abstract class SineTable
{
    public static final float[] SINE_TABLE = new float[16384];

    static
    {
        for(int i = 0; i < 16384; i++)
        {
            SINE_TABLE[i] = (float) Math.sin((i + 0.5f) / 16384.0f * 6.2831855f);
        }

        SINE_TABLE[0] = 0.0f;
        SINE_TABLE[4096] = 1.0f;
        SINE_TABLE[8192] = 0.0f;
        SINE_TABLE[12288] = -1.0f;
    }
}
