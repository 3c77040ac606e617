package app.ui;

/**
 * Label together with its owner, an index and a count.
 */
public final class LabelHolder {
    public int index;
    public int count;
    public EffectDefinition owner;
    public String label;

    /**
     * index and count are not set here and so start at 0.
     */
    public LabelHolder(EffectDefinition owner, String label)
    {

        this.owner = owner;
        this.label = label;
    }//LabelHolder



    public final int getCount() { return count; }





}//LabelHolder
