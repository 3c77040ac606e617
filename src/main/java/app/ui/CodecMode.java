/*
 * Plain mutable holder for one stream mode's block flag and mapping index.
 */
package app.ui;

/**
 * One mode of a stream: hasSubmaps is its block flag (1 for the long block, whose packets carry
 * the two window bits) and mappingIndex the mapping that it decodes with.
 */
public final class CodecMode {
    public int hasSubmaps;
    public int mappingIndex;
}
