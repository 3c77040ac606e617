/*
 * A Rasterizer whose sample methods ignore x and return one channel of a color looked up by key in
 * the layout's settings. When the layout has no settings, they fall back to Layout.defaultColor.
 * setPixel discards every write.
 */
package app.ui;

public final class StatReader extends Rasterizer {

    private final String key;

    private final Layout context;

    public StatReader(Layout context, String key) {
        this.context = context;
        this.key = key;
    }

    // Each sample looks the color up in the layout's settings, falling back to the default color.
    @Override
    public final int sampleRed(int x) {
        // Settings are read on every call, so a change to context.settings affects the next
        // sample; each channel performs its own lookup.
        Settings settings = this.context.settings;
        return ((ColorValue) (settings != null ? ((SettingsTable) settings).lookup(this.key, true, ColorValue.class, Layout.defaultColor) : Layout.defaultColor)).red;
    }

    @Override
    public final int sampleGreen(int x) {
        Settings settings = this.context.settings;
        return ((ColorValue) (settings != null ? ((SettingsTable) settings).lookup(this.key, true, ColorValue.class, Layout.defaultColor) : Layout.defaultColor)).green;
    }

    @Override
    public final int sampleBlue(int x) {
        Settings settings = this.context.settings;
        return ((ColorValue) (settings != null ? ((SettingsTable) settings).lookup(this.key, true, ColorValue.class, Layout.defaultColor) : Layout.defaultColor)).blue;
    }

    /**
     * The empty body means pixels written to this rasterizer are dropped.
     */
    @Override
    public final void setPixel(int x, int y, int a) {
    }
}
