/*
 * Holds one widget's style values, nullable paints and boxed numbers and flags, plus layout
 * fields, and falls back to a shared default instance. defaultStyle() builds that instance for the
 * current ClientContext.files and rebuilds it when the source changes; new and reset instances
 * copy it when one exists. mergeFrom layers another style over this one field by field, while
 * copyFrom replaces every style field at once; neither touches the layout fields.
 */
package app.ui;

public final class StyleState implements Resettable {

    public static final Integer DEFAULT_ONE;
    /**
     * Chained assignment makes DEFAULT_ONE and DEFAULT_ONE_ALT the same Integer object.
     */
    public static final Integer DEFAULT_ONE_ALT = DEFAULT_ONE = 1;
    public static final Integer DEFAULT_ZERO = 0;

    /**
     * Style fields: mergeFrom and copyFrom both handle exactly these fourteen paints and the eight
     * boxed values below, and null means unset for mergeFrom.
     */
    public MeasureBase backgroundPaint;
    public MeasureBase activePaint;
    public MeasureBase borderPaint;
    public MeasureBase textPaint;
    public MeasureBase iconPaint;
    public MeasureBase hoverPaint;
    public MeasureBase pressedPaint;
    public MeasureBase normalPaint;
    public MeasureBase focusPaint;
    public MeasureBase disabledPaint;
    public MeasureBase selectedPaint;
    public MeasureBase errorPaint;
    public MeasureBase warningPaint;
    public MeasureBase fallbackPaint;

    public Integer alignment;
    public Integer padding;
    public Integer spacing;
    public Integer weight;

    public Float opacity;
    public Float scale;

    public Boolean visible;
    public Boolean enabled;

    public static final Float DEFAULT_FLOAT_ZERO = 0.0F;

    /**
     * Shared default and the files source it was built for; defaultStyle() replaces both together.
     */
    public static StyleState defaultInstance;
    public static ThemeSource cachedSource;

    // Rebuilds the shared defaults whenever the active theme source changes.
    public static StyleState defaultStyle() {
        // Compares ClientContext.files by identity. cachedSource is set before the constructor
        // runs because the constructor calls defaultStyle() itself. The nested call then sees a
        // matching source and returns the previous instance (null on the first build) instead of
        // building again.
        if (cachedSource == null || cachedSource != ClientContext.files) {
            cachedSource = ClientContext.files;
            defaultInstance = new StyleState();
            StyleState s = defaultInstance;
            // These assignments cover all 22 style fields, so a rebuilt default never keeps values
            // the constructor copied from the previous instance.
            s.backgroundPaint = MeasureBase.DEFAULT_BACKGROUND;
            s.borderPaint = MeasureBase.DEFAULT_BORDER;
            s.textPaint = MeasureBase.DEFAULT_TEXT;
            s.iconPaint = MeasureBase.DEFAULT_ICON;
            s.hoverPaint = MeasureBase.DEFAULT_HOVER;
            s.pressedPaint = MeasureBase.DEFAULT_PRESSED;
            // One fallback object is shared by eight paint slots: normal, active, focus, disabled,
            // selected, error, warning and fallback.
            FloatConstant fallback = MeasureBase.DEFAULT_FALLBACK;
            s.normalPaint = fallback;
            StyleState s2 = defaultInstance;
            s2.activePaint = fallback;
            s2.focusPaint = fallback;
            s2.disabledPaint = fallback;
            s2.selectedPaint = fallback;
            s2.errorPaint = fallback;
            s2.warningPaint = fallback;
            defaultInstance.fallbackPaint = fallback;
            defaultInstance.opacity = DEFAULT_FLOAT_ZERO;
            defaultInstance.scale = DEFAULT_FLOAT_ZERO;
            defaultInstance.weight = DEFAULT_ONE_ALT;
            defaultInstance.alignment = DEFAULT_ZERO;
            defaultInstance.spacing = DEFAULT_ZERO;
            defaultInstance.padding = DEFAULT_ONE;
            // Null here leaves visible and enabled unset in every copy, so a later mergeFrom takes
            // them from whichever style sets them.
            defaultInstance.visible = null;
            defaultInstance.enabled = null;
        }
        return defaultInstance;
    }

