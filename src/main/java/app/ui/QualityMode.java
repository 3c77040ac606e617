/*
 * Seven quality levels: None to Full, plus three Auto variants.
 */
package app.ui;

public enum QualityMode {
    None,
    Slight,
    Medium,
    Full,
    AutoSlight,
    AutoMedium,
    AutoFull    
}
