/*
 * Named mouse cursor shapes, from the default arrow through resize arrows to none.
 */
package app.ui;

public enum CursorType
{
    Arrow, 
    Ibeam, 
    Crosshair, 
    Hand, 
    HorizontalResize, 
    VerticalResize, 
    NWSEResize, 
    NESWResize, 
    AllResize, 
    NotAllowed, 
    None;
}
