/*
 * An abstract set of five handler operations: evaluate, write, combine, reset and read.
 */
package app.ui;

/**
 * 脚本处理器抽象基类，handlers 保存两个实现。
 */
public abstract class ScriptHandlers {

    public abstract int evaluate(AudioPacketDecoder decoder, Object first, Object second, float[] output);

    public abstract Object write(DataSink sink, WriteOptions options, Object value);

    public abstract Object combine(AudioPacketDecoder decoder, Object first, Object second);

    public abstract void reset();

    public abstract Object read(DataSource source, BitReader reader);

    /**
     * Index 0 holds the default handler and index 1 the alternate one; the array is public and not
     * final.
     */
    public static ScriptHandlers[] handlers = { new DefaultScriptHandler(), new AlternateScriptHandler() };
}