    /**
     * Layout and pooling fields outside the style set; copyFrom and mergeFrom never touch them,
     * and reset clears only delegate, dirty and slotIndex.
     */
    public boolean dirty;
    public float offsetY;
    public float offsetX;
    public float startY;
    public float startX;
    public int rowCount;
    public int columnCount;
    public int slotIndex;
    public TouchNode delegate;
    public float leftInset;
    public float rightInset;
    public float topInset;
    public float bottomInset;

    public StyleState() {
        // -1 marks no slot, the same value reset() restores.
        this.slotIndex = -1;
        StyleState defaults = defaultStyle();
        if (defaults != null) {
            copyFrom(defaults);
        }
    }


    @Override
    public String toString() {
        // Uses the TouchNode's text when one is attached, otherwise the default Object form.
        return this.delegate != null ? this.delegate.toString() : super.toString();
    }

    /**
     * Null fields in other are skipped, so other only overrides what it sets, and a null other is
     * a no-op. MeasureBase objects are shared by reference.
     */
    public final void mergeFrom(StyleState other) {
        if (other == null) {
            return;
        }
        MeasureBase t;
        // Each value is read once into a local so the null check and the assignment see the same
        // reference.
        if ((t = other.backgroundPaint) != null) {
            this.backgroundPaint = t;
        }
        if ((t = other.borderPaint) != null) {
            this.borderPaint = t;
        }
        if ((t = other.textPaint) != null) {
            this.textPaint = t;
        }
        if ((t = other.iconPaint) != null) {
            this.iconPaint = t;
        }
        if ((t = other.hoverPaint) != null) {
            this.hoverPaint = t;
        }
        if ((t = other.pressedPaint) != null) {
            this.pressedPaint = t;
        }
        if ((t = other.normalPaint) != null) {
            this.normalPaint = t;
        }
        if ((t = other.activePaint) != null) {
            this.activePaint = t;
        }
        if ((t = other.focusPaint) != null) {
            this.focusPaint = t;
        }
        if ((t = other.disabledPaint) != null) {
            this.disabledPaint = t;
        }
        if ((t = other.selectedPaint) != null) {
            this.selectedPaint = t;
        }
        if ((t = other.errorPaint) != null) {
            this.errorPaint = t;
        }
        if ((t = other.warningPaint) != null) {
            this.warningPaint = t;
        }
        if ((t = other.fallbackPaint) != null) {
            this.fallbackPaint = t;
        }
        Float opacity;
        if ((opacity = other.opacity) != null) {
            this.opacity = opacity;
        }
        Float scale;
        if ((scale = other.scale) != null) {
            this.scale = scale;
        }
        Integer weight;
        if ((weight = other.weight) != null) {
            this.weight = weight;
        }
        Integer alignment;
        if ((alignment = other.alignment) != null) {
            this.alignment = alignment;
        }
        Integer spacing;
        if ((spacing = other.spacing) != null) {
            this.spacing = spacing;
        }
        Integer padding;
        if ((padding = other.padding) != null) {
            this.padding = padding;
        }
        Boolean visible;
        if ((visible = other.visible) != null) {
            this.visible = visible;
        }
        Boolean enabled;
        if ((enabled = other.enabled) != null) {
            this.enabled = enabled;
        }
    }

    /**
     * Unlike mergeFrom, copies nulls too, so every style field ends equal to s; a null s throws
     * NullPointerException.
     */
    public final void copyFrom(StyleState s) {
        this.backgroundPaint = s.backgroundPaint;
        this.borderPaint = s.borderPaint;
        this.textPaint = s.textPaint;
        this.iconPaint = s.iconPaint;
        this.hoverPaint = s.hoverPaint;
        this.pressedPaint = s.pressedPaint;
        this.normalPaint = s.normalPaint;
        this.activePaint = s.activePaint;
        this.focusPaint = s.focusPaint;
        this.disabledPaint = s.disabledPaint;
        this.selectedPaint = s.selectedPaint;
        this.errorPaint = s.errorPaint;
        this.warningPaint = s.warningPaint;
        this.fallbackPaint = s.fallbackPaint;
        this.opacity = s.opacity;
        this.scale = s.scale;
        this.weight = s.weight;
        this.alignment = s.alignment;
        this.spacing = s.spacing;
        this.padding = s.padding;
        this.visible = s.visible;
        this.enabled = s.enabled;
    }

    @Override
    public final void reset() {
        this.delegate = null;
        this.dirty = false;
        this.slotIndex = -1;
        copyFrom(defaultStyle());
    }
}
